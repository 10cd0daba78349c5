// Stand-in for the outside root shell (com.qq.command): there is no root shell in this build, so
// root is never granted and the code falls back to the system installer.
package com.qq.command;

import android.content.Context;

public class CommandShell2 {

    /** Result code: root is not available. */
    public static final int NO_ROOT = -1;

    /** 0 when a root shell is ready; NO_ROOT here. */
    public static int prepareRoot(Context context) {
        return NO_ROOT;
    }

    /** Asks for root of the given kind; NO_ROOT here. */
    public static int acquireRoot(int type, Context context) {
        return NO_ROOT;
    }
}
