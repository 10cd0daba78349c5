/*
 * Runnable that clears the JceCacheManager singleton's collection; the work happens only when run,
 * so whoever posts it picks the thread.
 */
package unnamed;

import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.manager.JceCacheManager;

public class LoginCacheFlushTask implements Runnable {
    final LoginProxy proxy;

    public LoginCacheFlushTask(LoginProxy loginProxy) {
        this.proxy = loginProxy;
    }

    @Override
    public void run() {
        JceCacheManager.getInstance().clearCollection();
    }
}
