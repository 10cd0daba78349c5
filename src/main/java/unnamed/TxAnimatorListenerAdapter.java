/*
 * Passes an Animator's start and end events on to a TxAnimatorListener, each only when the
 * listener is non-null. Cancel and repeat events are ignored.
 */
package unnamed;

import android.animation.Animator;

import com.tordabex.accelerate.component.TxManagerCommContainView;

public class TxAnimatorListenerAdapter implements Animator.AnimatorListener {
	final TxManagerCommContainView view;
	final TxManagerCommContainView.TxAnimatorListener listener;

	public TxAnimatorListenerAdapter(TxManagerCommContainView view, TxManagerCommContainView.TxAnimatorListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (listener != null) {
			listener.onAnimationStart();
		}
	}

	/**
	 * Android's Animator calls onAnimationEnd after onAnimationCancel as well, so the listener's
	 * end callback also fires when the animation is cancelled.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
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
