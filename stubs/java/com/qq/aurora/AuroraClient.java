// Stand-in for the outside root daemon client (com.qq.aurora): no root daemon is part of this
// build, so a connection never opens and commands get no response; the code then falls back to
// the system installer. The ready flags are the ones the app's receivers set.
package com.qq.aurora;

import android.content.Context;

public class AuroraClient {

    /** Set when the daemon has answered with a root or usb key. */
    public static volatile boolean available = false;
    public static volatile boolean rootReady = false;
    public static volatile boolean usbReady = false;

    /** Looks for the daemon; there is none, so nothing becomes ready. */
    public static void initialize(Context context) {
    }

    /** The shell command that installs the package file at path (flags 0: replace, default place). */
    public static String buildInstallCommand(String path, int flags) {
        return "/system/bin/pm install -r '" + path.replace("'", "'\\''") + "'";
    }

    /** Opens the daemon socket of this name; false, as there is no daemon. */
    public boolean connect(String name) {
        return false;
    }

    public boolean sendRequest(AuroraRequest request) {
        return false;
    }

    /** The answer to the last request; null, as nothing was sent. */
    public AuroraResponse receiveResponse() {
        return null;
    }

    /** Runs a command through the daemon; null (no response) without a daemon. */
    public AuroraResponse sendCommand(String command, int timeoutMs) {
        return connect("aurora__root") ? receiveResponse() : null;
    }

    public AuroraResponse sendCommandDirect(String command, int timeoutMs) {
        return sendCommand(command, timeoutMs);
    }

    public void close() {
    }
}
