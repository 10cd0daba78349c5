/*
 * Static entry points that forward login, quit, ticket loading, A1 login and async token ticket
 * requests to the WtLoginProcess singleton, one call each. LoginMoblieQEngine reaches the login
 * process only through these.
 */
package com.tencent.assistant.login;

import android.content.Context;
import android.os.Bundle;

public class PluginEntry {
    public static void login2(Context context, Bundle bundle) {
        WtLoginProcess.getInstance().login(context, bundle);
    }

    public static void quit2() {
        WtLoginProcess.getInstance().quit();
    }

    public static void loadTicket2() {
        WtLoginProcess.getInstance().loadTicket();
    }

    public static void loginWithA12(Bundle bundle) {
        WtLoginProcess.getInstance().loginWithA1(bundle);
    }

    public static void getTokenTicketAsync2(long uin) {
        WtLoginProcess.getInstance().getTokenTicketAsync(uin);
    }
}
