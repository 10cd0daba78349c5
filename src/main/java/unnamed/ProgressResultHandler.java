/*
 * Advances a ProgressResultView: each message with what 1 adds 10 to the progress, caps it at the
 * target and redraws. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tordabex.accelerate.component.ProgressResultView;

public class ProgressResultHandler extends Handler {
	final ProgressResultView view;

	public ProgressResultHandler(ProgressResultView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			ProgressResultView.addProgress(view, 10.0F);
			// For example, progress 95 with target 100 becomes 105 and is set back to 100.
			if (ProgressResultView.getProgress(view) > ProgressResultView.getTargetProgress(view)) {
				ProgressResultView.setProgress(view, ProgressResultView.getTargetProgress(view));
			}
			view.invalidate();
		}
		}
	}
}
