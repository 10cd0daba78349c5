/*
 * Handles the list of apps that have gifts. A non-empty reply is time-stamped in shared
 * preferences, cached to local storage, then searched for the shown package. On a match it stores
 * the entry in the activity and starts the gift detail request with the activity's gift detail
 * callback registered.
 */
package unnamed;

import android.content.Context;

import com.qq.AppService.AstApp;
import com.qq.st.LocalCache;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assitant.giftpkg.GiftAppInfo;
import com.tencent.assitant.giftpkg.GiftAppListCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class AppDetailGiftListCallback
    implements GiftAppListCallback
{

    final AppDetailActivity activity;

    public AppDetailGiftListCallback(AppDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onGiftAppListResponse(int errorCode, ArrayList list)
    {
        if(list != null && list.size() > 0)
        {
            // The timestamp and cache are written before the search, so they are saved even when
            // no entry matches the shown app. A null or empty list writes nothing.
            AstApp.getInstance().getSharedPreferences("tencent_hd_gift_", Context.MODE_PRIVATE).edit().putLong("gift_last_request", System.currentTimeMillis()).commit();
            LocalCache.writeObject(AstApp.getInstance(), list, "gift_App_list");
            Iterator iterator = list.iterator();
            GiftAppInfo info;
            // Look for the gift entry that belongs to the displayed package
            do
            {
                if(!iterator.hasNext())
                    return;
                info = (GiftAppInfo)iterator.next();
            } while(info == null || info.packageName == null || !info.packageName.equals(AppDetailActivity.getAppModel(activity).packageName));
            // The match is stored first because the next steps read its giftAppId back from the
            // activity.
            AppDetailActivity.setGiftAppInfo(activity, info);
            AppDetailActivity.getGiftDetailEngine(activity).setGiftAppId(AppDetailActivity.getGiftAppInfo(activity).giftAppId);
            AppDetailActivity.getGiftDetailEngine(activity).addCallback(AppDetailActivity.getGiftDetailCallback(activity));
            AppDetailActivity.getGiftDetailEngine(activity).sendRequest();
        }
    }
}
