/*
 * Starts the app action for SCUPrepareView's app, building the app model from the space-cleanup
 * download info when the view has none yet.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.SCUPrepareView;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.spacecleanup.SpaceCleanupHelper;

public class SCUPrepareActionListener implements View.OnClickListener {
	final SCUPrepareView view;
	
	public SCUPrepareActionListener(SCUPrepareView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (this.view.appModel == null) {
			DownloadInfo downloadInfo = SpaceCleanupHelper.getDownloadInfo();
			// The built model is stored on the view, so later clicks reuse it instead of
			// rebuilding it.
			this.view.appModel = AppRelatedDataProcesser.fromDownloadInfo(downloadInfo);
		}
	
		// The view's four path fields are passed twice, filling both groups of path arguments.
		AppAction.handleAppAction(this.view.appModel, this.view.getContext(), false, null, this.view.path1, this.view.path2, this.view.path3, this.view.path4, this.view.path1,
				this.view.path2, this.view.path3, this.view.path4, this.view.curPath);
	}

}
