/*
 * Click handler that acts on the dialog's current download task: with no task it starts the update
 * service, a downloading or queued task is paused, and any other state goes to
 * AppDownloadMiddleResolver.startInstall.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.selfupdate.SelfUpdateDialog;

/**
 * The progress button: pauses the market's own download while it runs, and resumes it
 * otherwise.
 */
public class SelfUpdateDownloadClickListener implements View.OnClickListener {
    final SelfUpdateDialog dialog;

    public SelfUpdateDownloadClickListener(SelfUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DownloadInfo info = this.dialog.getDownloadInfo();
        // With no task there is nothing to pause or pass on, so the update service is started and
        // the method returns.
        if (info == null) {
            SelfUpdateDialog.startUpdateService(this.dialog);
            return;
        }
        // Only DOWNLOADING and QUEUING count as running; for example, a paused task takes the else
        // branch.
        if (info.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING || info.downloadState == SimpleDownloadInfo.DownloadState.QUEUING) {
            // DownloadProxy pauses the task by its appName.
            DownloadProxy.getInstance().pauseTask(info.appName);
        } else {
            AppDownloadMiddleResolver.startInstall(info);
        }
    }
}
