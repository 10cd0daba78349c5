/*
 * When clicked, hides the collapse label and lets the full description show up to 0x76c lines.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppDetailActivity;

public class CollapseClickListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public CollapseClickListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        // Each view is null-checked on its own, so a missing one skips only its own step.
        if(AppDetailActivity.getDescCollapseText(activity) != null)
            AppDetailActivity.getDescCollapseText(activity).setVisibility(View.GONE);
        if(AppDetailActivity.getDescFullText(activity) != null)
            AppDetailActivity.getDescFullText(activity).setMaxLines(0x76c);
    }
}
