/*
 * Records the id of an incoming push in settings as a space-separated string that keeps at most
 * the ten most recent distinct positive ids. For push types 1 to 6 it then shows a status bar
 * notification; for any other type it hands the push to the manager and posts event 1080 on the
 * app's event dispatcher.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.PushMessageManager;
import com.tencent.assistant.manager.notification.NotificationSender;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录推送ID并分发推送消息
 */
public class PushInfoDispatcher implements Runnable {

    final PushMessageManager pushMessageManager;
    final PushInfo pushInfo;

    public PushInfoDispatcher(PushMessageManager pushMessageManager, PushInfo pushInfo) {
        this.pushMessageManager = pushMessageManager;
        this.pushInfo = pushInfo;
    }

    @Override
    public void run() {
        if (pushInfo == null) {
            return;
        }
        // 本地最多保留最近的10条推送ID
        String pushIdList = Settings.getInstance().getString("key_push_info_id_list", "");
        // No separator is added to an empty stored list, so the string never starts with a space.
        String spacer = "";
        if (!TextUtils.isEmpty(pushIdList)) {
            spacer = " ";
        }
        pushIdList += spacer + pushInfo.getPushId();
        String[] ids = pushIdList.split(" ");
        List<String> idList = new ArrayList<String>();
        // Walks from the newest entry at the end back to the oldest, so the newest copy of a
        // repeated id is the one kept and the ten kept are the most recent. Ids that don't parse
        // to a positive long are dropped. Example: stored "5 7 5" plus new id 9 gives "5 7 5 9",
        // and idList becomes [9, 5, 7].
        for (int i = ids.length - 1; i >= 0; i--) {
            if (TextUtil.parseLongSafe(ids[i]) > 0 && !idList.contains(ids[i])) {
                idList.add(ids[i]);
                if (idList.size() >= 10) {
                    break;
                }
            }
        }
        StringBuffer sb = new StringBuffer("");
        // Appends in reverse to restore oldest-first order. Each entry gets a leading space, which
        // replaceFirst removes below. Example: [9, 5, 7] becomes " 7 5 9", which is saved as "7 5
        // 9".
        for (int i = idList.size() - 1; i >= 0; i--) {
            sb.append(" " + idList.get(i));
        }

        Settings.getInstance().putValue("key_push_info_id_list", sb.toString().replaceFirst(" ", ""));//保存ID
        if (pushInfo != null) {
            if (pushInfo.getType() >= 1 && pushInfo.getType() <= 6) {
                //弹出通知栏
                NotificationSender.getInstance().sendPushNotification(115, pushInfo, null, false);
            } else {
                // The push is stored on the manager before the event is posted.
                pushMessageManager.setPushInfo(pushInfo);
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1080));
            }
        }
    }


}
