/*
 * Wraps a category, action and label in one startup statistic item and hands it to the shared
 * uploader.
 */
package unnamed;

import com.qq.st.STUploader;
import com.qq.st.StartupStatisticItem;

public final class StartupStatUploadTask implements Runnable {
    final String category;
    final String action;
    final String label;

    public StartupStatUploadTask(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public void run() {
        STUploader.getInstance().uploadStartupItem(new StartupStatisticItem(this.category, this.action, this.label));
    }
}
