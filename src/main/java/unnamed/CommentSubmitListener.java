/*
 * Sends the chosen score and comment from the comment screen, or just closes the screen when the
 * score layout is flagged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.assistant.activity.AppCommentActivity;
import com.tencent.qqappmarket.hd.R;

public class CommentSubmitListener
    implements android.view.View.OnClickListener
{

    final AppCommentActivity activity;

    public CommentSubmitListener(AppCommentActivity commentActivity)
    {
        activity = commentActivity;
    }

    public void onClick(View view)
    {
        Object tag = AppCommentActivity.getScoreLayout(activity).getTag();
        // If the score layout is tagged with Integer 1, the screen ends at once with result code
        // 204 and nothing is sent.
        if(tag != null && ((Integer)tag).intValue() == 1)
        {
            activity.setResult(204, null);
            activity.finish();
            return;
        }
        // A rating of zero shows a toast and sends nothing.
        if(AppCommentActivity.getRatingBar(activity).getRating() <= 0.0F)
            Toast.makeText(activity, activity.getString(R.string.comment_need_rating), Toast.LENGTH_LONG).show();
        else
        {
            String text = AppCommentActivity.getCommentEdit(activity).getText().toString();
            String s = text;
            // An empty comment falls back to the rating tip text, and the rating is cut to an int
            // before it is sent.
            if(TextUtils.isEmpty(text))
                s = AppCommentActivity.getTipView(activity).getText().toString();
            AppCommentActivity.getCommentEngine(activity).setScoreAndComment((int)AppCommentActivity.getRatingBar(activity).getRating(), s);
            AppCommentActivity.getCommentEngine(activity).submitComment();
            AppCommentActivity.accessOnPostLaunch(activity);
        }
    }
}
