/*
 * Fills the comment screen with the current user's existing comment, if the server returned one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.AppCommentActivity;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.callback.AppCommentUserCallback;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

import java.util.Map;
import java.util.Set;

public class CommentUserCallback implements AppCommentUserCallback {

    final AppCommentActivity activity;

    public CommentUserCallback(AppCommentActivity appCommentActivity) {
        this.activity = appCommentActivity;
    }

    @Override
    public void onUserCommentLoaded(int seq, int errorCode, Map commentMap) {
        // A null or empty map means the user has no comment, so the content is shown with the form
        // left editable.
        if (commentMap == null || commentMap.size() <= 0) {
            AppCommentActivity.accessSetContentVisible(this.activity, true);
            return;
        }
        // Keys must be Long user ids, or the cast throws. Only the first entry whose key matches
        // the activity's user id and whose value is not null is used.
        for (Map.Entry entry : (Set<Map.Entry>) commentMap.entrySet()) {
            if (((Long) entry.getKey()).longValue() == AppCommentActivity.getUserId(this.activity) && entry.getValue() != null) {
                AppCommentActivity.accessSetContentVisible(this.activity, true);
                AppCommentActivity.setSubmitEnabled(this.activity, false);
                // The detail is stored before the text and rating are read back from it on the
                // next two lines.
                AppCommentActivity.setCommentDetail(this.activity, (CommentDetail) entry.getValue());
                AppCommentActivity.getCommentEdit(this.activity).setText(AppCommentActivity.getCommentDetail(this.activity).content);
                AppCommentActivity.getRatingBar(this.activity).setRating(AppCommentActivity.getCommentDetail(this.activity).score);
                // The edit box and the rating bar are locked so the existing comment is shown
                // read-only, and the submit area is hidden further down.
                AppCommentActivity.getCommentEdit(this.activity).setEnabled(false);
                AppCommentActivity.getRatingBar(this.activity).setEnabled(false);
                TextView textView = (TextView) AppCommentActivity.getScoreLayout(this.activity).findViewById(R.id.text_view);
                // The close label and the tag of 1 are only applied when the score layout contains
                // the text view.
                if (textView != null) {
                    AppCommentActivity.getScoreLayout(this.activity).setTag(Integer.valueOf(1));
                    textView.setText(AstApp.getInstanceBlocking().getString(R.string.comment_button_close));
                }
                AppCommentActivity.getScoreLayout(this.activity).setVisibility(View.VISIBLE);
                AppCommentActivity.getSubmitLayout(this.activity).setVisibility(View.GONE);
                break;
            }
        }
        // If no entry matched, submit stays as it was, and content is shown only when submit is
        // still enabled.
        if (AppCommentActivity.isSubmitEnabled(this.activity)) {
            AppCommentActivity.accessSetContentVisible(this.activity, true);
        }
    }
}
