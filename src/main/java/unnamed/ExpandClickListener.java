/*
 * When clicked, expands the app description: it hides the full-info label and shows the full
 * description text with its line limit raised to 0x76c.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppDetailActivity;

public class ExpandClickListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public ExpandClickListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        // Each view is null-checked on its own, so a missing one skips only its own step.
        if(AppDetailActivity.getDescFullInfoText(activity) != null)
            AppDetailActivity.getDescFullInfoText(activity).setVisibility(View.GONE);
        if(AppDetailActivity.getDescFullText(activity) != null)
        {
            AppDetailActivity.getDescFullText(activity).setMaxLines(0x76c);
            AppDetailActivity.getDescFullText(activity).setVisibility(View.VISIBLE);
        }
    }
}
