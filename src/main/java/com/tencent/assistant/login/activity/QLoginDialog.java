/*
 * Collects a uin and a password, shows a WxLoginView, and reacts to login events. onCreate reads
 * the login flags and source from the extras, binds the views, refills the uin when one was passed
 * in, and sends a detailed statistic. Event 1084 hands over to the image-code dialog, 1085 closes
 * the dialog and its activity, and 1086 re-enables input and shows the error. The listener classes
 * reach the private fields through the static accessors.
 */
package com.tencent.assistant.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.login.utils.Bit;
import com.tencent.assistant.login.view.WxLoginView;
import com.tencent.assistant.utils.XLog;

import com.tencent.qqappmarket.hd.R;
import unnamed.LoginDialogCancelListener;
import unnamed.LoginDialogClickListener;
import unnamed.LoginDialogShowKeyboardTask;

public class QLoginDialog extends QBaseDialog
{
  private static final String TAG = QLoginDialog.class.getSimpleName();
  private RelativeLayout loginButton;
  private RelativeLayout cancelButton;
  private EditText uinInput;
  private EditText passwordInput;
  private View.OnClickListener clickListener = new LoginDialogClickListener(this);
  private int loginFlags;
  private int from;
  private WxLoginView wxLoginView;
  private boolean available;

  public static int getFrom(QLoginDialog dialog)
  {
    return dialog.from;
  }

  public static boolean setAvailable(QLoginDialog dialog, boolean available)
  {
    dialog.available = available;
    return available;
  }

  public static EditText getUinInput(QLoginDialog dialog)
  {
    return dialog.uinInput;
  }

  public static void enableButtons(QLoginDialog dialog, boolean enabled)
  {
    dialog.setButtonsEnabled(enabled);
  }

  public static EditText getPasswordInput(QLoginDialog dialog)
  {
    return dialog.passwordInput;
  }

  public QLoginDialog(Context context, Bundle extras)
  {
    super(context, extras);
    // Let touches outside the dialog reach the window behind it.
    getWindow().addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.q_login_dialog);
    if (getExtras() != null)
    {
      // -1 is the fallback for a missing key. With no extras at all, both fields stay 0.
      this.loginFlags = getExtras().getInt(AppConst.LOGIN_TYPE_KEY, -1);
      this.from = getExtras().getInt(AppConst.FROM_KEY, -1);
    }
    initViews();
    restoreUin();
    StatisticManager.reportDetailed("_1_13", "_2_55", null, null, null, null, "6", "_1_13", "_2_55", null, null, null, "2");
  }

  public int getDialogId()
  {
    // Returns 201203 when FLAG_4 is clear and WeChat is ready, and 201204 otherwise. The opposite
    // condition hides wxLoginView in initViews.
    if ((!Bit.hasFlag(this.loginFlags, AppConst.FLAG_4)) && (isWeChatReady()))
      return 201203;
    return 201204;
  }

  public void onStart()
  {
    super.onStart();
    if ((this.screenHeight >= 1280) && (this.available));
  }

  protected void onStop()
  {
    super.onStop();
  }

  private void initViews()
  {
    this.passwordInput = ((EditText)findViewById(R.id.password_input));
    this.uinInput = ((EditText)findViewById(R.id.uin_input));
    this.loginButton = ((RelativeLayout)findViewById(R.id.cancel_button));
    this.cancelButton = ((RelativeLayout)findViewById(R.id.login_button));
    this.loginButton.setTag(R.id.click_slot_tag, "03_002");
    this.loginButton.setOnClickListener(this.clickListener);
    this.cancelButton.setTag(R.id.click_slot_tag, "03_001");
    this.cancelButton.setOnClickListener(this.clickListener);
    this.rootLayout = ((RelativeLayout)findViewById(R.id.root_layout));
    this.messageView = ((TextView)findViewById(R.id.message_view));
    this.iconView = ((ImageView)findViewById(R.id.icon_view_5));
    this.wxLoginView = ((WxLoginView)findViewById(R.id.wx_login_view));
    this.wxLoginView.setTextColor("#999999");
    this.wxLoginView.setTextSize(12.0F);
    if ((Bit.hasFlag(this.loginFlags, AppConst.FLAG_4)) || (!isWeChatReady()))
      this.wxLoginView.setVisibility(View.GONE);
    this.wxLoginView.setWxLoginClickCallback(this.clickListener);
    setOnCancelListener(new LoginDialogCancelListener(this));
  }

  protected void restoreUin()
  {
    // A uin passed in, for example by QCodeDialog, is filled in and focus moves to the password
    // field.
    if ((getExtras() != null) && (getExtras().containsKey("uin")))
    {
      this.uinInput.setText(getExtras().getString("uin"));
      this.passwordInput.requestFocus();
    }
  }

  private void scheduleFocus()
  {
    // Posts LoginDialogShowKeyboardTask on the plugin handler to run 500 ms later.
    PluginLoginIn.getHandler().postDelayed(new LoginDialogShowKeyboardTask(this), 500L);
  }

  public void handleUIEvent(Message msg)
  {
    XLog.info(TAG, "msg.what=" + msg.what);
    // Default comes first in this switch. Unknown ids return at once, 1084 and 1085 return from
    // their own cases, and 1086 drops out of the switch into the failure handling after it.
    switch (msg.what)
    {
    default:
      return;
    case 1084:
      XLog.info(TAG, "wtlogin need image");
      // A null extras bundle is replaced so the message's bundle can still be passed on. putAll
      // writes the login data over existing keys. dialog_code 1 makes LoginActivity open
      // QCodeDialog, and the old error text is removed so its onStart shows none.
      Bundle bundle = getExtras();
      if (bundle == null)
        bundle = new Bundle();
      bundle.putAll((Bundle)msg.obj);
      bundle.putInt("dialog_code", 1);
      bundle.remove(AppConst.ERROR_MSG_KEY);
      Intent intent = new Intent(getOwnerActivity(), LoginActivity.class);
      intent.putExtras(bundle);
      getContext().startActivity(intent);
      dismiss();
      if (getOwnerActivity() != null)
        getOwnerActivity().finish();
      return;
    case 1085:
      XLog.info(TAG, "wtlogin success");
      dismiss();
      if (getOwnerActivity() != null)
        getOwnerActivity().finish();
      return;
    case 1086:
    }
    XLog.info(TAG, "wtlogin fail");
    setButtonsEnabled(true);
    // The password is kept only when arg1 is -1000. On any other failure it is cleared, then the
    // keyboard task is scheduled and the message shown.
    if (msg.arg1 != -1000)
      this.passwordInput.setText("");
    scheduleFocus();
    showMessage((String)msg.obj);
  }

  public void registerListeners()
  {
    PluginLoginIn.getEventController().addUIListener(1085, this);
    PluginLoginIn.getEventController().addUIListener(1086, this);
    PluginLoginIn.getEventController().addUIListener(1084, this);
  }

  public void unregisterListeners()
  {
    PluginLoginIn.getEventController().removeUIListener(1085, this);
    PluginLoginIn.getEventController().removeUIListener(1086, this);
    PluginLoginIn.getEventController().removeUIListener(1084, this);
  }

  /**
   * Turns all five inputs on or off together, including the WeChat view through setWxEnable.
   * Outside classes reach it through enableButtons.
   */
  private void setButtonsEnabled(boolean enabled)
  {
    this.cancelButton.setEnabled(enabled);
    this.loginButton.setEnabled(enabled);
    this.passwordInput.setEnabled(enabled);
    this.uinInput.setEnabled(enabled);
    this.wxLoginView.setWxEnable(enabled);
  }
}
