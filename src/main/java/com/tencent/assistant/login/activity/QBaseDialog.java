/*
 * Base class for the login dialogs: it centres and sizes the window, reports a show statistic, and
 * shows short messages in a message area. Each subclass must bind rootLayout, messageView and
 * iconView after setting its content. It also implements registerListeners and
 * unregisterListeners, which run on window attach and detach. The extras bundle is shared state:
 * subclasses read login flags from it, and onStart uses up any error text stored under
 * ERROR_MSG_KEY. Both reporting methods tag their data with getDialogId and getPreActivityTag,
 * which subclasses override or feed.
 */
package com.tencent.assistant.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.utils.XLog;

import com.tencent.qqappmarket.hd.R;
import java.util.Map;

import unnamed.DialogHideViewTask;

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

  public QBaseDialog(Context context, Bundle extras)
  {
    super(context, R.style.app_dialog);
    setExtras(extras);
  }

  public abstract void registerListeners();

  public abstract void unregisterListeners();

  public void handleUIEvent(Message msg)
  {
  }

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
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.CENTER;
    Display display = window.getWindowManager().getDefaultDisplay();
    // Example: on a display 1080 pixels wide, 0.983 × 1080 = 1061.64, which is cut to a dialog
    // width of 1061.
    int width = (int)(0.983D * display.getWidth());
    params.width = width;
    params.verticalMargin = this.verticalMargin;
    this.screenHeight = display.getHeight();
    window.setAttributes(params);
    setCanceledOnTouchOutside(true);
    Bundle bundle = getExtras();
    String errorMessage = null;
    if (bundle != null) {
      errorMessage = bundle.getString(AppConst.ERROR_MSG_KEY);
    }
    // The error text is removed once shown, so a later onStart on the same bundle does not show it
    // again.
    if (!TextUtils.isEmpty(errorMessage)) {
      showMessage(errorMessage);
      bundle.remove(AppConst.ERROR_MSG_KEY);
    }
  }

  protected void computeMaxWidth()
  {
    // Messages are capped at 60% of the display width, for example 648 pixels on a 1080-pixel
    // display.
    this.maxWidth = (int)(0.6D * getWindow().getWindowManager().getDefaultDisplay().getWidth());
  }

  public int getDialogId()
  {
    return 2000;
  }

  public int getPreActivityTag()
  {
    if (getExtras() != null) {
      // Falls back to 2000, the same value the base getDialogId returns, when there are no extras
      // or the key is missing.
      return getExtras().getInt("preActivityTagName", 2000);
    }
    return 2000;
  }

  public void reportShow()
  {
    PluginLoginIn.reportSt(getDialogId(), getPreActivityTag(), "-1", 100, (byte)0, null);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    reportShow();
  }

  public void showMessage(String message, long hideDelay, boolean showIcon)
  {
    // Does nothing until a subclass has bound all three views, and also for null or empty text.
    if ((this.messageView == null) || (this.rootLayout == null) || (this.iconView == null) || (TextUtils.isEmpty(message)))
      return;
    // A maxWidth of zero means it has not been computed yet. If computing still gives zero, the
    // text view is left without a cap.
    if (this.maxWidth == 0)
      computeMaxWidth();
    if (this.maxWidth != 0)
      this.messageView.setMaxWidth(this.maxWidth);
    this.messageView.setText(message);
    this.rootLayout.setVisibility(View.VISIBLE);
    if (showIcon)
      this.iconView.setVisibility(View.VISIBLE);
    else
      this.iconView.setVisibility(View.GONE);
    // A positive delay posts DialogHideViewTask on the plugin handler. A zero or negative delay
    // leaves the message up until it is replaced. The one-argument overload uses 2000 ms and shows
    // the icon.
    if (hideDelay > 0L)
      PluginLoginIn.getHandler().postDelayed(new DialogHideViewTask(this), hideDelay);
  }

  public void showMessage(String message)
  {
    showMessage(message, 2000L, true);
  }

  protected boolean isWeChatReady()
  {
    return (PluginLoginIn.isApkInstalled("com.tencent.mm", 350)) && (PluginLoginIn.isWeChatInstalled());
  }

  public void reportEvent(String slot, Map params)
  {
    PluginLoginIn.reportSt(getDialogId(), getPreActivityTag(), slot, 200, (byte)1, params);
  }

  public void setExtras(Bundle extras)
  {
    this.extras = extras;
  }

  public Bundle getExtras()
  {
    return this.extras;
  }
}
