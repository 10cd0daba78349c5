/*
 * Holds one message and shows it with ToastUtil.showToast each time run is called.
 */
package unnamed;

import com.tencent.assistant.utils.ToastUtil;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

/**
 * Shows an install result toast on the main thread.
 */
public class ResultToastTask implements Runnable {

    final InstallUninstallHelper helper;
    /**
     * The text is shown as given; this task neither formats nor checks it.
     */
    final String message;

    public ResultToastTask(InstallUninstallHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.message);
    }
}
