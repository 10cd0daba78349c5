/*
 * Listens to the container's main animation. On start it notifies the optional TxAnimatorListener
 * and then starts the footer animation. On end it restores the top view size before notifying the
 * listener.
 */
package unnamed;

import android.animation.Animator;

import com.tordabex.accelerate.component.TxManagerCommContainView;

public class TxManagerAnimatorListener implements Animator.AnimatorListener {
	final TxManagerCommContainView view;
	final TxManagerCommContainView.TxAnimatorListener listener;

	public TxManagerAnimatorListener(TxManagerCommContainView view, TxManagerCommContainView.TxAnimatorListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (listener != null) {
			listener.onAnimationStart();
		}
		// The footer animation starts even when no listener is set.
		TxManagerCommContainView.startFooterAnimation(view);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The size is restored first, so the listener's end callback finds the top view already
		// back at its size.
		TxManagerCommContainView.restoreTopViewSize(view);
		if (listener != null) {
			listener.onAnimationEnd();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
