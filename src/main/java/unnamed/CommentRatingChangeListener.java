/*
 * Shows a tip text that matches the current star rating on the comment screen.
 */
package unnamed;

import com.tencent.assistant.activity.AppCommentActivity;
import com.tencent.assistant.component.CommentRatingBar;
import com.tencent.qqappmarket.hd.R;

public class CommentRatingChangeListener implements CommentRatingBar.OnRatingBarChangeListener
{
    final AppCommentActivity activity;

    public CommentRatingChangeListener(AppCommentActivity activity)
    {
        this.activity = activity;
    }

    public void onRatingChanged(CommentRatingBar ratingbar, float rating, boolean fromUser)
    {
        // The rating is cut to an int and mapped to one of six tips. Below 1 uses tip 0, each
        // whole step from 1 to 4 uses its own tip, and 5 or more uses tip 5; for example, 3.5
        // becomes 3 and picks tip 3. Nothing happens without a tip view. The chosen text is also
        // the comment that CommentSubmitListener sends when the box is empty.
        if(AppCommentActivity.getTipView(activity) != null)
            if((int)rating < 1)
                AppCommentActivity.getTipView(activity).setText(activity.getString(R.string.comment_rating_tip_0));
            else
            if(1 <= (int)rating && (int)rating < 2)
                AppCommentActivity.getTipView(activity).setText(activity.getString(R.string.comment_rating_tip_1));
            else
            if(2 <= (int)rating && (int)rating < 3)
                AppCommentActivity.getTipView(activity).setText(activity.getString(R.string.comment_rating_tip_2));
            else
            if(3 <= (int)rating && (int)rating < 4)
                AppCommentActivity.getTipView(activity).setText(activity.getString(R.string.comment_rating_tip_3));
            else
            if(4 <= (int)rating && (int)rating < 5)
                AppCommentActivity.getTipView(activity).setText(activity.getString(R.string.comment_rating_tip_4));
            else
            if(5 <= (int)rating)
                AppCommentActivity.getTipView(activity).setText(activity.getString(R.string.comment_rating_tip_5));
    }
}
