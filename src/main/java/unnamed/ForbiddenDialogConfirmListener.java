/*
 * Click listener for the confirm button of the forbidden-app dialog; a click exits the whole app
 * through the application singleton.
 */
package unnamed;

import android.view.View;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.ForbiddenDialogActivity;

public class ForbiddenDialogConfirmListener implements View.OnClickListener {

	final ForbiddenDialogActivity activity;
	
	public ForbiddenDialogConfirmListener(ForbiddenDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AstApp app = AstApp.getInstanceBlocking();
		app.exitApp();
	}
}
