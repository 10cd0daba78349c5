/*
 * Carries one set of unread counts to an AppBarCallback through CallbackHelper. invoke casts the
 * callback, persists the total unread count, and delivers the notice and reply breakdown along
 * with that total.
 */
package unnamed;

import com.tencent.assistant.appbar.AppBarCallback;
import com.tencent.assistant.appbar.AppBarUnReadMsgEngine;
import com.tencent.assistant.appbar.AppBarUtils;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.utils.XLog;

public class AppBarUnReadMsgCaller implements CallbackHelper.Caller {
    final AppBarUnReadMsgEngine engine;
    final int unreadCount;
    final int noticeCount;
    final int replyCount;

    public AppBarUnReadMsgCaller(AppBarUnReadMsgEngine engine, int unreadCount, int noticeCount, int replyCount) {
        this.engine = engine;
        this.unreadCount = unreadCount;
        this.noticeCount = noticeCount;
        this.replyCount = replyCount;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((AppBarCallback) callback);
    }

    public void notifyCallback(AppBarCallback appBarCallback) {
        // Saving and notifying happen only for a non-null callback, but the log line below runs
        // either way, so a null callback still logs the count.
        if (appBarCallback != null) {
            AppBarUtils.saveUnreadCount(this.unreadCount);
            appBarCallback.onUnreadChangedDetail(this.noticeCount, this.replyCount, this.unreadCount);
        }
        XLog.info("Rowan", "UnReadMsg success:" + this.unreadCount);
    }
}
