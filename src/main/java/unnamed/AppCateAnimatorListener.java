/*
 * Reacts to the end of an AppCateTextView animation by posting a CateTextViewRefresher to the main
 * thread; start, cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.assistant.component.AppCateTextView;
import com.tencent.assistant.utils.HandlerUtils;

public class AppCateAnimatorListener implements Animator.AnimatorListener {
    final AppCateTextView textView;

    public AppCateAnimatorListener(AppCateTextView appCateTextView) {
        this.textView = appCateTextView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Posting to the main handler keeps the refresh on the UI thread, and on Android a
        // cancelled animation still reaches onAnimationEnd.
        HandlerUtils.getMainHandler().post(new CateTextViewRefresher(this));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
