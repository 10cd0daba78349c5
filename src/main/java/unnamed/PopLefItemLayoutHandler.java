/*
 * Handler that shows or hides the count view of a PopLefItemLayout whose item has action code 103,
 * using the shared static AstApp.ready flag. Message 100 hides the count and clears the flag,
 * while message 101 shows the count only while the flag is set and hides it otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.qq.AppService.AstApp;
import com.tencent.assistant.component.PopLefItemLayout;
import com.tencent.assistant.utils.XLog;

public class PopLefItemLayoutHandler extends Handler {
    final PopLefItemLayout layout;

    public PopLefItemLayoutHandler(PopLefItemLayout popLefItemLayout) {
        this.layout = popLefItemLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        XLog.debug("PopLefItemLayout", "handleMessage AstApp.isSpaceCleanTipShow " + AstApp.ready);
        // Items with any other action code, or a missing item, ignore every message.
        if (PopLefItemLayout.getItem(this.layout) != null && PopLefItemLayout.getItem(this.layout).actionCode == 103) {
            if (msg.what == 100) {
                if (PopLefItemLayout.getCountView(this.layout) != null) {
                    PopLefItemLayout.getCountView(this.layout).setVisibility(View.GONE);
                }
                // Because the flag is static, clearing it makes later 101 messages hide the count
                // in any layout that reads it, until something sets the flag again.
                AstApp.ready = false;
                return;
            } else if (msg.what == 101) {
                if (AstApp.ready) {
                    if (PopLefItemLayout.getCountView(this.layout) != null) {
                        PopLefItemLayout.getCountView(this.layout).setVisibility(View.VISIBLE);
                    }
                } else if (PopLefItemLayout.getCountView(this.layout) != null) {
                    PopLefItemLayout.getCountView(this.layout).setVisibility(View.GONE);
                }
            }
        }
    }
}
