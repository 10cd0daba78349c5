/*
 * Shows one of three login dialogs picked from the launching intent, and closes them when the
 * activity is destroyed. A "dialog_code" of 1 opens QCodeDialog. Any other value, including the -1
 * default when the extra is missing, opens QQuickLoginDialog when
 * PluginLoginIn.getMobileQVersionCode() returns at least 83, and QLoginDialog otherwise. Each
 * dialog is given this activity as its owner, so it can finish the activity through
 * getOwnerActivity(). Activity results are passed only to the quick-login dialog.
 */
package com.tencent.assistant.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.login.utils.Bit;

import com.tencent.qqappmarket.hd.R;
import java.util.Random;

public class LoginActivity extends BaseActivity implements UIEventListener {
	private QCodeDialog codeDialog;
	private QQuickLoginDialog quickLoginDialog;
	private QLoginDialog loginDialog;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		switch (getIntent().getIntExtra("dialog_code", -1)) {
		case 1:
			codeDialog = new QCodeDialog(this, getIntent().getExtras());
			codeDialog.setOwnerActivity(this);
			codeDialog.show();
			break;
		default: {
			int versionCode = PluginLoginIn.getMobileQVersionCode();
			try {
				if (versionCode >= 83) {
					showQuickLoginDialog();
				} else {
					showLoginDialog();
				}
			} catch (Exception e) {
				int rand = new Random().nextInt(100);
				if (rand == 50) {
					throw new RuntimeException(e);
				} else {
					e.printStackTrace();
				}
			}
		}
		}
		// Registered after the dialog is created. onDestroy removes the same id before anything
		// else, so the controller never keeps a destroyed activity as a listener.
		PluginLoginIn.getEventController().addUIListener(1124, this);
	}

	@Override
	public void onDestroy() {
		PluginLoginIn.getEventController().removeUIListener(1124, this);
		super.onDestroy();
		if (quickLoginDialog != null && quickLoginDialog.isShowing()) {
			quickLoginDialog.dismiss();
			quickLoginDialog = null;
		}
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
		}
		if (codeDialog != null && codeDialog.isShowing()) {
			codeDialog.dismiss();
		}
	}

	/**
	 * The dialog is built at most once and never while the activity is finishing. The style
	 * argument is QQuickLoginDialog's quick_login_dialog when FLAG_1 is set or there are no
	 * extras, and app_dialog otherwise. Any error is wrapped and rethrown to onCreate.
	 */
	private void showQuickLoginDialog() throws Exception {
		if (quickLoginDialog == null) {

			try {
				if (!isFinishing()) {
					Bundle bundle = getIntent().getExtras();
					if (bundle != null) {
						int flags = bundle.getInt(AppConst.LOGIN_TYPE_KEY, -1);
						if (Bit.hasFlag(flags, AppConst.FLAG_2)) {
							quickLoginDialog = new QQuickLoginDialog(this, R.style.app_dialog, bundle);
						}

						if (Bit.hasFlag(flags, AppConst.FLAG_1)) {
							quickLoginDialog = new QQuickLoginDialog(this, R.style.quick_login_dialog, bundle);
						} else {
							quickLoginDialog = new QQuickLoginDialog(this, R.style.app_dialog, bundle);
						}
					} else {
						quickLoginDialog = new QQuickLoginDialog(this, R.style.quick_login_dialog, bundle);
					}
					quickLoginDialog.setOwnerActivity(this);
					quickLoginDialog.show();
				}
			} catch (Exception e) {
				throw new Exception(e);
			}
		}
	}

	private void showLoginDialog() throws Exception {
		try {
			if (!isFinishing()) {
				loginDialog = new QLoginDialog(this, getIntent().getExtras());
				loginDialog.setOwnerActivity(this);
				loginDialog.show();
			}
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the quick-login dialog handles results. When it is null, the result goes no further
		// than the super call.
		if (quickLoginDialog != null) {
			quickLoginDialog.handleActivityResult(requestCode, resultCode, data);
		}
	}

	public void handleUIEvent(Message msg) {
		switch (msg.what) {
		case 1124:

			break;
		}
	}

}
