package unnamed;

import com.tencent.assistant.module.wisedownload.WiseDownloadConditionControler;
import com.tencent.assistant.service.WiseDownloadService;

/**
 * Gives the service the app's condition controller (the one PhoneStatusReceiver hands the phone's
 * events to), which starts watching the phone state, unless the service already has one.
 */
public class WiseDownloadConditionInitTask implements Runnable {
    final WiseDownloadService service;

    public WiseDownloadConditionInitTask(WiseDownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (WiseDownloadService.getConditionControler() == null) {
            WiseDownloadService.setConditionControler(WiseDownloadConditionControler.getInstance());
        }
    }
}
