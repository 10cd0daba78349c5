/*
 * Forwards a click on the detail page's action control to AppAction.handleAppAction. It passes the
 * activity's current app model, its icon view, the fixed source tag "_1_5", the three stored path
 * values and the extra path.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.appmgrlocal.AppAction;

public class AppActionClickListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public AppActionClickListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        AppAction.handleAppAction(AppDetailActivity.getAppModel(activity), activity, true, AppDetailActivity.getAppIconView(activity), "_1_5", null, null, null, AppDetailActivity.getFirstPath(activity), AppDetailActivity.getSecondPath(activity), AppDetailActivity.getThirdPath(activity), AppDetailActivity.getExtraPath(activity), null);
    }
}
