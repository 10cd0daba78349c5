package com.tencent.assistant.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.utils.XLog;

import java.util.Map;

import unnamed.DialogHideViewTask;

/**
 * Base for the login dialogs. It ties event registration to window attachment, sizes the window on
 * start, and shows a transient message bar. Subclasses must assign the bar's views.
 */
public abstract class QBaseDialog extends Dialog
  implements UIEventListener
{
  public RelativeLayout rootLayout;
  protected TextView messageView;
  protected ImageView iconView;
  protected int screenHeight;
  protected final int defaultWidth = 350;
  protected int maxWidth;
  protected Bundle extras;
  protected float verticalMargin = 0.0F;

  public QBaseDialog(Context paramContext, Bundle paramBundle)
  {
    super(paramContext, 2131427354);
    setExtras(paramBundle);
  }

  public abstract void registerListeners();

  public abstract void unregisterListeners();

  public void handleUIEvent(Message paramMessage)
  {
  }

  /**
   * Listeners live only while attached, so a dismissed dialog stops getting events without extra
   * cleanup.
   */
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    registerListeners();
  }

  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    unregisterListeners();
  }

  public void onStart()
  {
    super.onStart();
    XLog.info("Alex", ">>onStart>>");
    Window localWindow = getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    localLayoutParams.gravity = 17;
    Display localDisplay = localWindow.getWindowManager().getDefaultDisplay();
    // Width is 98.3% of the display, e.g. 1080 px gives 1061 px.
    int i = (int)(0.983D * localDisplay.getWidth());
    localLayoutParams.width = i;
    localLayoutParams.verticalMargin = this.verticalMargin;
    // Only set here, so it reads 0 before the first onStart.
    this.screenHeight = localDisplay.getHeight();
    localWindow.setAttributes(localLayoutParams);
    setCanceledOnTouchOutside(true);
    Bundle localBundle = getExtras();
    String str1 = null;
    // An error passed in through the extras is shown as soon as the dialog starts.
    if (localBundle != null) {
      str1 = localBundle.getString(AppConst.ERROR_MSG_KEY);
    }
    if (!TextUtils.isEmpty(str1)) {
      showMessage(str1);
      localBundle.remove(AppConst.ERROR_MSG_KEY);
    }
  }

  protected void computeMaxWidth()
  {
    // Computed lazily from showMessage; e.g. a 1080 px display gives 648.
    this.maxWidth = (int)(0.6D * getWindow().getWindowManager().getDefaultDisplay().getWidth());
  }

  public int getDialogId()
  {
    return 2000;
  }

  public int getPreActivityTag()
  {
    // Without extras or the key, the tag falls back to 2000, the same as the base dialog id.
    if (getExtras() != null) {
      return getExtras().getInt("preActivityTagName", 2000);
    }
    return 2000;
  }

  public void reportShow()
  {
    PluginLoginIn.reportSt(getDialogId(), getPreActivityTag(), "-1", 100, (byte)0, null);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    reportShow();
  }

  /**
   * Does nothing until messageView, rootLayout and iconView are assigned, or when the text is null
   * or empty. A positive delay schedules a hide task; zero or less leaves the message up.
   */
  public void showMessage(String paramString, long paramLong, boolean paramBoolean)
  {
    if ((this.messageView == null) || (this.rootLayout == null) || (this.iconView == null) || (TextUtils.isEmpty(paramString)))
      return;
    // 0 means not yet computed. If it still computes to 0, the view keeps its own limit.
    if (this.maxWidth == 0)
      computeMaxWidth();
    if (this.maxWidth != 0)
      this.messageView.setMaxWidth(this.maxWidth);
    this.messageView.setText(paramString);
    this.rootLayout.setVisibility(0);
    if (paramBoolean)
      this.iconView.setVisibility(0);
    else
      this.iconView.setVisibility(8);
    if (paramLong > 0L)
      PluginLoginIn.getHandler().postDelayed(new DialogHideViewTask(this), paramLong);
  }

  public void showMessage(String paramString)
  {
    // Hides after 2000 ms, with the icon shown.
    showMessage(paramString, 2000L, true);
  }

  protected boolean isWeChatReady()
  {
    return (PluginLoginIn.isApkInstalled("com.tencent.mm", 350)) && (PluginLoginIn.isWeChatInstalled());
  }

  public void reportEvent(String paramString, Map paramMap)
  {
    PluginLoginIn.reportSt(getDialogId(), getPreActivityTag(), paramString, 200, (byte)1, paramMap);
  }

  public void setExtras(Bundle paramBundle)
  {
    this.extras = paramBundle;
  }

  public Bundle getExtras()
  {
    return this.extras;
  }
}
