/*
 * Closes the comment activity when the view it is attached to is clicked; nothing is sent and no
 * result is set.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppCommentActivity;

public class FinishOnClickListener
    implements android.view.View.OnClickListener
{

    final AppCommentActivity activity;

    public FinishOnClickListener(AppCommentActivity commentActivity)
    {
        activity = commentActivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
