/*
 * When the gift detail reply arrives, this callback shows or hides the detail page's gift section
 * and stores the returned HTML text into the activity's current GiftAppInfo.
 */
package unnamed;

import android.view.View;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assitant.giftpkg.GiftAppDetailCallback;

public class AppDetailGiftDetailCallback
    implements GiftAppDetailCallback
{

    final AppDetailActivity activity;

    public AppDetailGiftDetailCallback(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    @Override
    public void onGiftDetailResponse(int i, String s)
    {
        // An empty text or a missing GiftAppInfo hides the section.
        if(android.text.TextUtils.isEmpty(s) || AppDetailActivity.getGiftAppInfo(activity) == null)
            AppDetailActivity.getGiftLayout(activity).setVisibility(View.GONE);
        else
        {
            AppDetailActivity.getGiftAppInfo(activity).giftContent = s;
            AppDetailActivity.getUpdateInfoText(activity).setText(android.text.Html.fromHtml(AppDetailActivity.getGiftAppInfo(activity).giftContent));
            AppDetailActivity.getGiftLayout(activity).setVisibility(View.VISIBLE);
            // The tag lets GiftPkgClickListener find the gift when the section is clicked.
            AppDetailActivity.getGiftLayout(activity).setTag(AppDetailActivity.getGiftAppInfo(activity));
        }
    }
}
