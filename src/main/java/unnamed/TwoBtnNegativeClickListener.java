/*
 * Click handler that runs the info's onRightClick callback and then closes the dialog. With a null
 * info, the click is ignored and the dialog stays open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tencent.assistant.AppConst;

public final class TwoBtnNegativeClickListener implements View.OnClickListener
{
	final AppConst.TwoBtnDialogInfo dialogInfo;
	final Dialog dialog;

	public TwoBtnNegativeClickListener(AppConst.TwoBtnDialogInfo dialogInfo, Dialog dialog)
	{
		this.dialogInfo = dialogInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		AppConst.TwoBtnDialogInfo myInfo = dialogInfo;
		if (myInfo != null)
		{
			myInfo.onRightClick();
			dialog.dismiss();
		}
	}
}
