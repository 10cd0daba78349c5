package com.tencent.assistant;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What other apps reach of the app, as the platform resolves it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ManifestExportsTest {

    @Test
    public void otherAppsReachThePluginServiceTheReceiversAndTheProvider() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The code names no action for these: other apps name the component.
        assertTrue(pm.getServiceInfo(new ComponentName(app, "com.tencent.assistant.sdk.PluginSupportService"), 0).exported);
        for (String receiver : new String[] {"com.tencent.assistant.receiver.SDKRelatedReceiver",
                "com.qq.AppService.AuthorReceiver", "com.qq.AppService.MoreAuthorReceiver"}) {
            assertTrue(receiver, pm.getReceiverInfo(new ComponentName(app, receiver), 0).exported);
        }
        assertTrue(pm.resolveContentProvider("com.tencent.qqappmarket.hd.provider", 0).exported);
        assertTrue(app.getApplicationInfo().icon != 0);
    }
}
