package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.activity.fragment.AboutFragment;

/**
 * The feedback entry of the about page: shows the feedback page (201) in the manager frame.
 */
public class AboutFeedbackClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    public AboutFeedbackClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        if (activity instanceof PopMainFrameworkActivity) {
            ((PopMainFrameworkActivity) activity).showPage(201);
        }
    }
}
