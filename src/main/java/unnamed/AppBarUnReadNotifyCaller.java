/*
 * Delivers notice and reply counts to an AppBarCallback through CallbackHelper, and resets the
 * persisted unread total to zero instead of storing a count.
 */
package unnamed;

import com.tencent.assistant.appbar.AppBarCallback;
import com.tencent.assistant.appbar.AppBarUnReadMsgEngine;
import com.tencent.assistant.appbar.AppBarUtils;
import com.tencent.assistant.module.callback.CallbackHelper;

public class AppBarUnReadNotifyCaller implements CallbackHelper.Caller {
    final AppBarUnReadMsgEngine engine;
    final int noticeCount;
    final int replyCount;

    public AppBarUnReadNotifyCaller(AppBarUnReadMsgEngine engine, int noticeCount, int replyCount) {
        this.engine = engine;
        this.noticeCount = noticeCount;
        this.replyCount = replyCount;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((AppBarCallback) callback);
    }

    public void notifyCallback(AppBarCallback appBarCallback) {
        // A null callback leaves the saved unread total untouched; otherwise the total is cleared
        // before onUnreadChanged fires.
        if (appBarCallback != null) {
            AppBarUtils.saveUnreadCount(0);
            appBarCallback.onUnreadChanged(this.noticeCount, this.replyCount);
        }
    }
}
