/*
 * Click listener that holds a FeedbackFragment. Its onClick body is empty, so a click on a view
 * using it triggers no action here.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.fragment.FeedbackFragment;

public class FeedbackClickListener implements View.OnClickListener {

    final FeedbackFragment feedbackFragment;

    public FeedbackClickListener(FeedbackFragment f) {
        this.feedbackFragment = f;
    }

    @Override
    public void onClick(View v) {
    }
}
