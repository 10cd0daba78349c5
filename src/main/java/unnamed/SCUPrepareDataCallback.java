/*
 * Receives the app detail requested by SCUPrepareView, stores it as the view's appModel and opens
 * it if a click is waiting, or moves the view to LoadFailed.
 */
package unnamed;

import com.tencent.assistant.component.SCUPrepareView;
import com.tencent.assistant.model.AppModel;
import com.tencent.assistant.spacecleanup.QQSecureState;
import com.tencent.qqappmarket.hd.callback.AppDetailCallback;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;

public class SCUPrepareDataCallback implements AppDetailCallback {
	final SCUPrepareView view;
	
	public SCUPrepareDataCallback(SCUPrepareView view) {
		this.view = view;
	}
	
	@Override
	public void onAppDetailLoaded(int requestId, int errorCode, ArrayList models, int nextOffset) {
		if (errorCode == 0 && models != null && models.size() > 0) {
			// Only the first model in the list is used.
			this.view.appModel = AppRelateedInfoProcesser.convertToSimpleModel(((AppModel)models.get(0)).appDetail);
			if (SCUPrepareView.isPending(this.view)) {
				SCUPrepareView.setPending(this.view, false);
				SCUPrepareView.invokeOpenAppDetail(this.view);
			}
		} else {
			// A failure sets LoadFailed only while the view is Loading or a click is pending; in
			// any other state the failure is ignored.
			if (this.view.secureState == QQSecureState.Loading || SCUPrepareView.isPending(this.view)) {
		    	SCUPrepareView.invokeSetState(this.view, QQSecureState.LoadFailed);
			}
		}
	}
}
