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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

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

/**
 * Base for the app's activities. It tracks foreground and back-navigation state in static fields
 * shared by all instances, reports startup statistics, and registers the exit and USB receivers.
 */
public class BaseActivity extends Activity
{
  protected static volatile String pushStartPath;
  private static boolean firstLaunch = true;
  private static boolean startupFlag = false;
  /**
   * -1 means "not yet read". onStart and onCreate fill these once per process, and later
   * activities reuse the stored value.
   */
  private static volatile int networkState = -1;
  private static volatile int storageState = -1;
  private static volatile boolean isFromPush = false;
  private static volatile long lastSpaceCheckTime = 0L;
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
  private int preActivityTag = 2000;
  protected String hostPackageName = "";
  protected boolean isFromPushClick = false;
  private ScreenObserver screenObserver;
  private boolean finishRequested = false;

  public static void runDailyStartupUpload(BaseActivity paramActivity)
  {
    paramActivity.uploadDailyStartup();
  }

  public static void runPostLaunch(BaseActivity paramActivity)
  {
    paramActivity.onPostLaunch();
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
    SharedPreferences localSharedPreferences = getSharedPreferences("statis_startup", 0);
    long l1 = System.currentTimeMillis();
    long l2 = localSharedPreferences.getLong("last_startup_upload", l1);
    Calendar localCalendar1 = Calendar.getInstance();
    Calendar localCalendar2 = Calendar.getInstance();
    localCalendar1.setTimeInMillis(l2);
    localCalendar2.setTimeInMillis(l1);
    if ((localCalendar2.get(1) > localCalendar1.get(1))
        || ((localCalendar2.get(1) == localCalendar1.get(1)) && (localCalendar2.get(6) > localCalendar1.get(6))))
    {
      reportScreenStatistics("_1_35");
      localSharedPreferences.edit().putLong("last_startup_upload", l1).commit();
    }
  }

  private void onPostLaunch()
  {
  }

  public View getContentView()
  {
    return this.contentView;
  }

  public void showExitDialog(Intent paramIntent)
  {
    // The dialog is shown only by the activity that is current. The show time is saved only when
    // the dialog actually appeared.
    if ((AstApp.getCurrentActivity() != null) && (AstApp.getCurrentActivity() == this))
    {
      AppConst.TwoBtnDialogInfo localTwoBtnDialogInfo = new BaseActivityDevSettingsDialog(this);
      localTwoBtnDialogInfo.cancelable = false;
      localTwoBtnDialogInfo.message = Html.fromHtml(getString(2131362967));
      localTwoBtnDialogInfo.leftText = getString(2131362968);
      localTwoBtnDialogInfo.rightText = getString(2131362969);
      localTwoBtnDialogInfo.dismissOnClick = true;
      localTwoBtnDialogInfo.title = getString(2131362966);
      if (DialogUtils.showTwoButtonDialog(localTwoBtnDialogInfo))
        Settings.getInstance().setUsbDialogShowTime(System.currentTimeMillis());
    }
  }

  public void finishIfVisible(Intent paramIntent)
  {
    if (isFinishing())
      return;
    finish();
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Hardware acceleration is enabled except on these models
    if ((!Build.MODEL.equals("Readboy_G30")) && (!Build.MODEL.equals("Colorfly E708 Q1"))
        && (!Build.MODEL.equals("E708 Q1")) && (!Build.MODEL.equals("Readboy_G100"))
        && (!Build.MODEL.equals("P6-U06")) && (!Build.MODEL.equals("P770")) && (!Build.MODEL.equals("SM-P600")))
      getWindow().setFlags(16777216, 16777216);
    IntentFilter localIntentFilter = new IntentFilter("com.tencent.android.qqdownloader.action.EXIT_APP");
    localIntentFilter.addCategory("android.intent.category.DEFAULT");
    // Registration errors are swallowed so onCreate still completes. The matching unregister is in
    // onDestroy.
    try
    {
      registerReceiver(this.exitAppReceiver, localIntentFilter);
    }
    catch (Throwable localThrowable)
    {
    }
    this.layoutInflater = ((LayoutInflater)getSystemService("layout_inflater"));
    readPushExtras(getIntent());
    int i = getIntent().getIntExtra("preActivityTagName", 2000);
    // A caller tag of -1000 is kept as the scene id. Any other value, including a missing one,
    // uses this page's default tag.
    if (i == -1000)
      STGlobal.setSceneId(i);
    else
      STGlobal.setSceneId(getDefaultTagId());
    if (!AstApp.isRootChecked())
      TemporaryThreadManager.getInstance().execute(new BaseActivityCleanupTask(this));
    readPreActivityTag();
    if (shouldReportStartup())
      reportStartup();
    WebviewHackUtils.applyHack();
    // Set once per process from AstApp.startupDone: 1 if done, 0 if not.
    if (storageState == -1)
      storageState = AstApp.startupDone ? 1 : 0;
    initScreenObserver();
  }

  private void registerUsbReceiver()
  {
    IntentFilter localIntentFilter = new IntentFilter("com.tencent.android.qqdownloader.action.USB_EVENT_ACTION");
    localIntentFilter.addCategory("android.intent.category.DEFAULT");
    try
    {
      registerReceiver(this.usbEventReceiver, localIntentFilter);
      return;
    }
    catch (Throwable localThrowable)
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
    catch (Throwable localThrowable)
    {
    }
  }

  /**
   * Overwrites the static push flag and push path on every intent read, including from
   * onNewIntent. getString leaves hostPackageName null when the extra is absent.
   */
  private void readPushExtras(Intent paramIntent)
  {
    if (paramIntent != null)
    {
      Bundle localBundle = paramIntent.getExtras();
      if (localBundle != null)
      {
        this.isFromPushClick = localBundle.getBoolean("is_from_push_click");
        isFromPush = this.isFromPushClick;
        this.hostPackageName = localBundle.getString("hostpname");
        pushStartPath = localBundle.getString("push_start_path");
        XLog.debug("baseActivity", "isFromPush = " + this.isFromPushClick + " pushPath = " + pushStartPath);
      }
    }
  }

  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    readPushExtras(paramIntent);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Paired with registerUsbReceiver in onResume, so the receiver is active only while this
    // activity is resumed.
    unregisterUsbReceiver();
    if (this.dialog != null)
      this.dialog.dismiss();
  }

  @Override
  protected void onStop()
  {
    // Message 10086 is posted 100 ms later and removed again in onStart. Moving to another
    // activity of this app within 100 ms therefore cancels it.
    statHandler.sendEmptyMessageDelayed(10086, 100L);
    super.onStop();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    if (networkState == -1)
      networkState = AstApp.getInstanceBlocking().isNeedsUpdate() ? 1 : 0;
    statHandler.removeMessages(10086);
    initAppState();
    XLog.debug("baseActivity", "AstApp.getCurActivity() = " + AstApp.getCurrentActivity());
    XLog.debug("baseActivity", "AstApp.isFontBackChanged = " + AstApp.stateChanged + " AstApp.self().isAppFront() = " + AstApp.getInstanceBlocking().getForeground());
    boolean bool = this instanceof MobileAccelerateAnimActivity;
    // No current activity means the app is starting. A push launch reports its push path.
    // Otherwise "_1_36" is reported, except for MobileAccelerateAnimActivity.
    if (AstApp.getCurrentActivity() == null)
    {
      if (isFromPush)
      {
        // Cleared at once so a push launch is reported only one time.
        isFromPush = false;
        reportScreenStatistics(pushStartPath);
        XLog.debug("baseActivity", "==========isPush======1======");
      }
      else if (!bool)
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
    else if ((AstApp.stateChanged) && (AstApp.getInstanceBlocking().getForeground()) && (!bool))
    {
      XLog.debug("baseActivity", "==========isPush======4======");
      reportScreenStatistics("_1_35");
    }
    // Must run after the checks above, which need the previous current activity (or null).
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
    if (firstLaunch)
    {
      firstLaunch = false;
      startupFlag = true;
    }
    registerUsbReceiver();
    USBEventReceiver.triggerIfRecent(this);
    checkSpace();
  }

  private void reportScreenStatistics(String paramString)
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    SharedPreferences localSharedPreferences = getSharedPreferences("device_info", 0);
    int i = localSharedPreferences.getInt("screen_width", -1);
    int j = localSharedPreferences.getInt("screen_height", -1);
    // Stored sizes of 30 px or less, including the -1 default, count as unset and are replaced by
    // the live display metrics.
    if (j <= 30)
    {
      j = localDisplayMetrics.heightPixels;
      localSharedPreferences.edit().putInt("screen_height", j).commit();
    }
    if (i <= 30)
    {
      i = localDisplayMetrics.widthPixels;
      localSharedPreferences.edit().putInt("screen_width", i).commit();
    }
    float f1 = ViewUtils.getXDpi();
    float f2 = ViewUtils.getYDpi();
    // Screen diagonal in inches from pixel size and dpi
    double d1 = Math.pow(i / f1, 2.0D);
    // For example, 1280 x 800 px at 160 dpi gives sqrt(5² + 8²) ≈ 9.43 inches. The resolution is
    // written larger side first, "1280X800".
    StatisticManager.reportTriple("" + Math.sqrt(Math.pow(j / f2, 2.0D) + d1), i > j ? i + "X" + j : j + "X" + i, paramString);
    // Also resets the day used by uploadDailyStartup, so any screen report counts as that day's
    // upload.
    getSharedPreferences("statis_startup", 0).edit().putLong("last_startup_upload", System.currentTimeMillis()).commit();
  }

  protected void initAppState()
  {
    AstApp.getInstanceBlocking().setForegroundState(true, 0);
    AstApp.getInstanceBlocking().getEventDispatcher().sendEmptyMessage(1032);
  }

  @Override
  protected void onDestroy()
  {
    unregisterReceiver(this.exitAppReceiver);
    if (this.screenObserver != null)
      this.screenObserver.unregister();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramInt == 4)
    {
      // Page type 0 leaves back unhandled without calling super. Pages opened from another package
      // or a push click finish directly on back.
      if (getPageType() == 0)
        return false;
      if ((!TextUtils.isEmpty(this.hostPackageName)) || (this.isFromPushClick))
      {
        finish();
        return true;
      }
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    return true;
  }

  @Override
  public boolean onMenuOpened(int paramInt, Menu paramMenu)
  {
    return false;
  }

  public void onViewClick(View paramView)
  {
    if (paramView != null)
    {
      // The popup is dismissed before the click is handled, so it is not left showing over a
      // closing activity.
      if ((this.popupWindow != null) && (this.popupWindow.isShowing()))
        this.popupWindow.dismiss();
      clearPopup();
      switch (paramView.getId())
      {
      default:
        break;
      case 2131362353:
        // Pending statistics are flushed before the app exits.
        STManager.getInstance().flushAll();
        FunctionUtils.exitApp(this);
        break;
      }
    }
  }

  private void clearPopup()
  {
  }

  public static void checkTopActivity()
  {
    // getRunningTasks needs GET_TASKS; 0 means granted. The foreground flag follows whether the
    // top task's activity belongs to this package.
    if (AstApp.getInstanceBlocking().checkCallingOrSelfPermission("android.permission.GET_TASKS") == 0)
    {
      List<ActivityManager.RunningTaskInfo> localList = ((ActivityManager)AstApp.getInstanceBlocking().getApplicationContext().getSystemService("activity")).getRunningTasks(1);
      if ((localList != null) && (!localList.isEmpty()))
      {
        if (!localList.get(0).topActivity.getPackageName().equals(AstApp.getInstanceBlocking().getPackageName()))
          AstApp.getInstanceBlocking().setForegroundState(false, 0);
        else
          AstApp.getInstanceBlocking().setForegroundState(true, 0);
      }
    }
  }

  public void setDialog(Dialog paramDialog)
  {
    // null is ignored, so an earlier dialog stays set and is still dismissed in onPause.
    if (paramDialog == null)
      return;
    this.dialog = paramDialog;
  }

  @Override
  public void finish()
  {
    super.finish();
  }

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

  public void reportStartup()
  {
    Map localHashMap = new HashMap();
    if (!TextUtils.isEmpty(getExtraData()))
      localHashMap.put("tma_st_extradata", getExtraData());
    if (!TextUtils.isEmpty(getCfrData()))
      localHashMap.put("tma_st_cfr", getCfrData());
    BusinessSTManager.getInstance().reportAction(getDefaultTagId(), getPreActivityTag(), "-1", 100, (byte)0, localHashMap);
  }

  private void checkSpace()
  {
    XLog.warn("BaseActivity", "BaseActivity checkSpace  ");
    long l = System.currentTimeMillis();
    // At most one check per hour
    if (l - lastSpaceCheckTime > 3600000L)
    {
      TemporaryThreadManager.getInstance().execute(new BaseActivityStorageWarningTask(this));
      lastSpaceCheckTime = l;
    }
  }
}
