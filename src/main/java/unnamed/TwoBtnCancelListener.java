/*
 * When the dialog is cancelled, runs the info's cancel callback and then dismisses the stored
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.tencent.assistant.AppConst;

public final class TwoBtnCancelListener implements DialogInterface.OnCancelListener
{
	final AppConst.TwoBtnDialogInfo dialogInfo;
	final Dialog dialog;

	public TwoBtnCancelListener(AppConst.TwoBtnDialogInfo dialogInfo, Dialog dialog)
	{
		this.dialogInfo = dialogInfo;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		dialogInfo.onCancel();
		this.dialog.dismiss();
	}
}
