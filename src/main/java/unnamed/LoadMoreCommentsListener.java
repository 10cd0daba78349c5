/*
 * When the "more" text is clicked, requests the next 10 comments for the shown package, sending
 * the cursor saved by the last comment reply.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppDetailActivity;

public class LoadMoreCommentsListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public LoadMoreCommentsListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        AppDetailActivity.getCommentEngine(activity).loadComments(AppDetailActivity.getAppModel(activity).packageName, 10, AppDetailActivity.getCommentAdapter(activity).commentHolder.cookie);
        // The engine's request id is recorded in the activity after the call has been made.
        AppDetailActivity.setCommentRequestId(activity, AppDetailActivity.getCommentEngine(activity).requestId);
    }
}
