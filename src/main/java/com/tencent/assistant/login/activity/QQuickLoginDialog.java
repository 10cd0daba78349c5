/*
 * Runs a quick login whose outcome arrives as an activity result and is passed to the WtLogin
 * helper. With FLAG_2, onCreate only calls showLoading(false). Without it, the login starts at
 * once: the progress bar is shown, event 1099 is sent, and QuickLoginStartTask runs on a worker
 * thread. LoginActivity forwards its onActivityResult here, where the returned buffer is decrypted
 * with the stored RSACrypt and cryptKey and passed to GetStWithPasswd. Every path through
 * handleActivityResult and handleUIEvent ends in dismissAndFinish.
 */
package com.tencent.assistant.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.login.WtLoginProcess;
import com.tencent.assistant.login.utils.Bit;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import com.tencent.qqappmarket.hd.R;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.RSACrypt;

import unnamed.QuickLoginDialogCancelListener;
import unnamed.QuickLoginDialogClickListener;
import unnamed.QuickLoginStartTask;

public class QQuickLoginDialog extends QBaseDialog
  implements UIEventListener
{
  private static final String TAG = QQuickLoginDialog.class.getSimpleName();
  // App id registered with the login service; fill in before use.
  private static final long LOGIN_APP_ID = 0L;
  private ProgressBar progressBar;
  private ImageView firstIcon;
  /**
   * These fields are written by helper classes through the static setters. handleActivityResult
   * reads them, using whatever cryptKey holds when the result arrives.
   */
  private RSACrypt rsaCrypt = null;
  private byte[] cryptKey = null;
  private byte[] cryptBuf = null;
  private ImageView secondIcon = null;
  private LinearLayout thirdPartyLayout = null;
  private LinearLayout mainLayout = null;
  private LinearLayout loadingLayout;
  private TextView titleView = null;
  private Context context = null;
  private View.OnClickListener clickListener = new QuickLoginDialogClickListener(this);
  private int loginFlags;
  private int fromSource;

  public static RSACrypt setRsaCrypt(QQuickLoginDialog dialog, RSACrypt crypt)
  {
    dialog.rsaCrypt = crypt;
    return crypt;
  }

  public static void finishDialog(QQuickLoginDialog dialog)
  {
    dialog.dismissAndFinish();
  }

  public static byte[] setCryptKey(QQuickLoginDialog dialog, byte[] key)
  {
    dialog.cryptKey = key;
    return key;
  }

  public static void beginLogin(QQuickLoginDialog dialog)
  {
    dialog.startLogin();
  }

  public static byte[] setCryptBuf(QQuickLoginDialog dialog, byte[] buf)
  {
    dialog.cryptBuf = buf;
    return buf;
  }

  public static int getFromSource(QQuickLoginDialog dialog)
  {
    return dialog.fromSource;
  }

  public static RSACrypt getRsaCrypt(QQuickLoginDialog dialog)
  {
    return dialog.rsaCrypt;
  }

  public static byte[] getCryptBuf(QQuickLoginDialog dialog)
  {
    return dialog.cryptBuf;
  }

  public QQuickLoginDialog(Context context, int paramInt, Bundle extras)
  {
    super(context, extras);
    this.context = context;
    setExtras(extras);
    if (getExtras() != null)
    {
      this.loginFlags = getExtras().getInt(AppConst.LOGIN_TYPE_KEY, -1);
      this.fromSource = getExtras().getInt(AppConst.FROM_KEY, -1);
    }
  }

  public int getDialogId()
  {
    // The constructor reads loginFlags, so reportShow in onCreate already sees them. With FLAG_2
    // the id is 201201 when FLAG_4 is clear and WeChat is ready, and 201202 otherwise. Without
    // FLAG_2 it is 201205.
    if (Bit.hasFlag(this.loginFlags, AppConst.FLAG_2))
    {
      if ((!Bit.hasFlag(this.loginFlags, AppConst.FLAG_4)) && (isWeChatReady()))
        return 201201;
      return 201202;
    }
    return 201205;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Set before the window is shown; QBaseDialog.onStart copies it into the window's
    // verticalMargin.
    this.verticalMargin = -0.04687F;
    setContentView(R.layout.q_quick_login_dialog);
    initViews();
    if (Bit.hasFlag(this.loginFlags, AppConst.FLAG_2))
      showLoading(false);
    else
      startLogin();
    StatisticManager.reportDetailed("_1_13", "_2_55", null, null, null, null, "6", "_1_13", "_2_55", null, null, null, "2");
  }

  private void initViews()
  {
    Log.i("alx", "[" + TAG + "] ---> initView");
    this.firstIcon = ((ImageView)findViewById(R.id.first_icon));
    this.secondIcon = ((ImageView)findViewById(R.id.second_icon));
    this.thirdPartyLayout = ((LinearLayout)findViewById(R.id.third_party_layout));
    this.mainLayout = ((LinearLayout)findViewById(R.id.main_layout));
    this.titleView = ((TextView)findViewById(R.id.title_view));
    PluginLoginIn.getMobileQVersionCode();
    // This test is an exact comparison, so the choose title appears only when loginFlags is
    // exactly FLAG_2. The other checks test single bits.
    if ((AppConst.FLAG_2 == this.loginFlags) && (isWeChatReady()))
      this.titleView.setText(this.context.getResources().getString(R.string.quick_login_choose_title));
    // When FLAG_4 is set or WeChat is not ready, the third-party layout is hidden and the main
    // layout's right padding is set to 0.
    if ((Bit.hasFlag(this.loginFlags, AppConst.FLAG_4)) || (!isWeChatReady()))
    {
      this.thirdPartyLayout.setVisibility(View.GONE);
      this.mainLayout.setPadding(this.mainLayout.getPaddingLeft(), this.mainLayout.getPaddingTop(), 0, this.mainLayout.getPaddingBottom());
    }
    this.firstIcon.setTag(R.id.click_slot_tag, "03_001");
    this.firstIcon.setOnClickListener(this.clickListener);
    this.secondIcon.setTag(R.id.click_slot_tag, "03_003");
    this.secondIcon.setOnClickListener(this.clickListener);
    this.progressBar = ((ProgressBar)findViewById(R.id.loading_bar));
    this.loadingLayout = ((LinearLayout)findViewById(R.id.loading_layout));
    setOnCancelListener(new QuickLoginDialogCancelListener(this));
  }

  private void showLoading(boolean loading)
  {
    // 0 is View.VISIBLE and 8 is View.GONE. The bar and loadingLayout always get opposite states:
    // true shows the bar and hides the layout. The null checks allow calls before initViews.
    int gone = 8;
    if (this.progressBar != null)
      this.progressBar.setVisibility(loading ? 0 : 8);
    if (this.loadingLayout != null)
      this.loadingLayout.setVisibility(!loading ? 0 : gone);
  }

  protected void onStop()
  {
    super.onStop();
  }

  private void startLogin()
  {
    showLoading(true);
    // Event 1099 is queued on the plugin dispatcher. QuickLoginStartTask then runs on a
    // TemporaryThreadManager thread instead of the UI thread.
    PluginLoginIn.getEventDispatcher().sendMessage(PluginLoginIn.getEventDispatcher().obtainMessage(1099));
    TemporaryThreadManager.getInstance().execute(new QuickLoginStartTask(this));
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data)
  {
    // resultCode 0 equals Activity.RESULT_CANCELED. The login process is told of the cancel before
    // the dialog closes.
    if (resultCode == 0)
    {
      WtLoginProcess.getInstance().notifyCancel();
      dismissAndFinish();
      return;
    }
    try
    {
      // A null data intent or null extras throws inside the try, and that case takes the failure
      // path in the catch.
      int ret = data.getExtras().getInt("quicklogin_ret");
      // A nonzero quicklogin_ret is reported as a failure carrying that code, along with a long
      // toast.
      if (ret != 0)
      {
        WtLoginProcess.getInstance().notifyFail("", new ErrMsg(ret, "快速登录", "快速登录失败", ""), -1);
        Toast.makeText(PluginLoginIn.getApplication().getApplicationContext(), getContext().getString(R.string.login_failed_toast), Toast.LENGTH_LONG).show();
        dismissAndFinish();
        return;
      }
      String uin = data.getExtras().getString("quicklogin_uin");
      byte[] buffer = data.getExtras().getByteArray("quicklogin_buff");
      // With no buffer there is nothing to decrypt, so failure code -1 is reported without a
      // toast.
      if (buffer == null)
      {
        WtLoginProcess.getInstance().notifyFail("", new ErrMsg(-1, "快速登录", "快速登录失败", ""), -1);
        dismissAndFinish();
        return;
      }
      WUserSigInfo sigInfo = new WUserSigInfo();
      // An RSACrypt is created here when no helper stored one. The engine is switched to MOBILEQ
      // before the helper call.
      if (this.rsaCrypt == null)
        this.rsaCrypt = new RSACrypt(getContext());
      PluginLoginIn.switchEngine(AppConst.IdentityType.MOBILEQ);
      sigInfo._fastLoginBuf = this.rsaCrypt.DecryptData(this.cryptKey, buffer);
      // The decrypted buffer goes in _fastLoginBuf, and the uin and LOGIN_APP_ID are passed with
      // it. The dialog closes right after the call.
      WtLoginProcess.getInstance().getLoginHelper().GetStWithPasswd(uin, LOGIN_APP_ID, 1L, WtLoginProcess.mMainSigMap, "", sigInfo);
      dismissAndFinish();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      XLog.writeLogToFile("err" + e.getMessage(), "login", true);
      Toast.makeText(PluginLoginIn.getApplication().getApplicationContext(), getContext().getString(R.string.login_failed_toast), Toast.LENGTH_LONG).show();
      WtLoginProcess.getInstance().notifyFail("", new ErrMsg(-1, "快速登录", "快速登录失败", e.getMessage()), -1);
      dismissAndFinish();
    }
  }

  public void registerListeners()
  {
    PluginLoginIn.getEventController().addUIListener(1085, this);
    PluginLoginIn.getEventController().addUIListener(1086, this);
  }

  public void unregisterListeners()
  {
    PluginLoginIn.getEventController().removeUIListener(1085, this);
    PluginLoginIn.getEventController().removeUIListener(1086, this);
  }

  public void handleUIEvent(Message msg)
  {
    // For 1086, msg.obj holds the error text, shown as a short toast. Every id this dialog is
    // registered for then closes it.
    switch (msg.what)
    {
    case 1086:
      String message = (String)msg.obj;
      Toast.makeText(PluginLoginIn.getApplication().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
      break;
    default:
      break;
    }
    dismissAndFinish();
  }

  /**
   * The shared exit path. dismiss removes the window, which calls onDetachedFromWindow and so
   * unregisters the listeners. The owner activity is finished when one is set.
   */
  private void dismissAndFinish()
  {
    dismiss();
    if (getOwnerActivity() != null)
      getOwnerActivity().finish();
  }
}
