/*
 * When the dialog is cancelled, calls the info's dismiss callback and then dismisses the stored
 * dialog rather than the interface passed in.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.tencent.assistant.AppConst;

public final class OneBtnCancelListener implements DialogInterface.OnCancelListener
{
	final AppConst.OneBtnDialogInfo dialogInfo;
	final Dialog dialog;

	public OneBtnCancelListener(AppConst.OneBtnDialogInfo dialogInfo, Dialog dialog)
	{
		this.dialogInfo = dialogInfo;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		dialogInfo.onDismiss();
		this.dialog.dismiss();
	}
}
