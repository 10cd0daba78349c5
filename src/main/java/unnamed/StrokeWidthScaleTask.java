/*
 * Multiplies a ProgressResultView's stroke width by a fixed factor and then refreshes its paint so
 * the new width is used. For example, width 4 with factor 1.5 becomes 6.
 */
package unnamed;

import com.tordabex.accelerate.component.ProgressResultView;

public class StrokeWidthScaleTask implements Runnable {
	final ProgressResultView view;
	final float factor;

	public StrokeWidthScaleTask(ProgressResultView view, float factor) {
		this.view = view;
		this.factor = factor;
	}

	@Override
	public void run() {
		ProgressResultView.setStrokeWidth(view, ProgressResultView.getStrokeWidth(view) * factor);
		ProgressResultView.refreshPaint(view);
	}
}
