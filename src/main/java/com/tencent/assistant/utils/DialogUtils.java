/*
 * Builds and shows app-styled one- and two-button dialogs on the activity that AstApp reports as
 * current. Each method runs the same steps: check that the activity exists and is not finishing,
 * create a cancelable Dialog, fill a button view with the texts and listeners built from the info
 * object, attach the view, size the window, and show it only if the activity is still not
 * finishing. Only showTwoButtonDialog uses the shared weak reference, so a new two-button dialog
 * replaces the previous one. The other two leave earlier dialogs showing, and they pass the dialog
 * to the activity through setDialog when the info is not cancelable.
 */
package com.tencent.assistant.utils;

import android.app.Dialog;
import android.view.ViewGroup;

import com.tencent.qqappmarket.hd.R;
import java.lang.ref.WeakReference;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.OneButtonDialogView;
import com.tencent.assistant.component.TwoButtonDialogView;

import unnamed.DialogCancelListener;
import unnamed.DialogButtonClickListener;
import unnamed.TwoBtnReportClickListener;
import unnamed.TwoBtnCancelListener;
import unnamed.TwoBtnPositiveClickListener;
import unnamed.TwoBtnNegativeClickListener;
import unnamed.OneBtnCancelListener;
import unnamed.OneBtnClickListener;

public class DialogUtils {
	
	// Dialog last shown by showTwoButtonDialog; dismissed before a new one is shown. Held weakly
	// so a dialog torn down with its activity does not keep that activity.
	private static WeakReference<Dialog> currentDialog = null;
	
	
	
	/**
	 * Returns true only when the new dialog was shown. It returns false if there is no current
	 * activity or if the activity is finishing at either check, and in that case no dialog is
	 * tracked.
	 */
	public static boolean showTwoButtonDialog(AppConst.TwoBtnDialogInfo dialogInfo){
		boolean ret = true;
		// The referent may already have been collected, so get() can return null even when the
		// reference object exists.
		Dialog previous = currentDialog != null ? currentDialog.get() : null;
		if(previous != null){
			try {
				if (previous.isShowing()) {
					previous.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// The window went away with its activity; nothing is left to dismiss.
			}
		}
		// Cleared before the new dialog is built, so a failed attempt leaves no stale reference
		// for the next call to dismiss.
		currentDialog = null;
		BaseActivity an = AstApp.getCurrentActivity();
		if (an != null && !an.isFinishing()) {
			final Dialog mdialog = new Dialog(an, R.style.app_dialog);
			mdialog.setCancelable(true);
			// Unlike the other two methods, a touch outside the dialog also cancels it, which runs
			// the cancel listener.
			mdialog.setCanceledOnTouchOutside(true);
			mdialog.setOnCancelListener(new DialogCancelListener(dialogInfo, mdialog));
			TwoButtonDialogView view = new TwoButtonDialogView(an);
			view.setHasTitle(dialogInfo.dismissOnClick);
			view.setTitleAndMsg(dialogInfo.title, dialogInfo.message);
			if (dialogInfo.customView != null) {
				view.addExtraMsgView(dialogInfo.customView);
			}
			DialogButtonClickListener listener1 = new DialogButtonClickListener(dialogInfo, mdialog);
			TwoBtnReportClickListener listener2 = new TwoBtnReportClickListener(dialogInfo, mdialog);
			
			view.setButton(dialogInfo.leftText, dialogInfo.rightText, listener1, listener2);
			mdialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mdialog.setOwnerActivity(an);
			// The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width
			// and as tall as its content.
			mdialog.getWindow().setLayout(-1, -2);
			// Checked again just before show, because the activity may have started finishing
			// since the first check, and showing a dialog on a finishing activity's window fails.
			if (!an.isFinishing()) {
				mdialog.show();
				// Recorded only after show, so the next call dismisses only a dialog that actually
				// appeared.
				currentDialog = new WeakReference<Dialog>(mdialog);
			}else{
				ret = false;
			}
		}else{
			ret = false;
		}
		return ret;
	}
	
	
	public static void showClickableTwoButtonDialog(AppConst.TwoBtnDialogInfo dialogInfo){
		BaseActivity an = AstApp.getCurrentActivity();
		if (an != null && !an.isFinishing()) {
			final Dialog mdialog = new Dialog(an, R.style.app_dialog);
			mdialog.setCancelable(true);
			mdialog.setOnCancelListener(new TwoBtnCancelListener(dialogInfo, mdialog));
			TwoButtonDialogView view = new TwoButtonDialogView(an);
			view.setHasTitle(dialogInfo.dismissOnClick);
			view.setTitleAndMsg(dialogInfo.title, dialogInfo.message);
			if (dialogInfo.customView != null) {
				view.addExtraMsgView(dialogInfo.customView);
			}
			TwoBtnPositiveClickListener listener1 = new TwoBtnPositiveClickListener(dialogInfo, mdialog);
			TwoBtnNegativeClickListener listener2 = new TwoBtnNegativeClickListener(dialogInfo, mdialog);
			view.addRightButtonClickable(dialogInfo.autoDismiss);
			view.setButton(dialogInfo.leftText, dialogInfo.rightText, listener1, listener2);
			mdialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mdialog.setOwnerActivity(an);
			mdialog.getWindow().setLayout(-1, -2);
			if (!an.isFinishing()) {
				mdialog.show();
				if(!dialogInfo.cancelable){
					an.setDialog(mdialog);
				}
			}
		}
	}
	
	public static void showOneButtonDialog(AppConst.OneBtnDialogInfo dialogInfo){
		BaseActivity an = AstApp.getCurrentActivity();
		if (an != null && !an.isFinishing()) {
			final Dialog mdialog = new Dialog(an, R.style.app_dialog);
			mdialog.setCancelable(true);
			mdialog.setOnCancelListener(new OneBtnCancelListener(dialogInfo, mdialog));
			OneButtonDialogView view = new OneButtonDialogView(an);
			view.setTitleAndMsg(dialogInfo.dismissOnClick, dialogInfo.title, dialogInfo.message);
			OneBtnClickListener listener = new OneBtnClickListener(dialogInfo, mdialog);
			view.setButton(dialogInfo.buttonText, listener);
			mdialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mdialog.setOwnerActivity(an);
			mdialog.getWindow().setLayout(-1, -2);
			if (!an.isFinishing()) {
				mdialog.show();
				if(!dialogInfo.cancelable){
					an.setDialog(mdialog);
				}
			}
		}
	}
	
	
}
