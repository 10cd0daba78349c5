// Stand-in for the outside phone-security SDK (com.tencent.tmsecure): starts the SDK with the
// application context the managers work with.
package com.tencent.tmsecure.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TMSApplication {

    private static volatile Context sContext;
    private static volatile Map sSettings = new HashMap();

    /**
     * Keeps the application context and the settings the config returns. serviceClass may name
     * the app's TMSService subclass; null when the app has none.
     */
    public static void init(Context context, Class serviceClass, ITMSApplicaionConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (config != null) {
            Map settings = config.config(new HashMap());
            if (settings != null) {
                sSettings = settings;
            }
        }
    }

    /** The context given to init; IllegalStateException before init. */
    public static Context getContext() {
        Context context = sContext;
        if (context == null) {
            throw new IllegalStateException("TMSApplication.init has not been called");
        }
        return context;
    }
}
