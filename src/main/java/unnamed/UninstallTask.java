package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.tencent.assistant.Global;
import com.tencent.assistant.service.UninstallService;

/**
 * Opens the uninstall survey page in the browser, the page the intent names or else the
 * service's survey address, and then stops the service.
 */
public class UninstallTask implements Runnable {
    final UninstallService service;
    final Intent intent;

    public UninstallTask(UninstallService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        Uri uri = this.intent != null ? this.intent.getData() : null;
        if (uri == null) {
            uri = Uri.parse(Global.getServerUrl(UninstallService.surveyUrl));
        }
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.service.startActivity(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.service.stopSelf();
    }
}
