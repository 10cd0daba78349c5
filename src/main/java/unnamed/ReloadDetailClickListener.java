/*
 * Retries loading after an error on the detail page. It shows the loading state, requests the
 * detail again, and requests related apps with a count of 4.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppDetailActivity;

public class ReloadDetailClickListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public ReloadDetailClickListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        AppDetailActivity.callShowLoading(activity, false);
        AppDetailActivity.getDetailEngine(activity).requestAppDetail(AppDetailActivity.getAppModel(activity).packageName);
        // Storing the new sequence means AppDetailDataCallback accepts only this request's reply.
        AppDetailActivity.setDetailRequestId(activity, AppDetailActivity.getDetailEngine(activity).requestSeq);
        AppDetailActivity.getFriendEngine(activity).loadFriendApps(AppDetailActivity.getAppModel(activity).packageName, 4);
    }
}
