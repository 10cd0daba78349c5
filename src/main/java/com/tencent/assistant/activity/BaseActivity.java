/*
 * Base for the app's activities: it records which activity is current, reports launch and
 * return-to-foreground statistics, and registers receivers for the exit-app and USB-event actions.
 * Static fields are shared by every instance. Push extras read in onCreate or onNewIntent are
 * consumed once by the next onStart, and a handler message queued 100 ms after onStop is cancelled
 * by any onStart that comes first. Registrations come in lifecycle pairs: the exit receiver lives
 * from onCreate to onDestroy, the USB receiver from onResume to onPause. Subclasses can override
 * getDefaultTagId, getPageType, shouldReportStartup, getExtraData, getCfrData and initAppState to
 * change reporting and back-key handling.
 */
package com.tencent.assistant.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.MobileAccelerateAnimActivity;
import com.qq.AppService.AstApp;
import com.qq.st.ScreenObserver;
import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.receiver.USBEventReceiver;
import com.tencent.assistant.st.BusinessSTManager;
import com.tencent.assistant.st.STGlobal;
import com.tencent.assistant.st.STManager;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.assistant.utils.FunctionUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.WebviewHackUtils;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivityBroadcastReceiver;
import unnamed.BaseActivityCleanupTask;
import unnamed.BaseActivityDevSettingsDialog;
import unnamed.BaseActivityIntentReceiver;
import unnamed.BaseActivityScreenListener;
import unnamed.BaseActivityMessageHandler;
import unnamed.BaseActivityStorageWarningTask;
import unnamed.BaseActivityViewClickListener;

public class BaseActivity extends Activity
{
  /**
   * Set from each intent's "push_start_path" extra and sent as the start path when onStart
   * consumes a push launch.
   */
  protected static volatile String pushStartPath;
  /**
   * true until the first onResume of any instance in the process.
   */
  private static boolean firstLaunch = true;
  private static boolean startupFlag = false;
  /**
   * -1 until the first onStart, then 1 or 0 from isNeedsUpdate; it is set once per process.
   */
  private static volatile int networkState = -1;
  /**
   * -1 until the first onCreate, then 1 if AstApp.startupDone was true at that moment, else 0.
   */
  private static volatile int storageState = -1;
  /**
   * readPushExtras sets it and onStart clears it after reporting, so one push open is reported
   * once.
   */
  private static volatile boolean isFromPush = false;
  /**
   * Time of the last storage check in milliseconds; the initial 0 lets the first checkSpace run.
   */
  private static volatile long lastSpaceCheckTime = 0L;
  /**
   * Receives message 10086 queued from onStop. Being static, a message queued by one activity can
   * be removed by another activity's onStart.
   */
  private static Handler statHandler = new BaseActivityMessageHandler();
  private List pendingList = new ArrayList();
  private LinearLayout popupLayout = null;
  private LayoutInflater layoutInflater = null;
  private PopupWindow popupWindow = null;
  private BaseActivityViewClickListener popupHelper = null;
  private BroadcastReceiver exitAppReceiver = new BaseActivityBroadcastReceiver(this);
  private BroadcastReceiver usbEventReceiver = new BaseActivityIntentReceiver(this);
  private Dialog dialog;
  protected View contentView;
  /**
   * Defaults to 2000 and is replaced in onCreate by the "preActivityTagName" extra.
   */
  private int preActivityTag = 2000;
  /**
   * hostPackageName and isFromPushClick come from the intent extras; either one makes the back key
   * finish this activity directly. A missing "hostpname" extra leaves null, which
   * TextUtils.isEmpty treats as empty.
   */
  protected String hostPackageName = "";
  protected boolean isFromPushClick = false;
  private ScreenObserver screenObserver;
  private boolean finishRequested = false;

  /**
   * Static bridges let code holding the activity call these private methods.
   */
  public static void runDailyStartupUpload(BaseActivity activity)
  {
    activity.uploadDailyStartup();
  }

  public static void runPostLaunch(BaseActivity activity)
  {
    activity.onPostLaunch();
  }

  private void initScreenObserver()
  {
    this.screenObserver = new ScreenObserver(this);
    this.screenObserver.setListener(new BaseActivityScreenListener(this));
  }

  /**
   * Reports "_1_35" when today (year, Calendar field 1, then day of year, field 6) is later than the
   * stored day. On the first run the stored value defaults to now, so nothing is sent.
   */
  private void uploadDailyStartup()
  {
    SharedPreferences prefs = getSharedPreferences("statis_startup", MODE_PRIVATE);
    long now = System.currentTimeMillis();
    long lastUpload = prefs.getLong("last_startup_upload", now);
    Calendar lastDay = Calendar.getInstance();
    Calendar today = Calendar.getInstance();
    lastDay.setTimeInMillis(lastUpload);
    today.setTimeInMillis(now);
    // Example: a last upload on day 40 and now day 41 of the same year reports; December 31
    // followed by January 1 reports through the year test; two opens on the same day report only
    // once.
    if ((today.get(1) > lastDay.get(1))
        || ((today.get(1) == lastDay.get(1)) && (today.get(6) > lastDay.get(6))))
    {
      reportScreenStatistics("_1_35");
      // reportScreenStatistics has already stored the time under this key, so this write stores
      // the same day again.
      prefs.edit().putLong("last_startup_upload", now).commit();
    }
  }

  private void onPostLaunch()
  {
  }

  public View getContentView()
  {
    return this.contentView;
  }

  /**
   * Shows a non-cancelable two-button dialog built from the usb_debug_dialog strings, but only
   * when this instance is the current activity. The show time is saved only when
   * showTwoButtonDialog reports the dialog was shown.
   */
  public void showExitDialog(Intent intent)
  {
    if ((AstApp.getCurrentActivity() != null) && (AstApp.getCurrentActivity() == this))
    {
      AppConst.TwoBtnDialogInfo dialogInfo = new BaseActivityDevSettingsDialog(this);
      dialogInfo.cancelable = false;
      dialogInfo.message = Html.fromHtml(getString(R.string.usb_debug_dialog_message));
      dialogInfo.leftText = getString(R.string.usb_debug_dialog_cancel);
      dialogInfo.rightText = getString(R.string.usb_debug_dialog_ok);
      dialogInfo.dismissOnClick = true;
      dialogInfo.title = getString(R.string.usb_debug_dialog_title);
      if (DialogUtils.showTwoButtonDialog(dialogInfo))
        Settings.getInstance().setUsbDialogShowTime(System.currentTimeMillis());
    }
  }

  /**
   * Does nothing when the activity is already finishing, so repeated calls do not call finish
   * twice.
   */
  public void finishIfVisible(Intent intent)
  {
    if (isFinishing())
      return;
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Hardware acceleration is enabled except on these models
    if ((!Build.MODEL.equals("Readboy_G30")) && (!Build.MODEL.equals("Colorfly E708 Q1"))
        && (!Build.MODEL.equals("E708 Q1")) && (!Build.MODEL.equals("Readboy_G100"))
        && (!Build.MODEL.equals("P6-U06")) && (!Build.MODEL.equals("P770")) && (!Build.MODEL.equals("SM-P600")))
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    // The exit receiver is registered here and unregistered in onDestroy; a failure to register is
    // ignored.
    IntentFilter filter = new IntentFilter("com.tencent.android.qqdownloader.action.EXIT_APP");
    filter.addCategory("android.intent.category.DEFAULT");
    try
    {
      registerReceiver(this.exitAppReceiver, filter);
    }
    catch (Throwable e)
    {
    }
    this.layoutInflater = ((LayoutInflater)getSystemService("layout_inflater"));
    readPushExtras(getIntent());
    // Only the caller tag -1000 is used as the scene id. Any other value, including the 2000
    // default, falls back to getDefaultTagId.
    int callerTag = getIntent().getIntExtra("preActivityTagName", 2000);
    if (callerTag == -1000)
      STGlobal.setSceneId(callerTag);
    else
      STGlobal.setSceneId(getDefaultTagId());
    // The cleanup task runs on a background thread, and only while AstApp reports that the root
    // check has not been done.
    if (!AstApp.isRootChecked())
      TemporaryThreadManager.getInstance().execute(new BaseActivityCleanupTask(this));
    // Must run before reportStartup, which reads preActivityTag.
    readPreActivityTag();
    if (shouldReportStartup())
      reportStartup();
    WebviewHackUtils.applyHack();
    // Set once per process: later activities keep the first value.
    if (storageState == -1)
      storageState = AstApp.startupDone ? 1 : 0;
    initScreenObserver();
  }

  /**
   * Called from onResume and paired with unregisterUsbReceiver in onPause. Any Throwable from
   * registering is swallowed, as is one from unregistering a receiver that was never registered.
   */
  private void registerUsbReceiver()
  {
    IntentFilter filter = new IntentFilter("com.tencent.android.qqdownloader.action.USB_EVENT_ACTION");
    filter.addCategory("android.intent.category.DEFAULT");
    try
    {
      registerReceiver(this.usbEventReceiver, filter);
      return;
    }
    catch (Throwable e)
    {
    }
  }

  private void unregisterUsbReceiver()
  {
    try
    {
      unregisterReceiver(this.usbEventReceiver);
      return;
    }
    catch (Throwable e)
    {
    }
  }

  /**
   * Also called from onNewIntent, so a reused activity picks up new push extras. A missing boolean
   * reads as false and a missing string as null. Because isFromPush and pushStartPath are static,
   * they affect whichever activity reaches onStart next.
   */
  private void readPushExtras(Intent intent)
  {
    if (intent != null)
    {
      Bundle extras = intent.getExtras();
      if (extras != null)
      {
        this.isFromPushClick = extras.getBoolean("is_from_push_click");
        isFromPush = this.isFromPushClick;
        this.hostPackageName = extras.getString("hostpname");
        pushStartPath = extras.getString("push_start_path");
        XLog.debug("baseActivity", "isFromPush = " + this.isFromPushClick + " pushPath = " + pushStartPath);
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    readPushExtras(intent);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    unregisterUsbReceiver();
    // Dismisses the dialog last passed to setDialog each time the activity pauses.
    if (this.dialog != null)
      this.dialog.dismiss();
  }

  @Override
  protected void onStop()
  {
    // Queues message 10086 for 100 ms later; an onStart before then removes it.
    statHandler.sendEmptyMessageDelayed(10086, 100L);
    super.onStop();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    // Filled only on the first onStart in the process.
    if (networkState == -1)
      networkState = AstApp.getInstanceBlocking().isNeedsUpdate() ? 1 : 0;
    statHandler.removeMessages(10086);
    // Marks the app foreground before the reporting checks below.
    initAppState();
    XLog.debug("baseActivity", "AstApp.getCurActivity() = " + AstApp.getCurrentActivity());
    XLog.debug("baseActivity", "AstApp.isFontBackChanged = " + AstApp.stateChanged + " AstApp.self().isAppFront() = " + AstApp.getInstanceBlocking().getForeground());
    // MobileAccelerateAnimActivity instances skip the _1_36 and _1_35 reports but still report
    // push opens.
    boolean isAccelerateAnim = this instanceof MobileAccelerateAnimActivity;
    // getCurrentActivity still holds the previous activity here, because this one is recorded only
    // at the end. No current activity and no push reports _1_36. A current activity with a
    // foreground change reports _1_35. A push open in either case reports its own start path once.
    if (AstApp.getCurrentActivity() == null)
    {
      if (isFromPush)
      {
        isFromPush = false;
        reportScreenStatistics(pushStartPath);
        XLog.debug("baseActivity", "==========isPush======1======");
      }
      else if (!isAccelerateAnim)
      {
        reportScreenStatistics("_1_36");
        XLog.debug("baseActivity", "==========isPush======2======");
      }
    }
    else if (isFromPush)
    {
      isFromPush = false;
      reportScreenStatistics(pushStartPath);
      XLog.debug("baseActivity", "==========isPush======3======");
    }
    else if ((AstApp.stateChanged) && (AstApp.getInstanceBlocking().getForeground()) && (!isAccelerateAnim))
    {
      XLog.debug("baseActivity", "==========isPush======4======");
      reportScreenStatistics("_1_35");
    }
    // Must stay after the checks above, which depend on the previous value.
    AstApp.setCurrentActivity(this);
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Only the first resume in the process changes these flags.
    if (firstLaunch)
    {
      firstLaunch = false;
      startupFlag = true;
    }
    registerUsbReceiver();
    // Runs after the USB receiver is registered.
    USBEventReceiver.triggerIfRecent(this);
    checkSpace();
  }

  private void reportScreenStatistics(String startPath)
  {
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    SharedPreferences prefs = getSharedPreferences("device_info", MODE_PRIVATE);
    int width = prefs.getInt("screen_width", -1);
    int height = prefs.getInt("screen_height", -1);
    // Stored sizes of 30 px or less, including the -1 default, are replaced by the current display
    // metrics and saved, so later reports reuse the measured size.
    if (height <= 30)
    {
      height = metrics.heightPixels;
      prefs.edit().putInt("screen_height", height).commit();
    }
    if (width <= 30)
    {
      width = metrics.widthPixels;
      prefs.edit().putInt("screen_width", width).commit();
    }
    float xDpi = ViewUtils.getXDpi();
    float yDpi = ViewUtils.getYDpi();
    // Screen diagonal in inches from pixel size and dpi
    double widthInchesSquared = Math.pow(width / xDpi, 2.0D);
    // Example: 1280x800 px at 160 dpi on both axes gives 8 and 5 inches, so the diagonal is
    // sqrt(89), about 9.43. The size string puts the larger side first, "1280X800".
    StatisticManager.reportTriple("" + Math.sqrt(Math.pow(height / yDpi, 2.0D) + widthInchesSquared), width > height ? width + "X" + height : height + "X" + width, startPath);
    // Every report also stores last_startup_upload, so uploadDailyStartup treats today as already
    // reported.
    getSharedPreferences("statis_startup", MODE_PRIVATE).edit().putLong("last_startup_upload", System.currentTimeMillis()).commit();
  }

  /**
   * Overridable; it marks the app as foreground and sends event 1032 through AstApp's event
   * dispatcher.
   */
  protected void initAppState()
  {
    AstApp.getInstanceBlocking().setForegroundState(true, 0);
    AstApp.getInstanceBlocking().getEventDispatcher().sendEmptyMessage(1032);
  }

  @Override
  protected void onDestroy()
  {
    // Balances the registration in onCreate.
    unregisterReceiver(this.exitAppReceiver);
    if (this.screenObserver != null)
      this.screenObserver.unregister();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Page type 0 returns false without calling super. Otherwise a launch from another package (a
    // non-empty hostPackageName) or from a push click finishes and consumes the key; every other
    // key goes to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (getPageType() == 0)
        return false;
      if ((!TextUtils.isEmpty(this.hostPackageName)) || (this.isFromPushClick))
      {
        finish();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Returns true without adding items, while onMenuOpened returning false stops the menu from
    // being displayed.
    return true;
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu)
  {
    return false;
  }

  /**
   * Any popup that is showing is dismissed first. Only a view whose id equals R.string.menu_exit
   * does anything further: it flushes pending statistics and then exits the app.
   */
  public void onViewClick(View view)
  {
    if (view != null)
    {
      if ((this.popupWindow != null) && (this.popupWindow.isShowing()))
        this.popupWindow.dismiss();
      clearPopup();
      switch (view.getId())
      {
      default:
        break;
      case R.string.menu_exit:
        STManager.getInstance().flushAll();
        FunctionUtils.exitApp(this);
        break;
      }
    }
  }

  private void clearPopup()
  {
  }

  /**
   * Needs GET_TASKS to be granted; a result of 0 is PERMISSION_GRANTED. The top activity of the
   * first running task decides the foreground state, false when it belongs to another package.
   * Without the permission or with no tasks, nothing changes.
   */
  public static void checkTopActivity()
  {
    if (AstApp.getInstanceBlocking().checkCallingOrSelfPermission("android.permission.GET_TASKS") == 0)
    {
      List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager)AstApp.getInstanceBlocking().getApplicationContext().getSystemService("activity")).getRunningTasks(1);
      if ((tasks != null) && (!tasks.isEmpty()))
      {
        if (!tasks.get(0).topActivity.getPackageName().equals(AstApp.getInstanceBlocking().getPackageName()))
          AstApp.getInstanceBlocking().setForegroundState(false, 0);
        else
          AstApp.getInstanceBlocking().setForegroundState(true, 0);
      }
    }
  }

  /**
   * A null argument is ignored and leaves the previous dialog in place.
   */
  public void setDialog(Dialog dialog)
  {
    if (dialog == null)
      return;
    this.dialog = dialog;
  }

  @Override
  public void finish()
  {
    super.finish();
  }

  /**
   * These defaults, tag 2000, page type 1 and startup reporting on, apply unless a subclass
   * overrides them.
   */
  public int getDefaultTagId()
  {
    return 2000;
  }

  public int getPageType()
  {
    return 1;
  }

  public int getPreActivityTag()
  {
    return this.preActivityTag;
  }

  protected void readPreActivityTag()
  {
    this.preActivityTag = getIntent().getIntExtra("preActivityTagName", 2000);
  }

  public boolean shouldReportStartup()
  {
    return true;
  }

  public String getExtraData()
  {
    return "";
  }

  public String getCfrData()
  {
    return "";
  }

  /**
   * Extra data and cfr data go into the map only when non-empty, so the base defaults send an
   * empty map. The report pairs this screen's tag with the caller's tag.
   */
  public void reportStartup()
  {
    Map params = new HashMap();
    if (!TextUtils.isEmpty(getExtraData()))
      params.put("tma_st_extradata", getExtraData());
    if (!TextUtils.isEmpty(getCfrData()))
      params.put("tma_st_cfr", getCfrData());
    BusinessSTManager.getInstance().reportAction(getDefaultTagId(), getPreActivityTag(), "-1", 100, (byte)0, params);
  }

  /**
   * Runs on each resume. lastSpaceCheckTime is static, so the hour limit covers all activities:
   * resuming another screen 30 minutes after a check starts no task.
   */
  private void checkSpace()
  {
    XLog.warn("BaseActivity", "BaseActivity checkSpace  ");
    long now = System.currentTimeMillis();
    // At most one check per hour
    if (now - lastSpaceCheckTime > 3600000L)
    {
      TemporaryThreadManager.getInstance().execute(new BaseActivityStorageWarningTask(this));
      lastSpaceCheckTime = now;
    }
  }
}
