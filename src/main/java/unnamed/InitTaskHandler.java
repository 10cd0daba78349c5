/*
 * Receives messages whose obj is an InitTask and hands each task to the temporary thread manager
 * to execute, so the task itself does not run on this handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.module.init.InitManager;
import com.tencent.assistant.module.init.InitTask;
import com.tencent.assistant.utils.TemporaryThreadManager;

public class InitTaskHandler extends Handler {
    final InitManager manager;

    public InitTaskHandler(InitManager initManager) {
        this.manager = initManager;
    }

    @Override
    public void handleMessage(Message msg) {
        TemporaryThreadManager.getInstance().execute((InitTask) msg.obj);
    }
}
