package unnamed;

import android.os.Message;

import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;
import com.tencent.assistant.selfupdate.SelfUpdateDialog;

/**
 * On a download task event, reads the market's own download task again and updates the dialog.
 */
public class SelfUpdateEventListener implements UIEventListener {
    final SelfUpdateDialog dialog;

    public SelfUpdateEventListener(SelfUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleUIEvent(Message msg) {
        SelfUpdateDialog.onStateChanged(this.dialog, AppRelateedInfoProcesser.getStateFromDownloadInfo(this.dialog.getDownloadInfo()));
    }
}
