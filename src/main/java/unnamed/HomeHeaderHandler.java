/*
 * Moves the home header gallery to its center position when a message with what 100 arrives; all
 * other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.assistant.component.HomeHeaderComponentView;

public class HomeHeaderHandler extends Handler {
    final HomeHeaderComponentView headerView;

    public HomeHeaderHandler(HomeHeaderComponentView homeHeaderComponentView) {
        this.headerView = homeHeaderComponentView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                // The log shows the center plus one, while the selection below uses the center
                // itself; for a center of 500 the log says 501 and position 500 is selected.
                Log.d("HomeHeaderComponentView", "setSelection: " + (HomeHeaderComponentView.getCenterPositionOf(this.headerView) + 1));
                HomeHeaderComponentView.getGalleryOf(this.headerView).setSelection(HomeHeaderComponentView.getCenterPositionOf(this.headerView));
                return;
            default:
                return;
        }
    }
}
