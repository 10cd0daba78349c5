/*
 * Runs the info's confirm callback and then closes the dialog. When the info is null, the click
 * does nothing and the dialog stays open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tencent.assistant.AppConst;

public final class OneBtnClickListener implements View.OnClickListener
{
	final AppConst.OneBtnDialogInfo dialogInfo;
	final Dialog dialog;

	public OneBtnClickListener(AppConst.OneBtnDialogInfo dialogInfo, Dialog dialog)
	{
		this.dialogInfo = dialogInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		AppConst.OneBtnDialogInfo myInfo = dialogInfo;
		if (myInfo != null)
		{
			myInfo.onConfirm();
			dialog.dismiss();
		}
	}
}
