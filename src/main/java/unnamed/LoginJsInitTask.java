/*
 * Runnable that calls JsUtil.init when run, so the setup happens on whichever thread executes the
 * task.
 */
package unnamed;

import com.tencent.assistant.js.JsUtil;
import com.tencent.assistant.login.LoginProxy;

public class LoginJsInitTask implements Runnable {
    final LoginProxy proxy;

    public LoginJsInitTask(LoginProxy loginProxy) {
        this.proxy = loginProxy;
    }

    @Override
    public void run() {
        JsUtil.init();
    }
}
