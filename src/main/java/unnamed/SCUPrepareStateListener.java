/*
 * Forwards every progress button state change to SCUPrepareView.invokeUpdateState; the key is
 * ignored, so changes for any key update the view.
 */
package unnamed;

import com.tencent.assistant.AppConst.AppState;
import com.tencent.assistant.component.AppUIStyle.IProgressButtonStateChangeListener;
import com.tencent.assistant.component.SCUPrepareView;

public class SCUPrepareStateListener implements IProgressButtonStateChangeListener {
	final SCUPrepareView view;

	public SCUPrepareStateListener(SCUPrepareView view) {
		this.view = view;
	}

	@Override
	public void onStateChange(String key, AppState state) {
		SCUPrepareView.invokeUpdateState(this.view, state);
	}
}
