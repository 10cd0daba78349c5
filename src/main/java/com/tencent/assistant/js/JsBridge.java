package com.tencent.assistant.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.WebView;
import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.qq.st.WebSTReport;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Global;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.activity.BrowserActivity;
import com.tencent.assistant.activity.GiftListActivity;
import com.tencent.assistant.activity.GiftPkgActivity;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo.DownloadState;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.login.LoginMoblieQEngine;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.GetDomainCapabilityEngine;
import com.tencent.assistant.module.GetSimpleAppInfoEngine;
import com.tencent.assistant.module.HttpAsyncTask;
import com.tencent.assistant.module.callback.GetDomainCapabilityCallback;
import com.tencent.assistant.module.callback.GetSimpleAppInfoCallback;
import com.tencent.assistant.module.callback.HttpRequestCallback;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.net.NetInfo;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.protocol.jce.AppSimpleDetail;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.st.BusinessSTManager;
import com.tencent.assistant.utils.CommonUtil;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.HttpUtil.ResponseData;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.assistant.utils.XLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityRefRunnable;
import unnamed.JsLoginRunnable;
import unnamed.AppEntry;

/**
 * Acts as its own listener for UI events, domain capability results, app info results and HTTP
 * results, so every asynchronous answer ends up in one of the response helpers below.
 */
public class JsBridge implements UIEventListener, GetDomainCapabilityCallback, GetSimpleAppInfoCallback, HttpRequestCallback
{
  /**
   * openLoginActivity compares the logintype parameter with string literals equal to these values
   * rather than with the constants.
   */
  private static final String LOGIN_TYPE_QUICK_WX = "QWX";
  private static final String LOGIN_TYPE_WX = "WX";
  private static final String LOGIN_TYPE_MOBILEQ = "MOBILEQ";
  private static final String LOGIN_TYPE_QUICK_MOBILEQ = "QMOBILEQ";
  private static final String LOGIN_TYPE_DEFAULT = "DEFAULT";
  /**
   * Same value that getVersion() returns and that the URL handler getVersion sends as the string
   * "1".
   */
  public static final int JSBRIDGE_VERSION = 1;
  /**
   * invoke uses this literal prefix when it rebuilds each callBatch entry into a URL of its own.
   */
  public static final String JS_BRIDGE_SCHEME = "js://";
  /**
   * invoke matches the host against the literal "callBatch", not against this constant.
   */
  private static final String CALL_BATCH_NAME = "callBatch";
  public static final String IS_INTERFACE_READY_NAME = "isInterfaceReady";
  /**
   * The handlers pass string literals equal to these names; the page must define a window function
   * with the same name, because callback skips any name that is not defined.
   */
  public static final String READY_CALLBACK_FUNCTION_NAME = "readyCallback";
  public static final String LOGIN_CALLBACK_FUNCTION_NAME = "loginCallback";
  public static final String USERFIT_CALLBACK_FUNCTION_NAME = "userFitCallback";
  public static final String STATE_CALLBACK_FUNCTION_NAME = "stateCallback";
  public static final String ACTIVITY_STATE_CALLBACK_FUNCTION_NAME = "activityStateCallback";
  public static final String BUTTON_CLICK_CALLBACK_FUNCTION_NAME = "clickCallback";
  public static final String SHARE_CALLBACK_FUNCTION_NAME = "shareCallback";
  public static final String FILE_CHOOSER_CALLBACK_FUNCTION_NAME = "fileChooserCallback";
  /**
   * Held weakly so the bridge does not keep a finished activity alive; recycle clears it, and most
   * users check get() for null before casting it to Activity or BaseActivity.
   */
  public WeakReference mActivityRef;
  /**
   * The application instance, not the activity, so starting an activity from it needs
   * FLAG_ACTIVITY_NEW_TASK, as openGiftDetail and openAppDetail add.
   */
  private Context mContext;
  private WebView mWebView;
  /**
   * Created lazily by the first store call and nulled by recycle; getStoreByKey and getAllStore
   * treat null as an empty store and answer "".
   */
  private HashMap mStoreData;
  /**
   * The byte limit for one stored value; store compares against the literal 16384 rather than this
   * field.
   */
  private static final long STORE_DATA_MAX_LENGTH = 16384L;
  /**
   * Maps a page seqid to the Bundle of method and callback name. sendHttpRequest adds the entry
   * and onRequestFinished removes it. If two requests share a seqid, the second bundle replaces
   * the first, so the first completion consumes it and the second completion is dropped.
   */
  private SparseArray mHttpReqMap = new SparseArray();
  /**
   * Holds the seqId, method and callback name of the most recent checkSelfUpdate call, overwriting
   * any earlier ones.
   */
  private Bundle mSelfUpdateReqBundle = null;
  /**
   * Set by refreshTicket and reported once by getUserLoginToken, which then resets it to false.
   */
  private boolean isRefreshTicket = false;
  /**
   * -1 means no pending request; handleUIEvent answers the 1067 and 1068 events only when msg.arg2
   * equals this value, and gray fails with -100 while it is positive.
   */
  private int authSeq = -1;
  private String authFuction = null;
  /**
   * Timestamps in milliseconds returned by getStatTime; startLoadTime and loadedTime stay 0 until
   * updateStartLoadTime and updateLoadedTime are called.
   */
  private long createTime;
  private long startLoadTime;
  private long loadedTime;
  /**
   * The key for every authorization check: loadAuthorization sets it, and authorize and
   * isInterfaceReady look it up in AuthrizeManger.
   */
  public String currentUrl;
  private GetSimpleAppInfoEngine getSimpleAppInfoEngine = new GetSimpleAppInfoEngine();
  
  /**
   * Maps the request id returned by requestSimpleAppInfo to an AppEntry holding the page request.
   * The success and fail callbacks remove the entry, so each request is answered at most once and
   * late or unknown ids are ignored.
   */
  private Map wantQueryAppModelHolderMap = new ConcurrentHashMap();
  private GetDomainCapabilityEngine getDomainCapabilityEngine = new GetDomainCapabilityEngine();
  
  /**
   * Package names collected by getAppInfo. Download events 1003 to 1013 reach the page only for
   * tasks whose package is in this set, and the set never shrinks.
   */
  private HashSet pkgs = new HashSet();

  /**
   * Registers for UI events and adds this bridge as a callback on both engines; recycle undoes
   * these steps, so every bridge built should be recycled or it keeps receiving events.
   */
  public JsBridge(Activity activity, WebView webView)
  {
    this.mActivityRef = new WeakReference(activity);
    this.mContext = AstApp.getInstanceBlocking();
    registerAuthEvent();
    this.getSimpleAppInfoEngine.addCallback(this);
    this.getDomainCapabilityEngine.addCallback(this);
    this.createTime = System.currentTimeMillis();
    this.mWebView = webView;
    if (this.mWebView != null) {
      // Drop the built-in searchBoxJavaBridge_ interface exposed by some WebView versions
      try {
      // getMethod throws NoSuchMethodException when the WebView class has no
      // removeJavascriptInterface, and the catch below only logs it, so construction still
      // completes.
      Method method = this.mWebView.getClass().getMethod("removeJavascriptInterface", new Class[] { String.class });
	      if (method != null) {
	        method.invoke(this.mWebView, new Object[] { "searchBoxJavaBridge_" });
	      }
      } catch (Exception e) {
      	e.printStackTrace();
      }
    }
  }
  
  /**
   * Returns false for a null or empty name, and otherwise checks the packages that getAppInfo has
   * recorded so far.
   */
  private boolean isPkgInCareList(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
  			
    return this.pkgs.contains(packageName);
  }

  public WeakReference getActivityRef()
  {
    return this.mActivityRef;
  }

  /**
   * Lifecycle notices go to the fixed activityStateCallback with seqid 0 and no method, so the
   * JSON carries no method key and the data is "onResume" or "onPause".
   */
  public void onResume() {
    response("activityStateCallback", 0, null, "onResume");
  }
  
  public void onPause() {
    response("activityStateCallback", 0, null, "onPause");
  }

  /**
   * The event ids here must match unRegisterAuthEvent one for one, or a recycled bridge stays
   * registered; 1069, 1070, 1090 and 1091 are registered but fall to the default case in
   * handleUIEvent.
   */
  private void registerAuthEvent()
  {
    AstApp.getInstanceBlocking().getEventController().addUIListener(1067, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1068, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1069, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1070, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1015, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1013, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1009, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1006, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1008, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1007, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1005, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1003, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1096, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1097, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1098, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1091, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1090, this);
    
    AstApp.getInstanceBlocking().getEventController().addUIListener(1104, this);
    AstApp.getInstanceBlocking().getEventController().addUIListener(1103, this);
  }

  private void unRegisterAuthEvent() {
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1067, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1068, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1069, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1070, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1015, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1013, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1009, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1006, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1008, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1007, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1005, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1003, this);

    AstApp.getInstanceBlocking().getEventController().removeUIListener(1096, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1097, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1098, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1091, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1090, this);
    
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1104, this);
    AstApp.getInstanceBlocking().getEventController().removeUIListener(1103, this);
  }

  /**
   * After this, handlers that check mActivityRef.get() do nothing, but mWebView is still set, so a
   * late callback can still load JavaScript into the view.
   */
  public void recycle() {
    if (this.mActivityRef != null) {
      this.mActivityRef.clear();
    }
    unRegisterAuthEvent();
    if (this.mStoreData != null) {
      this.mStoreData.clear();
      this.mStoreData = null;
    }
    if (this.getDomainCapabilityEngine != null)
      this.getDomainCapabilityEngine.removeCallback(this);
    if (this.getSimpleAppInfoEngine != null)
      this.getSimpleAppInfoEngine.removeCallback(this);
  }

  /**
   * Answers exactly like getVersion: data is the string "1".
   */
  public void domReady(Uri uri, int seqid, String method, String callbackFun)
  {
    getVersion(uri, seqid, method, callbackFun);
  }

  /**
   * Takes packagenames as a comma list and returns one JSON object that maps each trimmed name to
   * a string holding that app's JSON. For example "a, b" gives keys "a" and "b". Every name is
   * added to pkgs so that later download events for it are forwarded. An empty list or empty
   * callback name returns with no answer.
   */
  public void getAppInfo(Uri uri, int seqid, String method, String callbackFun) {
    String pkgs = uri.getQueryParameter("packagenames");
    if ((TextUtils.isEmpty(pkgs)) || (TextUtils.isEmpty(callbackFun))) {
      return;
    }

    // Any value of noupdateinfo, including an empty one, suppresses the update fields; only an
    // absent parameter gives null here.
    String bNoUpdate = uri.getQueryParameter("noupdateinfo");

    // String.split never returns null, and an input such as "," yields an empty array, so the
    // length check ends the call quietly.
    String[] pkgsArray = pkgs.split(",");
    if ((pkgsArray == null) || (pkgsArray.length == 0)) {
      return;
    }

    JSONObject result = new JSONObject();
    for (int i = 0; i < pkgsArray.length; i++) {
      String curPkgName = pkgsArray[i].trim();
      this.pkgs.add(curPkgName);
      if (Global.isDevStatus()) {
        Log.w("hd.dev", "getAppInfo[" + i + "]" + curPkgName);
      }
      LocalApkInfo localInfo = ApkResourceManager.getInstance().getApkInfoByPackage(curPkgName);
      try {
        JSONObject appInfo = new JSONObject();
        DownloadInfo taskInfo = null;
        if (0 == 0)
        {
          // Looks up the task with version code 0 and gray version code 0, so only the package
          // name decides the match as far as findApkTask allows.
          taskInfo = DownloadProxy.getInstance().findApkTask(curPkgName, 0, 0);
        }
        if (taskInfo != null) {
          AppConst.AppState state = AppRelatedDataProcesser.getDownloadAppState(taskInfo);
          appInfo.put("appstate", state);
          appInfo.put("downpercent", AppRelatedDataProcesser.getDownloadProgress(taskInfo, state));
        }
        if (localInfo != null) {
          appInfo.put("install", 1);
          appInfo.put("appName", localInfo.appLabel);
          appInfo.put("verCode", localInfo.versionCode);
          appInfo.put("verName", localInfo.versionName);
          appInfo.put("manifestMd5", localInfo.manifestMd5);
          appInfo.put("appId", localInfo.appId);
          if (bNoUpdate == null) {
            AppUpdateInfo appUpdateInfo = AppUpdateEngine.getInstance().getUpdateInfo(curPkgName);
            if (appUpdateInfo != null) {
              appInfo.put("canUpdate", 1);
              // saveByte is what a diff update saves: fileSize 10,000,000 with diffFileSize
              // 3,000,000 reports 7,000,000; without a diff it reports 0.
              if (appUpdateInfo.diffFileSize > 0L)
                appInfo.put("saveByte", appUpdateInfo.fileSize - appUpdateInfo.diffFileSize);
              else {
                appInfo.put("saveByte", 0);
              }
              appInfo.put("u_verCode", appUpdateInfo.versionCode);
              appInfo.put("u_verName", appUpdateInfo.versionName);
            } else {
              appInfo.put("canUpdate", 0);
            }
          }
        } else {
          appInfo.put("install", 0);
        }
        result.put(curPkgName, appInfo.toString());
      } catch (Exception e) {
        // A failure on one package sends -3 but the loop goes on, so the page can receive this
        // failure and then the final success for the remaining packages.
        responseFail(callbackFun, seqid, method, -3);
        Log.w("hd.dev", e.toString());
      }
    }
    if (Global.isDevStatus())
      Log.w("hd.dev", result.toString());
    response(callbackFun, seqid, method, result.toString());
  }

  /**
   * The url parameter is passed on unchecked and httpmethod defaults to GET; the answer comes
   * later through onRequestFinished.
   */
  public void sendHttpRequest(Uri uri, int seqid, String method, String callbackFun)
  {
    String url = uri.getQueryParameter("url");
    String reqMethod = uri.getQueryParameter("httpmethod");
    if (reqMethod == null) {
      reqMethod = "GET";
    }
    HttpAsyncTask task = new HttpAsyncTask(AstApp.getInstanceBlocking().getApplicationContext(), url, reqMethod, seqid, this);
    Bundle bundle = new Bundle();
    bundle.putInt("seqid", seqid);
    bundle.putString("method", method);
    bundle.putString("callbackFun", callbackFun);
    // The bundle is stored before execute so that the completion, whenever it arrives, can find
    // the callback by seqid.
    this.mHttpReqMap.append(seqid, bundle);
    task.execute(new Bundle[0]);
  }

  /**
   * Launches an app by packageName, or otherwise an activity by class name. The JSON extra
   * parameter becomes Bundle entries, and a success or -2 reply depends on whether the launch
   * reported success.
   */
  public void startOpenApp(Uri uri, int seqid, String method, String callbackFun) {
    String pkgName = uri.getQueryParameter("packageName");
    String className = uri.getQueryParameter("activityClassName");
    String extra = uri.getQueryParameter("extra");
    int currentPageId = TextUtil.parseIntOrZero(uri.getQueryParameter("scene"));
    int incomePageId = TextUtil.parseIntOrZero(uri.getQueryParameter("sourceScene"));
		
    // Missing or non-numeric scene and sourceScene parse to 0 and fall back to 2000 for the action
    // report.
    if (currentPageId == 0) {
      currentPageId = 2000;
    }

    if (incomePageId == 0) {
      incomePageId = 2000;
    }

    Bundle bundle = new Bundle();
    try {
      if (!TextUtils.isEmpty(extra)) {
        JSONObject extraJson = new JSONObject(extra);
        Iterator keys = extraJson.keys();

        while (keys.hasNext()) {
          String value = (String)keys.next();
          Object obj = extraJson.opt(value);
          // Only boxed number types and strings are copied; booleans, nested objects, arrays and
          // JSON null have no branch and are skipped silently.
          if ((obj instanceof Integer)) {
            bundle.putInt(value, ((Integer)obj).intValue());
          } else if ((obj instanceof String)) {
            bundle.putString(value, (String)obj);
          } else if ((obj instanceof Long)) {
            bundle.putLong(value, ((Long)obj).longValue());
          } else if ((obj instanceof Byte)) {
            bundle.putByte(value, ((Byte)obj).byteValue());
          } else if ((obj instanceof Short)) {
            bundle.putShort(value, ((Short)obj).shortValue());
          } else if ((obj instanceof Double)) {
            bundle.putDouble(value, ((Double)obj).doubleValue());
          }
          else if ((obj instanceof Float)) {
            bundle.putFloat(value, ((Float)obj).floatValue());
          }
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      boolean ret = false;
      // The package name wins when both are given; with neither, ret stays false and the page gets
      // -2.
      if (!TextUtils.isEmpty(pkgName)) {
        ret = CommonUtil.launchApp(pkgName, bundle);
      }
      else if (!TextUtils.isEmpty(className)) {
        ret = CommonUtil.startActivityByClassName(className, bundle);
      }
		
      // The action is reported before the result is checked, so failed launches are counted too.
      BusinessSTManager.getInstance().reportAction(currentPageId, incomePageId, "-1", 500, (byte)0, null);
      if (ret) {
        response(callbackFun, seqid, method, "");
      } else {
        responseFail(callbackFun, seqid, method, -2);
      }
    }
    catch (Exception e)
    {
      responseFail(callbackFun, seqid, method, -3);
    }
  }

  /**
   * Reports the APN, WAP flag, operator and network type. When the APN is still undetected it
   * starts detection but reports the value already read, so the first call can report UN_DETECT.
   */
  public void getNetInfo(Uri uri, int seqid, String method, String callbackFun) {
    JSONObject result = new JSONObject();
    try {
      NetInfo netInfo = NetworkUtil.getNetInfo();
      if (netInfo.apn == APN.UN_DETECT) {
        NetworkUtil.detectNetwork();
      }
      result.put("apn", netInfo.apn);
      result.put("isWap", netInfo.isWap ? 1 : 0);
      result.put("networkOperator", netInfo.networkOperator);
      result.put("networkType", netInfo.networkType);
      response(callbackFun, seqid, method, result.toString());
    } catch (Exception e) {
      responseFail(callbackFun, seqid, method, -3);
    }
  }

  /**
   * Width and height are the screen's short and long sides, so they do not change with
   * orientation; the network block matches getNetInfo.
   */
  public void getMobileInfo(Uri uri, int seqid, String method, String callbackFun) {
    JSONObject result = new JSONObject();
    try {
      result.put("osVer", Build.VERSION.SDK_INT);
      JSONObject resolution = new JSONObject();
      resolution.put("width", DeviceUtils.shortSide);
      resolution.put("height", DeviceUtils.longSide);
      result.put("resolution", resolution);
      JSONObject network = new JSONObject();
      NetInfo netInfo = NetworkUtil.getNetInfo();
      if (netInfo.apn == APN.UN_DETECT) {
        NetworkUtil.detectNetwork();
      }
      network.put("apn", netInfo.apn);
      network.put("isWap", netInfo.isWap ? 1 : 0);
      network.put("networkOperator", netInfo.networkOperator);
      network.put("networkType", netInfo.networkType);
      result.put("network", network);
      response(callbackFun, seqid, method, result.toString());
    } catch (Exception e) {
      responseFail(callbackFun, seqid, method, -3);
    }
  }

  /**
   * Returns device identifiers and build values such as channel, qua, version and phone guid; the
   * page can reach it only if authorize allows this method name for currentUrl.
   */
  public void getPrivateMobileInfo(Uri uri, int seqid, String method, String callbackFun) {
    JSONObject result = new JSONObject();
    try {
      JSONObject terminal = new JSONObject();
      terminal.put("androidId", DeviceUtils.getAndroidId());
      terminal.put("androidIdSdCard", DeviceUtils.getAidFromFile());
      terminal.put("imei", DeviceUtils.getDeviceId2());
      terminal.put("imsi", DeviceUtils.getImsi());
      terminal.put("macAdress", DeviceUtils.getMacAddress());
      result.put("terminal", terminal);
      result.put("channelId", Global.getChannelId());
      result.put("qua", Global.getQua());
      result.put("versionName", Global.getAppVersionBuild());
      result.put("versionCode", Global.getVersionCode());
      result.put("phoneGuid", Global.getValidPid());
      response(callbackFun, seqid, method, result.toString());
    } catch (Exception e) {
      responseFail(callbackFun, seqid, method, -3);
    }
  }

  /**
   * The parsed values are not passed on; the posted runnable receives only this bridge and runs on
   * the main thread's handler.
   */
  public void setWebView(Uri uri, int seqid, String method, String callbackFun) {
    try {
      String title = uri.getQueryParameter("title");
      int toolBar = TextUtil.parseIntOrDefault(uri.getQueryParameter("toolbar"), -1);
      int titleBar = TextUtil.parseIntOrDefault(uri.getQueryParameter("titlebar"), -1);
      int buttonInfo = TextUtil.parseIntOrDefault(uri.getQueryParameter("buttonVisible"), 0);
      HandlerUtils.getMainHandler().post(new ActivityRefRunnable(this));
    } catch (Exception e) {
      responseFail(callbackFun, seqid, method, -3);
    }
  }

  /**
   * Gift activities are finished outright; elsewhere the WebView goes back in its history, and the
   * activity finishes when there is no history. No answer is sent.
   */
  public void goback(Uri uri, int seqid, String method, String callbackFun) {
    if ((this.mActivityRef == null) || (this.mActivityRef.get() == null))
      return;
    Activity activity = (Activity)this.mActivityRef.get();
    if (((activity instanceof GiftPkgActivity)) || ((activity instanceof GiftListActivity)))
      activity.finish();
    else if ((this.mWebView != null) && (this.mWebView.canGoBack()))
      this.mWebView.goBack();
    else
      if (activity != null)
        activity.finish();
  }

  public void forward(Uri uri, int seqid, String method, String callbackFun)
  {
    if (this.mWebView != null)
      this.mWebView.goForward();
  }

  public void reload(Uri uri, int seqid, String method, String callbackFun)
  {
    if (this.mWebView != null)
      this.mWebView.reload();
  }

  public void closeWebView(Uri uri, int seqid, String method, String callbackFun)
  {
    if ((this.mActivityRef == null) || (this.mActivityRef.get() == null)) {
      return;
    }
    ((Activity)this.mActivityRef.get()).finish();
  }

  /**
   * type 1 goes back, 2 goes forward, and any other value, including a missing one that parses to
   * 0, reloads; the reply is sent even when there is no WebView.
   */
  public void pageControl(Uri uri, int seqid, String method, String callbackFun)
  {
    int type = TextUtil.parseIntOrZero(uri.getQueryParameter("type"));
    if (this.mWebView != null) {
      if (type == 1)
        this.mWebView.goBack();
      else if (type == 2)
        this.mWebView.goForward();
      else
        this.mWebView.reload();
    }
    response(callbackFun, seqid, method, "");
  }

  /**
   * type is parsed and discarded. The value length is counted in bytes of the platform default
   * charset, so a value of 16384 bytes is stored and one of 16385 bytes gets -4. Data lives only
   * in this bridge's memory until recycle.
   */
  public void store(Uri uri, int seqid, String method, String callbackFun) {
    TextUtil.parseIntOrZero(uri.getQueryParameter("type"));
    String key = uri.getQueryParameter("key");
    String value = uri.getQueryParameter("value");
    if (value.getBytes().length > 16384L) {
      responseFail(callbackFun, seqid, method, -4);
    } else {
      if (this.mStoreData == null) {
        this.mStoreData = new HashMap();
      }
      this.mStoreData.put(key, value);
      response(callbackFun, seqid, method, "");
    }
  }

  /**
   * A missing key and an empty store both answer with an empty string, so the page cannot tell
   * them apart.
   */
  public void getStoreByKey(Uri uri, int seqid, String method, String callbackFun) {
    String key = uri.getQueryParameter("key");
    if (this.mStoreData == null) {
      response(callbackFun, seqid, method, "");
    } else {
      String value = (String)this.mStoreData.get(key);
      if (value != null)
        response(callbackFun, seqid, method, value);
      else
        response(callbackFun, seqid, method, "");
    }
  }

  public void getAllStore(Uri uri, int seqid, String method, String callbackFun) {
    if (this.mStoreData == null) {
      response(callbackFun, seqid, method, "");
    } else {
      JSONObject result = new JSONObject();
      // JSONObject.put throws on a null name, so an entry stored with a null key is logged and
      // left out while the others are still returned.
      for (Map.Entry entry : (Set<Map.Entry>) this.mStoreData.entrySet()) {
        try {
          result.put((String)entry.getKey(), entry.getValue());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      response(callbackFun, seqid, method, result.toString());
    }
  }

  /**
   * Finds the task by apkid when positive, then by package and version codes. The reply echoes the
   * request's parameters plus appstate and downpercent, or -2 when no task exists.
   */
  public void queryDownload(Uri uri, int seqid, String method, String callbackFun) {
    try {
      long appid = TextUtil.parseLongSafe(uri.getQueryParameter("appid"));
      long apkId = TextUtil.parseLongSafe(uri.getQueryParameter("apkid"));
      String packageName = uri.getQueryParameter("packagename");
      int apkVersion = TextUtil.parseIntOrZero(uri.getQueryParameter("versioncode"));
      int grayVersionCode = TextUtil.parseIntOrZero(uri.getQueryParameter("grayversioncode"));
      DownloadInfo task = null;
      if (apkId > 0L)
        task = DownloadProxy.getInstance().findTask(apkId+"");

      if (task == null) {
        task = DownloadProxy.getInstance().findApkTask(packageName, apkVersion, grayVersionCode);
      }
      if (task != null) {
        AppConst.AppState appState = AppRelatedDataProcesser.getDownloadAppState(task);

        JSONObject appJson = new JSONObject();
        appJson.put("appid", appid);
        appJson.put("apkid", apkId);
        appJson.put("packagename", packageName);
        appJson.put("versioncode", apkVersion);
        appJson.put("grayversioncode", grayVersionCode);
        appJson.put("appstate", appState);
        appJson.put("downpercent", AppRelatedDataProcesser.getDownloadProgress(task, appState));
        response(callbackFun, seqid, method, appJson.toString());
      } else {
        responseFail(callbackFun, seqid, method, -2);
      }
    } catch (Exception e) {
      responseFail(callbackFun, seqid, method, -3);
    }
  }

  /**
   * pkgapkids is a JSON array of objects with packagename and apkid, for example
   * [{"packagename":"p","apkid":"12"}]. getString also accepts a numeric apkid, but a missing key
   * throws and yields -3. The result is keyed by package name, so a repeated package keeps only
   * its last entry.
   */
  public void queryAppState(Uri uri, int seqid, String method, String callbackFun)
  {
    try {
      String jsonString = uri.getQueryParameter("pkgapkids");

      if ((TextUtils.isEmpty(jsonString)) || (TextUtils.isEmpty(callbackFun))) {
        return;
      }

      JSONArray pkgapkids = new JSONArray(jsonString);
      int count = pkgapkids.length();

      JSONObject result = new JSONObject();
      for (int i = 0; i < count; i++) {
        JSONObject pkgapkidInfo = (JSONObject)pkgapkids.get(i);
        JSONObject appJson = new JSONObject();
        String packageName = pkgapkidInfo.getString("packagename");
        long apkId = TextUtil.parseLongSafe(pkgapkidInfo.getString("apkid"));
        appJson.put("packagename", packageName);
        appJson.put("apkid", apkId);
        LocalApkInfo localInfo = ApkResourceManager.getInstance().getApkInfoByPackage(packageName);
        // Installed apps report download state only when an update exists, matched by apkid or by
        // the installed version codes; apps not installed report state only when a task exists for
        // a positive apkid.
        if (localInfo != null) {
          appJson.put("install", 1);
          appJson.put("appid", localInfo.appId);
          appJson.put("appName", localInfo.appLabel);
          appJson.put("verCode", localInfo.versionCode);
          appJson.put("verName", localInfo.versionName);
          appJson.put("grayversioncode", localInfo.grayVersionCode);
          appJson.put("manifestMd5", localInfo.manifestMd5);
          AppUpdateInfo appUpdateInfo = AppUpdateEngine.getInstance().getUpdateInfo(packageName);
          if (appUpdateInfo != null) {
            appJson.put("canUpdate", 1);
            if (appUpdateInfo.diffFileSize > 0L)
              appJson.put("saveByte", appUpdateInfo.fileSize - appUpdateInfo.diffFileSize);
            else {
              appJson.put("saveByte", 0);
            }
            DownloadInfo taskInfo = null;
            if (apkId > 0L) {
              taskInfo = DownloadProxy.getInstance().findTask(apkId+"");
            }
            if (taskInfo == null) {
              taskInfo = DownloadProxy.getInstance().findApkTask(packageName, localInfo.versionCode, localInfo.grayVersionCode);
            }
            AppConst.AppState state = AppRelatedDataProcesser.getDownloadAppState(taskInfo);
            appJson.put("appstate", state);
            appJson.put("downpercent", AppRelatedDataProcesser.getDownloadProgress(taskInfo, state));
          }
        } else {
          appJson.put("install", 0);
          DownloadInfo taskInfo = null;
          if (apkId > 0L) {
            taskInfo = DownloadProxy.getInstance().findTask(apkId+"");
          }
          if (taskInfo != null) {
            AppConst.AppState state = AppRelatedDataProcesser.getDownloadAppState(taskInfo);
            appJson.put("appstate", state);
            appJson.put("downpercent", AppRelatedDataProcesser.getDownloadProgress(taskInfo, state));
          }
        }
        result.put(packageName, appJson);
      }

      // result is never null here; it is empty only when the input array was empty, which answers
      // -2.
      if ((result == null) || (result.length() <= 0)) {
        responseFail(callbackFun, seqid, method, -2);
      } else {
        response(callbackFun, seqid, method, result.toString());
      }
    }
    catch (Exception e) {
      responseFail(callbackFun, seqid, method, -3); }
  }

  /**
   * Sends no answer; the page learns of the refresh by calling getUserLoginToken afterwards.
   */
  public void refreshTicket(Uri uri, int seqid, String method, String callbackFun) {
    this.isRefreshTicket = true;
    LoginProxy.getInstance().loadEngineTicket();
  }

  /**
   * Only records the request, replacing any earlier one; no reply is sent from here.
   */
  public void checkSelfUpdate(Uri uri, int seqid, String method, String callbackFun) {
    if (this.mSelfUpdateReqBundle == null) {
      this.mSelfUpdateReqBundle = new Bundle();
    }
    this.mSelfUpdateReqBundle.putInt("seqId", seqid);
    this.mSelfUpdateReqBundle.putString("method", method);
    this.mSelfUpdateReqBundle.putString("callbackFun", callbackFun);
  }

  /**
   * Builds statistics paths only for gift list and gift package activities, and returns null for
   * any other activity or when the activity is gone. path4 and the level fields are left null.
   */
  public STItem getSTItem() {
    STItem info = null;
    if ((this.mActivityRef != null) && (this.mActivityRef.get() != null)) {
      Activity activity = (Activity)this.mActivityRef.get();
      String className = null;
      String path1 = null;
      String path2 = null;
      String path3 = null;
      String statPageId = null;
      String extra = null;
      if ((activity instanceof GiftListActivity)) {
        GiftListActivity activityInfo = (GiftListActivity)activity;
        path1 = activityInfo.path1;
        path2 = activityInfo.path2;
        path3 = activityInfo.path3;
        statPageId = activityInfo.statPageId;
        extra = activityInfo.extra;
        className = "GiftListActivity";
      } else if ((activity instanceof GiftPkgActivity)) {
        GiftPkgActivity activityInfo = (GiftPkgActivity)activity;
        path1 = activityInfo.path1;
        path2 = activityInfo.path2;
        path3 = activityInfo.path3;
        statPageId = activityInfo.statPageId;
        extra = activityInfo.extra;
        className = "GiftPkgActivity";
      } else {
        return null;
      }

      info = new STItem();
      info.statPageId = statPageId;
      info.extra = extra;
      info.path1 = path1;
      info.path2 = path2;
      info.path3 = path3;
      info.pageName = className;
    }
    return info;
  }

  /**
   * Finds the task by a positive apkid or else by package and versions, without falling back when
   * an apkid is given but not found, in which case the page gets -2. A downloaded task is reported
   * and handed to handleDownloadComplete, a downloading one is left as is, and any other state is
   * set to DOWNLOADING.
   */
  public void startDownload(Uri uri, int seqid, String method, String callbackFun) {
    XLog.debug("web_st", "start download: " + uri.toString());
    long apkId = TextUtil.parseLongSafe(uri.getQueryParameter("apkid"));
    int currentPageId = TextUtil.parseIntOrZero(uri.getQueryParameter("scene"));
    int incomePageId = TextUtil.parseIntOrZero(uri.getQueryParameter("sourceScene"));
    String packageName = uri.getQueryParameter("packagename");
    int versionCode = TextUtil.parseIntOrZero(uri.getQueryParameter("versioncode"));
    int grayVersionCode = TextUtil.parseIntOrZero(uri.getQueryParameter("grayversioncode"));
    DownloadInfo task = null;
    if (apkId > 0L)
      task = DownloadProxy.getInstance().findTask(apkId+"");
    else if (!TextUtils.isEmpty(packageName)) {
      // Only packageName and versionCode from this model reach findApkTask; the model is not
      // stored.
      SimpleAppModel model = new SimpleAppModel();
      model.packageName = packageName;
      model.ranking = apkId;
      model.versionCode = versionCode;
      model.channelId = grayVersionCode;
      task = DownloadProxy.getInstance().findApkTask(model.packageName, model.versionCode, grayVersionCode);
    }
    if (task != null) {
      AppConst.AppState state = AppRelatedDataProcesser.getDownloadAppState(task);
      if (state == AppConst.AppState.DOWNLOADED) {
        STItem stInfo = getSTItem();
        if (stInfo != null) {
          XLog.debug("web_st", "page: " + stInfo.pageName + " downloadPkg " + task.packageName);
          StatisticManager.reportDetailed(stInfo.statPageId, stInfo.extra, null, null, task.packageName, null, "29", stInfo.path1, stInfo.path2, stInfo.path3, null, null, "1");
        }
        AppDownloadMiddleResolver.handleDownloadComplete(task);
      } else if (state != AppConst.AppState.DOWNLOADING) {
        if ((state == AppConst.AppState.DOWNLOAD) || (state == AppConst.AppState.UPDATE)) {
          STItem stInfo = getSTItem();
          if (stInfo != null) {
            XLog.debug("web_st", "page: " + stInfo.pageName + " downloadPkg " + task.packageName);
            StatisticManager.reportDetailed(stInfo.statPageId, stInfo.extra, null, null, task.packageName, null, "29", stInfo.path1, stInfo.path2, stInfo.path3, null, null, "1");
          }
        }
        // A missing scene becomes 201004 and is stored in the task's timeout field before the
        // state change.
        if (currentPageId == 0) {
          currentPageId = 201004;
        }
        task.timeout = currentPageId;
        if (task.statInfo != null) {
          if (incomePageId == 0) {
            // Without a sourceScene, the source comes from the activity's previous tag, or 201004
            // when the activity is gone.
            incomePageId = ((this.mActivityRef != null) && (this.mActivityRef.get() != null))
                ? ((BaseActivity)this.mActivityRef.get()).getPreActivityTag() : 201004;
          }
          task.statInfo.sourceScene = incomePageId;
          task.statInfo.via = uri.getQueryParameter("via");
        }
        DownloadProxy.getInstance().setTaskState(task, DownloadState.DOWNLOADING);
      }

      response(callbackFun, seqid, method, "");
    } else {
      responseFail(callbackFun, seqid, method, -2);
    }
  }

  /**
   * A positive apkid is handed to AppDownloadMiddleResolver.resumeTask directly. A package name
   * leads to a task lookup first, and success is answered even when no task is found; with neither
   * value the page gets -4.
   */
  public void pauseDownload(Uri uri, int seqid, String method, String callbackFun)
  {
    long apkId = TextUtil.parseLongSafe(uri.getQueryParameter("apkid"));
    String packageName = uri.getQueryParameter("packagename");
    int versionCode = TextUtil.parseIntOrZero(uri.getQueryParameter("versioncode"));
    int grayVersionCode = TextUtil.parseIntOrZero(uri.getQueryParameter("grayversioncode"));
    if (apkId > 0L) {
      AppDownloadMiddleResolver.resumeTask(apkId+"");
      response(callbackFun, seqid, method, "");
    } else if (!TextUtils.isEmpty(packageName)) {
      SimpleAppModel model = new SimpleAppModel();
      model.packageName = packageName;
      model.ranking = apkId;
      model.versionCode = versionCode;
      model.channelId = grayVersionCode;
      DownloadInfo task = DownloadProxy.getInstance().findApkTask(model.packageName, model.versionCode, grayVersionCode);
      if (task != null) {
        AppDownloadMiddleResolver.resumeTask(task.apkId+"");
      }
      response(callbackFun, seqid, method, "");
    } else {
      responseFail(callbackFun, seqid, method, -4);
    }
  }

  // Creates a download task for the app; when no local task exists, the app info is queried first
  public void createDownload(Uri uri, int seqid, String method, String callbackFun) {
    // The model carries request values in its own fields: ranking holds the apk id, channelId the
    // gray version code, flowTag the channel id, and hideFlag actionflag cut to a byte, so 300
    // becomes 44.
    try {
      long appid = TextUtil.parseLongSafe(uri.getQueryParameter("appid"));
      long apkId = TextUtil.parseLongSafe(uri.getQueryParameter("apkid"));
      String packageName = uri.getQueryParameter("packagename");
      int versionCode = TextUtil.parseIntOrZero(uri.getQueryParameter("versioncode"));
      int grayVersionCode = TextUtil.parseIntOrZero(uri.getQueryParameter("grayversioncode"));
      int actionFlag = TextUtil.parseIntOrZero(uri.getQueryParameter("actionflag"));
      String appChannelId = uri.getQueryParameter("channelid");
      String oplist = uri.getQueryParameter("oplist");
      int currentPageId = TextUtil.parseIntOrZero(uri.getQueryParameter("scene"));
      int incomePageId = TextUtil.parseIntOrZero(uri.getQueryParameter("sourceScene"));
      String via = uri.getQueryParameter("via");
      int reCreate = TextUtil.parseIntOrZero(uri.getQueryParameter("reCreate"));

      SimpleAppModel model = new SimpleAppModel();
      model.appId = appid;
      model.packageName = packageName;
      model.ranking = apkId;
      model.flowTag = appChannelId;
      model.versionCode = versionCode;
      model.hideFlag = ((byte)actionFlag);
      model.channelId = grayVersionCode;

      // A request needs an app id or a package name; with neither the page gets -4 and nothing is
      // looked up.
      if ((appid == 0L) && (TextUtils.isEmpty(packageName))) {
        responseFail(callbackFun, seqid, method, -4);
      } else {
        DownloadInfo task = null;
        if (model.ranking > 0L) {
          task = DownloadProxy.getInstance().findTask(model.ranking+"");
        }

        if (task == null) {
          task = DownloadProxy.getInstance().findApkTask(model.packageName, model.versionCode, grayVersionCode);
        }

        // reCreate=1 drops any existing task, by its appName, even when needsRedownload would keep
        // it, so the branch below queries the server again.
        if (((task != null) && (task.needsRedownload(model))) || (reCreate == 1)) {
          if (task != null) {
            DownloadProxy.getInstance().deleteTask(task.appName);
          }
          task = null;
        }

        if (task != null) {
          AppRelatedDataProcesser.startDownloadIfAllowed(task, oplist);
          response(callbackFun, seqid, method, getCreateDownloadSuccResString(model, task));
        } else {
          // With no usable local task, the answer is deferred: the holder saved here is completed
          // later by onGetAppInfoSuccess or onGetAppInfoFail under this request id.
          int requestId = this.getSimpleAppInfoEngine.requestSimpleAppInfo(model);
          AppEntry holder = new AppEntry(seqid, requestId, oplist, model, method, callbackFun, currentPageId, incomePageId, via, null);

          this.wantQueryAppModelHolderMap.put(requestId, holder);
        }
      }
    } catch (Exception e) {
      responseFail(callbackFun, seqid, method, -3);
    }
  }

  /**
   * onGetAppInfoSuccess uses the holder's count as the scene, originalCount as the source scene,
   * extra as via, title as oplist, description as the callback name, type as the seqid, label as
   * the method and app as the request model.
   */
  @Override
  public void onGetAppInfoSuccess(int requesetid, int errorCode, AppSimpleDetail resp) {
    AppEntry holder = (AppEntry)this.wantQueryAppModelHolderMap.remove(Integer.valueOf(requesetid));

    // A holder with a null response answers -1; a missing holder, such as for an id already
    // answered, is ignored.
    if ((holder != null) && (resp != null)) {
      SimpleAppModel model = AppRelatedDataProcesser.fromSimpleDetail(resp);

      DownloadInfo local = DownloadProxy.getInstance().getTaskForModel(model);
      StatInfo statInfo = new StatInfo(model.ranking, 201004, 0L, null, 0L);

      // The server model decides whether an existing task is stale; a stale task is deleted and
      // rebuilt below.
      if ((local != null) && (local.needsRedownload(model))) {
        DownloadProxy.getInstance().deleteTask(local.appName);
        local = null;
      }
      // New tasks are saved PAUSED, with auto install unless oplist contains code "2";
      // startDownloadIfAllowed below decides whether they actually start.
      if (local == null) {
        STItem stInfo = getSTItem();
        if (stInfo != null)
          local = DownloadInfo.createFromModel(model, statInfo, stInfo.path1, stInfo.path2, stInfo.path3, null, null, stInfo.statPageId, stInfo.extra, null, null);
        else {
          local = DownloadInfo.createFromModel(model, statInfo, null, null, null, null, null, null, null, null, null);
        }

        int currentPageId = holder.count;
        if (currentPageId == 0) {
          currentPageId = 201004;
        }
        local.timeout = currentPageId;
        if (local.statInfo != null) {
          int incomePageId = holder.originalCount;
          if (incomePageId == 0) {
            incomePageId = ((this.mActivityRef != null) && (this.mActivityRef.get() != null))
                ? ((BaseActivity)this.mActivityRef.get()).getPreActivityTag() : 201004;
          }
          local.statInfo.sourceScene = incomePageId;
          local.statInfo.via = holder.extra;
        }

        local.downloadState = DownloadState.PAUSED;
        local.autoInstall = (!AppRelatedDataProcesser.containsCode("2", holder.title));
        DownloadProxy.getInstance().saveTask(local);
      }

      // Existing tasks as well as new ones get the 201004 statistics before the download is
      // considered.
      local.updateStat(201004, statInfo);
      STItem stInfo = getSTItem();
      if (stInfo != null) {
        XLog.debug("web_st", "page: " + stInfo.pageName + " createDownloadInfoPkg " + local.packageName);
        StatisticManager.reportDetailed(stInfo.statPageId, stInfo.extra, null, null, local.packageName, null, "29", stInfo.path1, stInfo.path2, stInfo.path3, null, null, "1");
      }

      AppRelatedDataProcesser.startDownloadIfAllowed(local, holder.title);

      // The reply uses the page's own request values first, with the task filling any that were
      // zero or empty.
      String destValue = getCreateDownloadSuccResString(holder.app, local);

      response(holder.description, holder.type, holder.label, destValue);
    } else if (holder != null) {
      responseFail(holder.description, holder.type, holder.label, -1);
    }
  }

  /**
   * The failure carries code -6 and data built from the request model alone, with no method key.
   */
  @Override
  public void onGetAppInfoFail(int requestid, int errorCode) {
    AppEntry holder = (AppEntry)this.wantQueryAppModelHolderMap.remove(Integer.valueOf(requestid));

    if (holder != null)
      responseFailWithData(holder.description, holder.type, -6, getCreateDownloadSuccResString(holder.app, null));
  }

  /**
   * Each field prefers the request model and falls back to the task. For example appId 0 with task
   * appId 55 gives 55, and a null task gives 0 or null for every field the model left empty.
   */
  private String getCreateDownloadSuccResString(SimpleAppModel model, DownloadInfo taskInfo)
  {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("appid", getValidLong(model.appId, taskInfo == null ? 0L : taskInfo.appId));
      jsonObject.put("apkid", getValidLong(model.ranking, taskInfo == null ? 0L : taskInfo.apkId));
      jsonObject.put("packagename", getValidString(model.packageName, taskInfo == null ? null : taskInfo.packageName));
      jsonObject.put("versioncode", (int)getValidLong(model.versionCode, taskInfo == null ? 0L : taskInfo.versionCode));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject.toString();
  }

  private String getValidString(String src, String dst) {
    return TextUtils.isEmpty(src) ? dst : src;
  }

  private long getValidLong(long src, long dst) {
    return src != 0L ? src : dst;
  }

  /**
   * Fails with -100 only while authSeq is positive; otherwise no answer is sent.
   */
  public void gray(Uri uri, int seqid, String method, String callbackFun) {
    if (this.authSeq > 0)
      responseFail(callbackFun, seqid, method, -100);
  }

  public void loadByAnotherWebBrowser(Uri uri, int seqid, String method, String callbackFun)
  {
  }

  public void getVersion(Uri uri, int seqid, String method, String callbackFun) {
    response(callbackFun, seqid, method, String.valueOf(1));
  }

  /**
   * An authorized domain answers "true" at once. Otherwise capabilities are requested and "false"
   * is sent, and a later readyCallback of "true" from onGetDomainCapabilitySuccess tells the page
   * to check again.
   */
  public void isInterfaceReady(Uri uri, int seqid, String method, String callbackFun) {
    if (AuthrizeManger.getInstance().isDomainAuthorized(this.currentUrl))
      response(callbackFun, seqid, method, "true");
    else {
      this.getDomainCapabilityEngine.requestDomainCapability(this.currentUrl);
      response(callbackFun, seqid, method, "false");
    }
  }

  public void scrollToTop(Uri uri, int seqid, String method, String callbackFun)
  {
    if (this.mWebView != null)
      this.mWebView.scrollTo(0, 0);
  }

  public void clearCache(Uri uri, int seqid, String method, String callbackFun)
  {
    if (this.mWebView != null) {
      this.mWebView.clearCache(true);
      this.mWebView.clearHistory();
    }
  }

  /**
   * duration goes straight to Toast, where 0 is LENGTH_SHORT and 1 is LENGTH_LONG. text_encode is
   * used only when text is absent, and the toast uses the application context.
   */
  public void toast(Uri uri, int seqid, String method, String callbackFun)
  {
    int duration = TextUtil.parseIntOrZero(uri.getQueryParameter("duration"));
    String text = uri.getQueryParameter("text");
    if (text == null) {
      text = URLDecoder.decode(uri.getQueryParameter("text_encode"));
    }
    Toast.makeText(this.mContext, text, duration).show();
  }

  public void showGiftGameItem(Uri uri, int seqid, String method, String callbackFun)
  {
  }

  public void hideGiftGameItem(Uri uri, int seqid, String method, String callbackFun)
  {
  }

  /**
   * With a live activity, the browser opens on top of it with that activity's default tag.
   * Otherwise it opens from the application with FLAG_ACTIVITY_NEW_TASK, which starting from a
   * non-activity context needs, and tag 2031.
   */
  public void openNewWindow(Uri uri, int seqid, String method, String callbackFun) {
    String strExtra = uri.getQueryParameter("url");
    try {
      if ((this.mActivityRef != null) && (this.mActivityRef.get() != null))
      {
        int tagId = ((BaseActivity)this.mActivityRef.get()).getDefaultTagId();
        Intent intent = new Intent((Context)this.mActivityRef.get(), BrowserActivity.class);
        intent.putExtra("BROWSER_URL", strExtra);
        intent.putExtra("preActivityTagName", tagId);
        ((Activity)this.mActivityRef.get()).startActivity(intent);
      } else {
        Intent intent = new Intent(AstApp.getInstanceBlocking(), BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BROWSER_URL", strExtra);
        intent.putExtra("preActivityTagName", 2031);
        AstApp.getInstanceBlocking().startActivity(intent); }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showPics(Uri uri, int seqid, String method, String callbackFun) {
    int position = TextUtil.parseIntOrDefault(uri.getQueryParameter("position"), 0);
    String urlsString = uri.getQueryParameter("urls");
    ArrayList imgUrlPaths = new ArrayList();

    // Malformed JSON leaves the list empty, and an empty list gets a single about:blank entry.
    try {
      JSONArray jsonArray = new JSONArray(urlsString);
      int length = jsonArray.length();
      for (int i = 0; i < length; i++) {
        imgUrlPaths.add(jsonArray.optString(i));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    if (imgUrlPaths.size() == 0) {
      imgUrlPaths.add("about:blank");
    }

    if ((position >= 0) && (position > imgUrlPaths.size()));
  }

  public void openFileChooser(Uri uri, int seqid, String method, String callbackFun)
  {
  }

  /**
   * Works only inside a BrowserActivity; flag 0 or 1 is passed to showErrorPage, and any other
   * value does nothing.
   */
  public void showErrorPage(Uri uri, int seqid, String method, String callbackFun) {
    if ((this.mActivityRef == null) || (this.mActivityRef.get() == null) || (!(this.mActivityRef.get() instanceof BrowserActivity)))
      return;
    int status = TextUtil.parseIntOrZero(uri.getQueryParameter("flag"));
    if (status == 0) {
      ((BrowserActivity)this.mActivityRef.get()).showErrorPage(status);
    }
    if (status != 1)
      return;
    ((BrowserActivity)this.mActivityRef.get()).showErrorPage(status);
  }

  /**
   * WebSTReport.reportFromWebBridge receives the whole request along with this bridge, so it can
   * answer through the bridge itself.
   */
  public void report(Uri uri, int seqid, String method, String callbackFun)
  {
    WebSTReport.reportFromWebBridge(uri, seqid, method, callbackFun, this);
  }

  public void share(Uri uri, int seqid, String method, String callbackFun)
  {
  }

  public void getMid(Uri uri, int seqid, String method, String callbackFun)
  {
  }

  /**
   * Pushes a button click to the fixed clickCallback with seqid 0 and empty data.
   */
  public void clickCallback() {
    response("clickCallback", 0, null, "");
  }

  /**
   * Returns the login type and the tokens, uins and open ids of both login kinds. isRefreshTicket
   * is reported and then cleared, so only the first call after refreshTicket sees true. A JSON
   * error still sends whatever fields were put so far.
   */
  public void getUserLoginToken(Uri uri, int seqid, String method, String callbackFun) {
    AppConst.IdentityType ltype = LoginProxy.getInstance().getIdentityType();
    JSONObject result = new JSONObject();
    try {
      result.put("isRefreshTicket", this.isRefreshTicket);
      if (this.isRefreshTicket) {
        this.isRefreshTicket = false;
      }
      result.put("logintype", ltype);
      result.put("qskey", LoginProxy.getInstance().getMobileQToken());
      result.put("quin", LoginProxy.getInstance().getMobileQUin());
      result.put("wopenid", LoginProxy.getInstance().getWxOpenId());
      result.put("waccesstoken", LoginProxy.getInstance().getWxAccessToken());
    } catch (Exception e) {
      e.printStackTrace();
    }
    response(callbackFun, seqid, method, result.toString());
  }

  /**
   * taskid is passed as the long extra gift_id, and path1 to path3 are copied from a gift list
   * activity. Without an activity the intent starts from mContext with NEW_TASK and CLEAR_TOP,
   * since mContext is not an Activity.
   */
  public void openGiftDetail(Uri uri, int seqid, String method, String callbackFun) {
    long activity_id = TextUtil.parseLongSafe(uri.getQueryParameter("taskid"));
    try {
      Intent intent = new Intent();
      intent.setClass(this.mContext, GiftPkgActivity.class);
      Activity activity = null;
      if ((this.mActivityRef != null) && (this.mActivityRef.get() != null)) {
        activity = (Activity)this.mActivityRef.get();
        if ((activity instanceof GiftListActivity)) {
          intent.putExtra("path1", ((GiftListActivity)activity).path1);
          intent.putExtra("path2", ((GiftListActivity)activity).path2);
          intent.putExtra("path3", ((GiftListActivity)activity).path3);
        }
      }
      intent.putExtra("gift_id", activity_id);
      if (activity == null) {
        if (!(this.mContext instanceof Activity)) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        this.mContext.startActivity(intent);
      } else {
        activity.startActivity(intent); }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * An empty packageName does nothing and sends no reply. When started from a gift package
   * activity, that activity finishes after the detail page opens.
   */
  public void openAppDetail(Uri uri, int seqid, String method, String callbackFun) {
    String packageName = uri.getQueryParameter("packageName");

    if (!TextUtils.isEmpty(packageName)) {
      Intent intent = new Intent();
      intent.setClass(this.mContext, AppDetailActivity.class);
      intent.putExtra("com.tencent.assistant.PACKAGE_NAME", packageName);
      Activity activity = null;
      if ((this.mActivityRef != null) && (this.mActivityRef.get() != null)) {
        activity = (Activity)this.mActivityRef.get();
      }

      if (activity == null) {
        if (!(this.mContext instanceof Activity)) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        this.mContext.startActivity(intent);
      } else {
        activity.startActivity(intent);
        if ((activity instanceof GiftPkgActivity))
          activity.finish();
      }
    }
  }

  /**
   * "WX" selects the WX identity with no login type key. "DEFAULT" and "QMOBILEQ" set their flags,
   * and anything else, including "MOBILEQ" or a missing value, sets FLAG_COMBO_2_4 under the
   * MOBILEQ identity. A non-empty uin is passed along.
   */
  public void openLoginActivity(Uri uri, int seqid, String method, String callbackFun) {
    String identityTemp = uri.getQueryParameter("logintype");
    String uin = uri.getQueryParameter("uin");
    AppConst.IdentityType identityType = AppConst.IdentityType.MOBILEQ;
    Bundle bundle = new Bundle();
    try {
      if ("WX".equals(identityTemp)) {
        identityType = AppConst.IdentityType.WX;
      } else if ("DEFAULT".equals(identityTemp)) {
        bundle.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.DEFAULT_FLAG);
      } else if ("QMOBILEQ".equals(identityTemp)) {
        bundle.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.FLAG_COMBO_1_4);
      }
      else {
        bundle.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.FLAG_COMBO_2_4);
      }

      if (!TextUtils.isEmpty(uin))
        bundle.putString("uin", uin);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    LoginProxy.getInstance().login(identityType, bundle);
  }

  public void getStatTime(Uri uri, int seqid, String method, String callbackFun) {
    JSONObject result = new JSONObject();
    try {
      result.put("createTime", this.createTime);
      result.put("startLoadTime", this.startLoadTime);
      result.put("loadedTime", this.loadedTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
    response(callbackFun, seqid, method, result.toString());
  }

  /**
   * json is inserted raw as a JavaScript object literal; callbackFun "cb" and {"result":0} give
   * javascript:if(!!window.cb){cb({"result":0})}, so an undefined function is skipped without
   * error.
   */
  private void callback(String callbackFun, String json) {
    if (this.mWebView != null) {
      StringBuffer sb = new StringBuffer("javascript:");
      sb.append("if(!!").append("window." + callbackFun).append("){").append(callbackFun).append("(").append(json).append(")}");
      this.mWebView.loadUrl(sb.toString());
    }
  }

  private void response(String callbackFun, int seqid, String method, String jsonObjString)
  {
    response(callbackFun, seqid, method, jsonObjString, null);
  }

  /**
   * An empty callback name sends nothing. data is put as a string, so JSON payloads reach the page
   * as text it must parse itself. Keys in otherData are written last and can replace result, data,
   * method or seqid.
   */
  private void response(String callbackFun, int seqid, String method, String jsonObjString, Map otherData) {
    if (TextUtils.isEmpty(callbackFun)) {
      return;
    }
    JSONObject result = new JSONObject();
    try {
      result.put("result", 0);
      result.put("data", jsonObjString);
      if (!TextUtils.isEmpty(method))
        result.put("method", method);
      result.put("seqid", seqid);
      if (otherData != null) {
        Iterator keyIterator = otherData.keySet().iterator(); while (keyIterator.hasNext()) { String key = (String)keyIterator.next();
          result.put(key, otherData.get(key));
        }
      }
      callback(callbackFun, result.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends to the fixed fileChooserCallback; the callbackFun argument becomes the data string, and
   * path is added as an extra key.
   */
  public void responseFileChooser(String callbackFun, String path)
  {
    Map data = new HashMap();
    data.put("path", path);
    response("fileChooserCallback", 0, null, callbackFun, data);
  }

  /**
   * JSONObject.put with a null value removes the key, so the many calls passing a null method send
   * no method field.
   */
  private void responseFail(String callbackFun, int seqid, String method, int code) {
    if (TextUtils.isEmpty(callbackFun))
      return;
    JSONObject result = new JSONObject();
    try {
      result.put("result", -1);
      result.put("code", code);
      result.put("method", method);
      result.put("seqid", seqid);
      callback(callbackFun, result.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as responseFail, plus the otherMap keys, which can replace any field set above.
   */
  private void responseFail(String callbackFun, int seqid, String method, int code, Map otherMap)
  {
    if (TextUtils.isEmpty(callbackFun))
      return;
    JSONObject result = new JSONObject();
    try {
      result.put("result", -1);
      result.put("code", code);
      result.put("method", method);
      result.put("seqid", seqid);
      if (otherMap != null) {
        Iterator keyIterator = otherMap.keySet().iterator(); while (keyIterator.hasNext()) { String key = (String)keyIterator.next();
          result.put(key, otherMap.get(key));
        }
      }
      callback(callbackFun, result.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Carries the data string but no method field.
   */
  private void responseFailWithData(String callbackFun, int seqid, int code, String data) {
    if (TextUtils.isEmpty(callbackFun))
      return;
    JSONObject result = new JSONObject();
    try {
      result.put("result", -1);
      result.put("code", code);
      result.put("seqid", seqid);
      result.put("data", data);
      callback(callbackFun, result.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Events 1067 and 1068 complete a pending auth request. Download events become stateCallback
   * messages, login events become loginCallback and share events become shareCallback. The
   * download and 1096 login branches first check that currentUrl may use the callback; 1097, 1098
   * and the share events are sent without that check.
   */
  @Override
  public void handleUIEvent(Message msg)
  {
    String appId;
    DownloadInfo info;
    HashMap data;
    switch (msg.what) {
    case 1068:
      // Only the event whose arg2 matches the pending authSeq is answered, and authSeq is reset so
      // a repeat of that event is ignored.
      if (this.authSeq != msg.arg2)
        break;
      this.authSeq = -1;
      if (msg.obj != null)
        response(this.authFuction, 0, null, "");
      break;
    case 1067:
      if (this.authSeq != msg.arg2)
        break;
      this.authSeq = -1;
      if (msg.obj != null)
        response(this.authFuction, 0, null, "");
      break;
    case 1005:
    case 1006:
    case 1007:
    case 1008:
    case 1013:
      if (!authorize("stateCallback"))
        break;
      appId = "";
      // A non-String obj leaves appId empty and the task lookup still runs with ""; only a String
      // that is empty stops here.
      if (msg.obj instanceof String) {
        appId = (String)msg.obj;
        if (TextUtils.isEmpty(appId))
          break;
      }
      info = DownloadProxy.getInstance().findTask(appId);

      // Forwards only tasks whose package an earlier getAppInfo call recorded; return and break
      // have the same effect here.
      if ((info == null) || (info.packageName == null) || (!isPkgInCareList(info.packageName))) {
        return;
      }
      response("stateCallback", 0, null, getAppStateJsString(info, msg.what));
      break;
    case 1003:
      if (!authorize("stateCallback"))
        break;
      appId = "";
      if (msg.obj instanceof String) {
        appId = (String)msg.obj;
        if (TextUtils.isEmpty(appId))
          break;
      }
      info = DownloadProxy.getInstance().findTask(appId);

      if ((info == null) || (info.packageName == null) || (!isPkgInCareList(info.packageName))) {
        return;
      }
      response("stateCallback", 0, null, getAppStateJsString(info, msg.what));
      break;
    case 1015:
    case 1009:
      if (!authorize("stateCallback"))
        break;
      // These events carry the DownloadInfo itself and skip the package check, so any task's
      // change is forwarded.
      if (!(msg.obj instanceof DownloadInfo))
        break;

      response("stateCallback", 0, null, getAppStateJsString((DownloadInfo)msg.obj, msg.what));
      break;
    case 1096:
      if (!authorize("loginCallback"))
        break;
      HandlerUtils.getMainHandler().post(new JsLoginRunnable(this));
      break;
    case 1097:
      responseFail("loginCallback", 0, null, -5);
      break;
    case 1098:
      responseFail("loginCallback", 0, null, -2);
      break;
    case 1103:
      data = new HashMap();
      // obj must be an Integer or the cast throws; the type goes out as a decimal string such as
      // "2".
      data.put("type", "" + ((Integer)msg.obj).intValue());
      response("shareCallback", 0, null, "1", data);
      break;
    case 1104:
      data = new HashMap();
      data.put("type", "" + ((Integer)msg.obj).intValue());
      data.put("data", "0");
      responseFail("shareCallback", 0, null, -1, data);
      break;
    default:
      break;
    }
  }

  /**
   * The progress key here is down_percent, unlike the downpercent key in query results, and it is
   * present only while the state is DOWNLOADING.
   */
  private String getAppStateJsString(DownloadInfo info, int action) {
    AppConst.AppState state = AppRelatedDataProcesser.getDownloadAppState(info);
    JSONObject appJson = new JSONObject();
    try {
      appJson.put("apkid", info.apkId);
      appJson.put("appstate", state);
      appJson.put("packageName", info.packageName);
      if (state == AppConst.AppState.DOWNLOADING) {
        appJson.put("down_percent", AppRelatedDataProcesser.getDownloadProgress(info, state));
      }
      appJson.put("action", action);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return appJson.toString();
  }

  /**
   * An empty url leaves currentUrl unchanged. An already authorized domain skips the capability
   * request, which is why only a new domain gets a readyCallback through
   * onGetDomainCapabilitySuccess.
   */
  public void loadAuthorization(String url) {
    if (!TextUtils.isEmpty(url)) {
      this.currentUrl = url;
      if (AuthrizeManger.getInstance().isDomainAuthorized(this.currentUrl)) {
        return;
      }
      this.getDomainCapabilityEngine.requestDomainCapability(url);
    }
  }

  public void invoke(String urlString) {
    XLog.debug("web_st", "invoke url " + urlString);
    Uri uri = Uri.parse(urlString);
    String hostName = uri.getHost();
    if (TextUtils.isEmpty(hostName))
      return;
    String callbackFun = null;
    List list = uri.getPathSegments();
    int seqid = 0;
    if ((list != null) && (list.size() > 0)) {
      seqid = TextUtil.parseIntOrZero((String)list.get(0));
      if (list.size() > 1) {
        callbackFun = (String)list.get(1);
      }
    }

    if (hostName.equals("callBatch"))
      try {
        // Each batch entry needs method, seqid and args, while callback is optional. The entries
        // are dispatched in order, and the first bad entry stops the rest and reports -5 under the
        // outer seqid, with callBatch as the method.
        String paramJsonString = uri.getQueryParameter("param");
        JSONArray jsonArrays = new JSONArray(paramJsonString);
        int length = jsonArrays.length();
        for (int index = 0; index < length; index++) {
          JSONObject jsonObject = jsonArrays.getJSONObject(index);
          String method = jsonObject.getString("method");
          int _seqid = jsonObject.getInt("seqid");
          String _callbackFun = jsonObject.optString("callback");
          JSONObject args = jsonObject.getJSONObject("args");
          StringBuilder url = new StringBuilder();
          url.append("js://").append(method).append("/").append(_seqid).append("/")
            .append(!TextUtils.isEmpty(_callbackFun) ? _callbackFun : "")
            .append("?");
          if (args != null) {
            Iterator keys = args.keys();
            while (keys.hasNext()) {
              String key = (String)keys.next();
              String value = args.getString(key);
              // Values are decoded before being encoded, so an argument the page already encoded
              // is not encoded twice.
              value = Uri.decode(value);
              url.append(key).append("=").append(Uri.encode(value)).append("&");
            }
          }
          Uri _uri = Uri.parse(url.toString());
          callAMethod(_uri, method, _seqid, _callbackFun);
        }
      } catch (Exception e) {
        if (!TextUtils.isEmpty(callbackFun))
          responseFail(callbackFun, seqid, hostName, -5);
      }
    else
      callAMethod(uri, hostName, seqid, callbackFun);
  }

  // Dispatches by reflection to the bridge method named by the host, if the page is authorized for it
  private void callAMethod(Uri uri, String hostName, int seqid, String callbackFun)
  {
    if (authorize(hostName))
      try {
        // Only methods declared on JsBridge with exactly (Uri, int, String, String) match. An
        // unknown name, or an exception the handler does not catch itself, arrives here and
        // answers -3.
        JsBridge.class.getDeclaredMethod(hostName, new Class[] { Uri.class, Integer.TYPE, String.class, String.class }).invoke(this, new Object[] { uri, Integer.valueOf(seqid), hostName, callbackFun });
      } catch (Exception e) {
        e.printStackTrace();
        if (!TextUtils.isEmpty(callbackFun))
          responseFail(callbackFun, seqid, hostName, -3);
      }
    else if (!TextUtils.isEmpty(callbackFun))
      responseFail(callbackFun, seqid, hostName, -5);
  }

  /**
   * Numeric form of the bridge version, matching JSBRIDGE_VERSION.
   */
  public int getVersion()
  {
    return 1;
  }

  /**
   * A zero uin or empty openidInfo counts as a fit and answers "1". Otherwise the stored open id
   * for the uin is compared, answering "1" or "0". When none is stored yet, it only requests a
   * token ticket for a mobile-Q login and sends no answer.
   */
  public void verifyUserFit(long uin, String openidInfo) {
    int isInitiative = 1;
    if ((uin != 0L) && (!TextUtils.isEmpty(openidInfo))) {
      String uinOpenId = OpenIdUtils.getOpenId(uin);
      if (TextUtils.isEmpty(uinOpenId)) {
        if (LoginProxy.getInstance().isMobileQLogin()) {
          LoginMoblieQEngine.getInstance().requestTokenTicket(uin);
        }
      } else {
        boolean isFit = uinOpenId.equals(openidInfo);
        JsUtil.recordUserFit((Context)this.mActivityRef.get(), this.currentUrl, isFit ? 1 : 0);
        response("userFitCallback", 0, null, (isFit ? 1 : 0) + "");
      }
    } else {
      JsUtil.recordUserFit((Context)this.mActivityRef.get(), this.currentUrl, 1);

      response("userFitCallback", 0, null, isInitiative+"");
    }
  }

  /**
   * A method is allowed only when AuthrizeManger lists it for currentUrl, so nothing passes before
   * loadAuthorization has set a URL with known capabilities.
   */
  private boolean authorize(String hostname) {
    return AuthrizeManger.getInstance().isMethodAuthorized(this.currentUrl, hostname);
  }

  /**
   * Stores the received domain and capabilities with flag 1 and then tells the page it is ready,
   * whether or not that domain is the one in currentUrl.
   */
  @Override
  public void onGetDomainCapabilitySuccess(int requestId, int errorCode, AuthrizationInfo authrizationInfo) {
    AuthrizeManger.AuthrizationInfo authrizeInfo = new AuthrizeManger.AuthrizationInfo(1, authrizationInfo.domain, authrizationInfo.capabilities);
    AuthrizeManger.getInstance().addAuthrizationInfo(authrizeInfo);
    response("readyCallback", 0, null, "true");
  }

  /**
   * Sends nothing, so a page waiting on readyCallback gets no answer and its methods stay
   * unauthorized.
   */
  @Override
  public void onGetDomainCapabilityFail(int requestId, int errorCode)
  {
  }

  public void updateStartLoadTime() {
    this.startLoadTime = System.currentTimeMillis();
  }

  public void updateLoadedTime() {
    this.loadedTime = System.currentTimeMillis();
  }

  /**
   * Uses seqid 1 for the ready notice, unlike the 0 sent by onGetDomainCapabilitySuccess, and
   * sends it only when the domain is already authorized.
   */
  public void doPageLoadFinished() {
    if (AuthrizeManger.getInstance().isDomainAuthorized(this.currentUrl))
      response("readyCallback", 1, null, "true");
  }

  /**
   * An unknown seqid is ignored. The entry is removed before answering, so a second completion
   * with the same seqid is dropped. errorCode 0 sends the raw body as data, and any other code
   * sends -3.
   */
  @Override
  public void onRequestFinished(ResponseData response)
  {
    Bundle requestBundle = (Bundle)this.mHttpReqMap.get(response.seqId);
    if (requestBundle != null) {
      this.mHttpReqMap.delete(response.seqId);
    } else {
      return;
    }
    String callbackFun = requestBundle.getString("callbackFun");
    String method = requestBundle.getString("method");

    if (response.errorCode == 0) {
      response(callbackFun, response.seqId, method, response.content);
    } else {
      responseFail(callbackFun, response.seqId, method, -3);
    }
  }

  /**
   * The bridge methods the server allows pages of a domain to call.
   */
  public static class AuthrizationInfo
  {
    /**
     * onGetDomainCapabilitySuccess copies domain and capabilities into AuthrizeManger's own
     * record.
     */
    public ArrayList<String> capabilities;
    public String domain;

    public AuthrizationInfo(ArrayList<String> capabilities, String domain)
    {
      this.capabilities = capabilities;
      this.domain = domain;
    }
  }

  /**
   * Filled only by getSTItem, which sets the three paths, statPageId, extra and pageName; path4
   * and the level fields stay null.
   */
  public static class STItem
  {
    public String path1;
    public String path2;
    public String path3;
    public String path4;
    public String firstLevel;
    public String secondLevel;
    public String thirdLevel;
    public String fourthLevel;
    public String statPageId;
    public String extra;
    public String pageName;
  }
}
