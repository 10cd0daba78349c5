/*
 * When the gift section is clicked, opens the gift package page for the gift shown on the detail
 * page and ignores rapid repeat taps. It reads the GiftAppInfo stored as the gift layout's tag and
 * passes the gift id and the activity's three path values to GiftPkgActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.activity.GiftPkgActivity;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assitant.giftpkg.GiftAppInfo;

public class GiftPkgClickListener extends OnTMAParamClickListener
{

    final AppDetailActivity activity;

    public GiftPkgClickListener(AppDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    public void onTMAClick(View view)
    {
        // A tap that ViewUtils reports as rapid does nothing.
        if(!ViewUtils.isRapidClick())
        {
            try
            {
                Intent intent = new Intent(activity, GiftPkgActivity.class);
                // The previous page's tag id is added only when the activity is a BaseActivity.
                if(activity instanceof BaseActivity)
                    intent.putExtra("preActivityTagName", activity.getDefaultTagId());
                // The gift page opens only when the container holds a GiftAppInfo.
                // AppDetailGiftDetailCallback sets it after a detail reply. Otherwise the click does
                // nothing.
                Object tag = AppDetailActivity.getGiftLayout(activity).getTag();
                if(tag != null && tag instanceof GiftAppInfo)
                {
                    GiftAppInfo info = (GiftAppInfo)tag;
                    intent.putExtra("path1", AppDetailActivity.getFirstPath(activity));
                    intent.putExtra("path2", AppDetailActivity.getSecondPath(activity));
                    intent.putExtra("path3", AppDetailActivity.getThirdPath(activity));
                    intent.putExtra("gift_id", info.giftId);
                    activity.startActivity(intent);
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
