/*
 * Runnable that calls RankSimpleView.updateLoadingState with true when run, so the update can be
 * posted or scheduled.
 */
package unnamed;

import com.tencent.assistant.component.RankSimpleView;

public class RankSimpleShowRunnable implements Runnable {
	final RankSimpleView view;

	public RankSimpleShowRunnable(RankSimpleView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		RankSimpleView.updateLoadingState(this.view, true);
	}
}
