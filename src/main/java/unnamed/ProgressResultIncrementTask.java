package unnamed;

import com.tordabex.accelerate.component.ProgressResultView;

public class ProgressResultIncrementTask implements Runnable {
	final ProgressResultView view;
	final float delta;

	public ProgressResultIncrementTask(ProgressResultView view, float delta) {
		this.view = view;
		this.delta = delta;
	}

	@Override
	public void run() {
		// Multiplies rather than adds, so repeated runs compound; the paint is rebuilt so the new
		// width takes effect.
		ProgressResultView.setStrokeWidth(view, ProgressResultView.getStrokeWidth(view) * delta);
		ProgressResultView.refreshPaint(view);
	}
}
