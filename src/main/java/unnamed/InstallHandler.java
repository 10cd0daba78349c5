package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.assistant.utils.installuninstall.InstallUnstallUtil;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

/**
 * Main-thread handler of InstallUninstallHelper: a message carrying a TaskBean opens the system
 * installer for the task's APK.
 */
public class InstallHandler extends Handler {

    public InstallHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof InstallUninstallHelper.TaskBean) {
            InstallUninstallHelper.TaskBean task = (InstallUninstallHelper.TaskBean) msg.obj;
            if (task.filePath != null) {
                InstallUnstallUtil.openApkInstaller(task.filePath);
            }
        }
    }
}
