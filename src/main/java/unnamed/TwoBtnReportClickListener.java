/*
 * Reports a detailed stat when the info has a stat slot, then runs onRightClick and closes the
 * dialog. A null info makes the click do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;

public final class TwoBtnReportClickListener implements View.OnClickListener
{
	final AppConst.TwoBtnDialogInfo dialogInfo;
	final Dialog dialog;

	public TwoBtnReportClickListener(AppConst.TwoBtnDialogInfo dialogInfo, Dialog dialog)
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
			// With no slot, the report is skipped. Slot, scene and extra are each sent twice, with
			// "22" and "1" in fixed positions, and statExtra is cast to String first.
			if(myInfo.statSlot!=null){
				String statExtra = (String)myInfo.statExtra;
				StatisticManager.reportDetailed(myInfo.statSlot, myInfo.statScene, statExtra, null, null, null, "22",
						myInfo.statSlot, myInfo.statScene, statExtra, null, null, "1");
			}
			myInfo.onRightClick();
			dialog.dismiss();
		}
	}
}
