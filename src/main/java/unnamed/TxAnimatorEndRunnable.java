/*
 * Calls a TxAnimatorListener's end callback when run; with a null listener, running it does
 * nothing.
 */
package unnamed;

import com.tordabex.accelerate.component.TxManagerCommContainView;

public class TxAnimatorEndRunnable implements Runnable {
	final TxManagerCommContainView view;
	final TxManagerCommContainView.TxAnimatorListener listener;

	public TxAnimatorEndRunnable(TxManagerCommContainView view, TxManagerCommContainView.TxAnimatorListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onAnimationEnd();
		}
	}
}
