/*
 * Turns the result of a comment request into the comment activity's result and closes the
 * activity.
 */
package unnamed;

import android.content.Intent;

import com.tencent.assistant.activity.AppCommentActivity;
import com.tencent.qqappmarket.hd.callback.AppCommentCallback;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

public class CommentResultCallback implements AppCommentCallback {

    final AppCommentActivity activity;

    public CommentResultCallback(AppCommentActivity appCommentActivity) {
        this.activity = appCommentActivity;
    }

    @Override
    public void onCommentLoaded(int seq, int errorCode, CommentDetail commentDetail) {
        // Error code 0 with a comment returns result 200 with the comment under "comment". Error
        // code 0 with a null comment leaves the activity open. Any other code returns 203 with no
        // data.
        if (errorCode == 0) {
            Intent intent;
            if (commentDetail != null) {
                intent = new Intent();
                intent.putExtra("comment", commentDetail);
                this.activity.setResult(200, intent);
                this.activity.finish();
                return;
            }
            return;
        }
        this.activity.setResult(203, null);
        this.activity.finish();
    }
}
