/*
 * Click listener for the cancel button of the forbidden-app dialog; its onClick body is empty, so
 * a click runs no code here.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.ForbiddenDialogActivity;

public class ForbiddenDialogCancelListener implements View.OnClickListener {

	final ForbiddenDialogActivity activity;
	
	public ForbiddenDialogCancelListener(ForbiddenDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}
}
