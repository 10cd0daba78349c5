// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): finds the security
// app's services (0: system optimize, 1: virus scan). The security app's own protocol is not part
// of this build, so a bound service is served by the local implementations here.
package com.tencent.tmsecurelite.commom;

import android.content.Intent;
import android.os.IBinder;

import com.tencent.tmsecurelite.optimize.LocalSystemOptimize;
import com.tencent.tmsecurelite.virusscan.IVirusScan;

public class ServiceManager {

    /** The package of the security app whose services these are. */
    public static final String SECURE_PACKAGE = "com.tencent.qqpimsecure";

    public static final int TYPE_SYSTEM_OPTIMIZE = 0;
    public static final int TYPE_VIRUS_SCAN = 1;

    /** The intent that binds the service of this type. */
    public static Intent getIntent(int type) {
        Intent intent = new Intent(type == TYPE_VIRUS_SCAN ? SECURE_PACKAGE + ".tmsecurelite.VIRUS_SCAN"
                : SECURE_PACKAGE + ".tmsecurelite.SYSTEM_OPTIMIZE");
        intent.setPackage(SECURE_PACKAGE);
        return intent;
    }

    /**
     * The interface of a bound service of this type: an ISystemOptimize for 0, an IVirusScan for
     * 1; null for another type or without a binder.
     */
    public static Object getInterface(int type, IBinder binder) {
        if (binder == null) {
            return null;
        }
        if (type == TYPE_SYSTEM_OPTIMIZE) {
            return new LocalSystemOptimize(android.os.Environment.getExternalStorageDirectory());
        }
        if (type == TYPE_VIRUS_SCAN) {
            // No virus engine here: a scanner that finds nothing.
            return new IVirusScan() {
            };
        }
        return null;
    }
}
