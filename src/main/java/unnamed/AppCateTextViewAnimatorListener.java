/*
 * Forwards each frame's integer value from the animator to the owning AppCateTextView through its
 * static setAnimatedValue.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.assistant.component.AppCateTextView;

public class AppCateTextViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final AppCateTextView view;

    public AppCateTextViewAnimatorListener(AppCateTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with integer values; a float animator would throw
        // ClassCastException here.
        AppCateTextView.setAnimatedValue(this.view, ((Integer) animation.getAnimatedValue()).intValue());
    }
}
