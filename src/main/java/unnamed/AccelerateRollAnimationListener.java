/*
 * When the rolling text animation ends, sends one message to the view's UI handler, chosen by page
 * state: state 0 sends 101, state 1 sends 102 and state 2 sends 103.
 */
package unnamed;

import android.os.Message;

import com.tordabex.accelerate.support.view.AccelerateContentView;
import com.tordabex.accelerate.support.view.RollTextView;

public class AccelerateRollAnimationListener implements RollTextView.AnimationListener {
	final AccelerateContentView view;

	public AccelerateRollAnimationListener(AccelerateContentView view) {
		this.view = view;
	}

	@Override
	public void animationEnd() {
		// Any other page state sends no message.
		if (AccelerateContentView.getPageState(view) == 0) {
			// obtainMessage takes a Message from the pool with only what set, and sendMessage then
			// queues it on that handler.
			Message msg = AccelerateContentView.getUiHandler(view).obtainMessage(101);
			AccelerateContentView.getUiHandler(view).sendMessage(msg);
		} else if (AccelerateContentView.getPageState(view) == 1) {
			Message msg = AccelerateContentView.getUiHandler(view).obtainMessage(102);
			AccelerateContentView.getUiHandler(view).sendMessage(msg);
		} else if (AccelerateContentView.getPageState(view) == 2) {
			Message msg = AccelerateContentView.getUiHandler(view).obtainMessage(103);
			AccelerateContentView.getUiHandler(view).sendMessage(msg);
		}
	}
}
