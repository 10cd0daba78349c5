/*
 * Turns app links into screen launches. handleLink takes a parsed Uri and may first record
 * attribution from its query into STGlobal through recordStatParams. It then picks a handler by
 * the Uri host; each handler builds an explicit Intent for one activity, copies selected query
 * parameters and often the caller's Bundle into extras, and starts it, adding
 * FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. handlePmastLink rewrites pmast
 * "details" and "search" links into appdetails, publisher or search Uris through buildUri before
 * dispatching, and handleLinkWithFallback sends the update-download broadcast when handleLink
 * fails on that host. canHandleIntent and isKnownHost answer whether an Intent would be accepted,
 * without starting anything.
 */
package com.tencent.assistant.link;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.activity.AppCategoryActivity;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.AppGameHotRecActivity;
import com.tencent.assistant.activity.AppTagActivity;
import com.tencent.assistant.activity.GiftListActivity;
import com.tencent.assistant.activity.GiftPkgActivity;
import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.activity.SearchActivity;
import com.tencent.assistant.activity.TopicActivity;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.constant.ActionKey;
import com.tencent.assistant.sdk.SDKBroadcaster;
import com.tencent.assistant.st.STGlobal;
import com.tencent.assistant.st.STInfo;
import com.tencent.assistant.utils.STLog;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmassistantsdk.openSDK.OpenSDKTool4Assistant;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseIntentUtils {
    /**
     * Returns true when a handler ran to completion and false when anything threw, including a
     * missing host (host.equals on null) or a non-numeric appid. Hosts not listed here are passed
     * to IntentUtils.handleUri, and its result is returned as is. A non-null caller Bundle is
     * modified in place for local links.
     */
    protected static boolean handleLink(Context context, Uri uri, Bundle bundle) {
        boolean handled;
        try {
            // A non-empty ext parameter replaces the whole link: the ext value is opened instead,
            // and neither stats nor host routing run for this Uri.
            String ext = uri.getQueryParameter("ext");
            if (!TextUtils.isEmpty(ext)) {
                IntentUtils.openLink(context, ext);
                handled = true;
            } else {
                // For local links the Bundle gets a preActivityTagName marker of -1000, and
                // attribution is copied into STGlobal before routing, so the launched page can see
                // both; a null Bundle is created here so the marker is not lost.
                if (isLocalLink(uri)) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putSerializable("preActivityTagName", -1000);
                    recordStatParams(uri);
                }
                String host = uri.getHost();
                // The host is logged only when Global.isDevStatus reports a development state.
                if (Global.isDevStatus()) {
                    Log.w("hd.dev", "host:" + host);
                }
                // Matching is exact and case-sensitive; "home" and "find" both open the main frame
                // with no extras taken from the Uri or the Bundle.
                if (host.equals("home")) {
                    startMainFrameFromUri(context, uri);
                    handled = true;
                } else if (host.equals("find")) {
                    startMainFrameFromUri(context, uri);
                    handled = true;
                } else if (host.equals("app")) {
                    openAppTab(context, uri);
                    handled = true;
                } else if (host.equals("game")) {
                    openGameTab(context, uri);
                    handled = true;
                } else if (host.equals("taskcenter")) {
                    openTaskCenter(context, uri, bundle);
                    handled = true;
                } else if (host.equals("appdetails")) {
                    openAppDetail(context, uri, bundle);
                    handled = true;
                } else if (host.equals("appcategory")) {
                    openAppCategory(context, uri, bundle);
                    handled = true;
                } else if (host.equals("gamecategory")) {
                    openGameCategory(context, uri, bundle);
                    handled = true;
                } else if (host.equals("search")) {
                    openSearch(context, uri, bundle);
                    handled = true;
                } else if (host.equals("gift_detail")) {
                    openGiftDetail(context, uri, bundle);
                    handled = true;
                } else if (host.equals("gift_list")) {
                    openGiftList(context, uri, bundle);
                    handled = true;
                } else if (host.equals("update")) {
                    openUpdate(context, uri, bundle);
                    handled = true;
                } else if (!host.equals("apptopic") && !host.equals("gametopic")) {
                    if (host.equals("apptag")) {
                        openAppTag(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("app_game_more")) {
                        openAppGameMore(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("download")) {
                        openDownload(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("space_clean")) {
                        openSpaceClean(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("devsetting")) {
                        openDevSettings(context, bundle);
                        handled = true;
                    } else if (host.equals("wifisetting")) {
                        openWifiSettings(context, bundle);
                        handled = true;
                    } else if (host.equals("topic")) {
                        openTopic(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("feedback")) {
                        openFeedback(context, bundle);
                        handled = true;
                    } else if (host.equals("encrypt")) {
                        openEncrypt(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("setting")) {
                        openSetting(context, bundle);
                        handled = true;
                    } else if (host.equals("selfupdatecheck")) {
                        openSelfUpdateCheck(context);
                        handled = true;
                    } else if (host.equals("updatedownload")) {
                        sendUpdateDownload(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("topiclist")) {
                        openTopicList(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("apkmanagement")) {
                        openApkManagement(context, uri, bundle);
                        handled = true;
                    } else if (host.equals("mobilemanage")) {
                        // Reports a statistics event, then opens the home page with no extras.
                        STLog.report(6, new STInfo(204006, 2000, "03_001", 100, null));
                        startHomePage(context);
                        handled = true;
                    } else if (host.equals("plugindetail")) {
                        openPluginDetail(context, uri, bundle);
                        handled = true;
                    } else {
                        // Only here does the result depend on a handler; every listed host above
                        // reports true once its handler returns, even when the handler starts
                        // nothing, for example apptag without a valid tagid.
                        handled = IntentUtils.handleUri(context, uri, bundle);
                    }
                } else {
                    openTopic(context, uri, bundle);
                    handled = true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            handled = false;
        }
        return handled;
    }

    // True when the link is not marked as a self link, or when it comes from the sdcard.
    private static boolean isLocalLink(Uri uri) {
        // Example: a link with selflink=1 and no sdcardlink is not local; the same link with
        // sdcardlink=1 added is local again; a link with neither parameter is local. Empty values
        // count as absent because TextUtils.isEmpty treats "" like null.
        String selfLink = uri.getQueryParameter("selflink");
        return !TextUtils.isEmpty(uri.getQueryParameter("sdcardlink")) || TextUtils.isEmpty(selfLink);
    }

    private static void recordStatParams(Uri uri) {
        // The host type changes only for two specific host package names, giving 2 or 3; any other
        // or missing hostpname leaves the current STGlobal host type untouched.
        String hostPackageName = uri.getQueryParameter("hostpname");
        if (!TextUtils.isEmpty(hostPackageName)) {
            if (hostPackageName.equals("com.tencent.mm")) {
                STGlobal.setHostType((byte) 2);
            } else if (hostPackageName.equals("com.tencent.mobileqq")) {
                STGlobal.setHostType((byte) 3);
            }
        }
        // These three setters run on every local link, so a link without cfr, via or uin
        // overwrites the stored value with null, since getQueryParameter returns null for an
        // absent key.
        STGlobal.setCfr(uri.getQueryParameter("cfr"));
        STGlobal.setVia(uri.getQueryParameter("via"));
        STGlobal.setUin(uri.getQueryParameter("uin"));
    }

    protected static Uri buildUri(String scheme, String host, HashMap<String, String> params) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(scheme);
        stringBuffer.append("://");
        stringBuffer.append(host);
        if (params != null && params.size() > 0) {
            stringBuffer.append("?");
            for (Map.Entry entry : params.entrySet()) {
                stringBuffer.append((String) entry.getKey());
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode((String) entry.getValue()));
                stringBuffer.append("&");
            }
        }
        // Each pair is followed by an ampersand, so the last one is stripped here to end the query
        // cleanly.
        if (stringBuffer.toString().endsWith("&")) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return Uri.parse(stringBuffer.toString());
    }

    /**
     * Starts an implicit VIEW Intent for the Uri and returns whether startActivity returned
     * without throwing; the Bundle is not attached. Resolution with MATCH_DEFAULT_ONLY comes first
     * because that is the set of activities an implicit start can reach.
     */
    protected static boolean startViewIntent(Context context, Uri uri, Bundle bundle) {
        boolean started = false;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
                started = true;
            } catch (Throwable th) {
            }
        } else {
            // When no default-category activity matches, a second lookup without flags may still
            // find one, and pinning the Intent to that activity's package narrows the start to
            // that app. If even this finds nothing, the start is still tried and its failure
            // yields false.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            if (!(resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName == null)) {
                intent.setPackage(resolveInfo.activityInfo.packageName);
            }
            try {
                context.startActivity(intent);
                started = true;
            } catch (Throwable th2) {
            }
        }
        return started;
    }

    /**
     * Accepts only the hosts details and search; any other host, a missing id or q, or an
     * exception such as a null host leaves the result false. A null Bundle is replaced so the
     * detail and search pages always receive one.
     */
    protected static boolean handlePmastLink(Context context, Uri uri, Bundle bundle) {
        boolean handled = false;
        if (bundle == null) {
            bundle = new Bundle();
        }
        try {
            String host = uri.getHost();
            if (host.equals("details")) {
                String id = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    HashMap detailParams = new HashMap();
                    detailParams.put("pname", id);
                    handled = openAppDetail(context, buildUri("pmast", "appdetails", detailParams), bundle);
                }
            } else if (host.equals("search")) {
                String query = uri.getQueryParameter("q");
                if (!TextUtils.isEmpty(query)) {
                    // startsWith guarantees indexOf finds the prefix at 0, so the substring is the
                    // text after it: q="pname:com.example" yields pname=com.example, and
                    // q="pub:SomeDev" yields cpname=SomeDev.
                    if (query.startsWith("pname:")) {
                        String packageName = query.substring(query.indexOf("pname:") + "pname:".length());
                        HashMap packageParams = new HashMap();
                        packageParams.put("pname", packageName);
                        handled = openAppDetail(context, buildUri("pmast", "appdetails", packageParams), bundle);
                    } else if (query.startsWith("pub:")) {
                        String publisher = query.substring(query.indexOf("pub:") + "pub:".length());
                        HashMap publisherParams = new HashMap();
                        publisherParams.put("cpname", publisher);
                        handled = handlePublisher(context, buildUri("pmast", "publisher", publisherParams), bundle);
                    } else {
                        // Plain search text goes to openSearch, which reads only the key and from
                        // parameters, so the host in the rebuilt Uri does not affect the result.
                        HashMap searchParams = new HashMap();
                        searchParams.put("key", query);
                        handled = openSearch(context, buildUri("pmast", "publisher", searchParams), bundle);
                    }
                }
            }
        } catch (Exception e) {
        }
        return handled;
    }

    /**
     * Gives update-download links a second chance: handleLink returns false only after an
     * exception, and in that case this sends the update-download broadcast directly and reports
     * success. Other hosts return handleLink's result unchanged.
     */
    protected static boolean handleLinkWithFallback(Context context, Uri uri, Bundle bundle) {
        boolean handled = handleLink(context, uri, bundle);
        if (handled || !"updatedownload".equals(uri.getHost())) {
            return handled;
        }
        sendUpdateDownload(context, uri, bundle);
        return true;
    }

    /**
     * CLEAR_TOP brings an existing MainFrameActivity to the front and drops activities above it.
     * The Bundle is copied after the page-from extra, so a Bundle holding the same key overrides
     * it.
     */
    private static void startMainFrame(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainFrameActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity Context such as the application context needs
        // FLAG_ACTIVITY_NEW_TASK, which is why the launchers below repeat this check.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike startMainFrame it takes no Bundle and reads nothing from the Uri, so every home or
     * find link opens the main frame in the same state.
     */
    private static void startMainFrameFromUri(Context context, Uri uri) {
        Intent intent = new Intent(context, MainFrameActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void openAppTab(Context context, Uri uri) {
        Bundle bundle = new Bundle();
        // from is copied only when present; _id tells the main frame which tab to show.
        String from = uri.getQueryParameter("from");
        if (from != null) {
            bundle.putString("from", from);
        }
        bundle.putString("_id", "app");
        startMainFrame(context, bundle);
    }

    private static void openGameTab(Context context, Uri uri) {
        Bundle bundle = new Bundle();
        String from = uri.getQueryParameter("from");
        if (from != null) {
            bundle.putString("from", from);
        }
        bundle.putString("_id", "game");
        startMainFrame(context, bundle);
    }

    /**
     * Opens the main frame with no Bundle, so no tab id or from value is passed.
     */
    private static void startHomePage(Context context) {
        startMainFrame(context, null);
    }

    /**
     * categoryType is 1 for app and 2 for game categories. ctg_type is written before the caller's
     * Bundle, so a Bundle key of the same name wins.
     */
    private static void startAppCategory(Context context, Uri uri, Bundle bundle, int categoryType) {
        Intent intent = new Intent(context, AppCategoryActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        intent.putExtra("ctg_type", categoryType);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Example: categoryid=12 adds c_id as the int 12, while categoryid=abc fails to parse and
        // adds nothing, leaving the activity to its own default. tagid is read the same way but as
        // a long.
        String categoryId = uri.getQueryParameter("categoryid");
        if (categoryId != null) {
            try {
                intent.putExtra("c_id", Integer.valueOf(Integer.parseInt(categoryId)));
            } catch (Throwable th) {
            }
        }
        String tagId = uri.getQueryParameter("tagid");
        if (tagId != null) {
            try {
                intent.putExtra("t_id", Long.valueOf(Long.parseLong(tagId)));
            } catch (Throwable th2) {
            }
        }
        if (!(context instanceof Activity)) {
            // setFlags replaces all flags, which changes nothing else here because no flags were
            // set earlier on this Intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void openAppCategory(Context context, Uri uri, Bundle bundle) {
        startAppCategory(context, uri, bundle, 1);
    }

    private static void openGameCategory(Context context, Uri uri, Bundle bundle) {
        startAppCategory(context, uri, bundle, 2);
    }

    /**
     * The Bundle passed in is not used; only the numeric action parameter is forwarded, and a
     * value that does not parse as an int is dropped rather than failing the link.
     */
    private static void openTaskCenter(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        String action = uri.getQueryParameter("action");
        if (action != null) {
            try {
                intent.putExtra("action", Integer.valueOf(Integer.parseInt(action)));
            } catch (Throwable th) {
            }
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * SuppressLint covers the locale-free toLowerCase used on from_action below. A null Context
     * falls back to the application context taken from AstApp.getInstanceBlocking(). Most query
     * parameters are copied under their own names only when non-empty, so absent ones never appear
     * as empty extras.
     */
    @SuppressLint({"DefaultLocale"})
    private static boolean openAppDetail(Context context, Uri uri, Bundle bundle) {
        if (context == null) {
            context = AstApp.getInstanceBlocking().getApplicationContext();
        }
        Intent intent = new Intent(context, AppDetailActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        String appId = uri.getQueryParameter("appid");
        String apkId = uri.getQueryParameter("apkid");
        String packageName = uri.getQueryParameter("pname");
        String appName = uri.getQueryParameter("appname");
        String versionCode = uri.getQueryParameter("versioncode");
        String channelId = uri.getQueryParameter("channelid");
        String opList = uri.getQueryParameter("oplist");
        String uuid = uri.getQueryParameter("uuid");
        String selfLink = uri.getQueryParameter("selflink");
        String actionFlag = uri.getQueryParameter("actionflag");
        String verifyType = uri.getQueryParameter("verifytype");
        String cfr = uri.getQueryParameter("cfr");
        String sngAppId = uri.getQueryParameter("sngappid");
        String via = uri.getQueryParameter("via");
        String taskId = uri.getQueryParameter("taskid");
        String actionType = uri.getQueryParameter("actiontype");
        String hostPackageName = uri.getQueryParameter("hostpname");
        String hostVersionCode = uri.getQueryParameter("hostversioncode");
        String sdkId = uri.getQueryParameter("sdkid");
        String grayVersionCode = uri.getQueryParameter("gray_versioncode");
        String fromAction = uri.getQueryParameter("from_action");
        String column = uri.getQueryParameter("column");
        // cfr falls back to hostpname and then to "unknown", so after this step it is never empty
        // and the cfr extra is always set. Example: no cfr and hostpname=com.example.host gives
        // cfr=com.example.host.
        if (TextUtils.isEmpty(cfr)) {
            cfr = TextUtils.isEmpty(hostPackageName) ? "unknown" : hostPackageName;
        }
        if (!TextUtils.isEmpty(appId)) {
            // Long.valueOf throws on a non-numeric appid, which aborts the launch; the exception
            // reaches handleLink or handlePmastLink, which report false.
            intent.putExtra("com.tencent.assistant.APP_ID", Long.valueOf(appId));
        }
        if (!TextUtils.isEmpty(apkId)) {
            intent.putExtra("com.tencent.assistant.APK_ID", apkId);
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.putExtra("com.tencent.assistant.PACKAGE_NAME", packageName);
        }
        if (!TextUtils.isEmpty(appName)) {
            intent.putExtra("activityTitleName", appName);
        }
        if (!TextUtils.isEmpty(versionCode)) {
            intent.putExtra("versioncode", versionCode);
        }
        if (!TextUtils.isEmpty(channelId)) {
            intent.putExtra("channelid", channelId);
        }
        if (!TextUtils.isEmpty(opList)) {
            intent.putExtra("oplist", opList);
        }
        if (!TextUtils.isEmpty(uuid)) {
            intent.putExtra("uuid", uuid);
        }
        if (!TextUtils.isEmpty(selfLink)) {
            intent.putExtra("selflink", selfLink);
        }
        if (!TextUtils.isEmpty(actionFlag)) {
            intent.putExtra("actionflag", actionFlag);
        }
        if (!TextUtils.isEmpty(verifyType)) {
            intent.putExtra("verifytype", verifyType);
        }
        if (!TextUtils.isEmpty(sngAppId)) {
            intent.putExtra("sngappid", sngAppId);
        }
        if (!TextUtils.isEmpty(via)) {
            intent.putExtra("via", via);
        }
        if (!TextUtils.isEmpty(taskId)) {
            intent.putExtra("taskid", taskId);
        }
        if (!TextUtils.isEmpty(actionType)) {
            intent.putExtra("actiontype", actionType);
        }
        if (!TextUtils.isEmpty(hostPackageName)) {
            intent.putExtra("hostpname", hostPackageName);
        }
        if (!TextUtils.isEmpty(hostVersionCode)) {
            intent.putExtra("hostversioncode", hostVersionCode);
        }
        if (!TextUtils.isEmpty(cfr)) {
            intent.putExtra("cfr", cfr);
        }
        if (!TextUtils.isEmpty(sdkId)) {
            XLog.debug("channelid", "onAppDetail sdkId is: " + sdkId);
            intent.putExtra("sdkid", sdkId);
        }
        if (!TextUtils.isEmpty(grayVersionCode)) {
            intent.putExtra("gray_versioncode", grayVersionCode);
        }
        if (!TextUtils.isEmpty(column)) {
            intent.putExtra("column", column);
        }
        String fromPush = uri.getQueryParameter("from_push");
        // Presence alone counts here: from_push with an empty value still marks the start as a
        // push click.
        if (fromPush != null) {
            intent.putExtra("from_push", fromPush);
            intent.putExtra("is_from_push_click", true);
        }
        String path1 = uri.getQueryParameter("path1");
        if (!TextUtils.isEmpty(path1)) {
            intent.putExtra("path1", path1);
        }
        String path2 = uri.getQueryParameter("path2");
        if (!TextUtils.isEmpty(path2)) {
            intent.putExtra("path2", path2);
        }
        String path3 = uri.getQueryParameter("path3");
        if (!TextUtils.isEmpty(path3)) {
            intent.putExtra("path3", path3);
        }
        String operationPushDownload = uri.getQueryParameter("operation_push_download");
        if (!TextUtils.isEmpty(operationPushDownload)) {
            intent.putExtra("operation_push_download", operationPushDownload);
        }
        String pushStartPath = uri.getQueryParameter("push_start_path");
        if (!TextUtils.isEmpty(pushStartPath)) {
            intent.putExtra("push_start_path", pushStartPath);
        }
        // Only ptmast links carry the full link text and the openid, access_token, uin, uintype,
        // code and mmtoken values through to the detail page.
        if ("ptmast".equals(uri.getScheme())) {
            String openId = uri.getQueryParameter("openid");
            String accessToken = uri.getQueryParameter("access_token");
            String uin = uri.getQueryParameter("uin");
            String uinType = uri.getQueryParameter("uintype");
            String code = uri.getQueryParameter(ActionKey.CODE);
            String mmToken = uri.getQueryParameter("mmtoken");
            String url = uri.toString();
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("url", url);
            }
            if (!TextUtils.isEmpty(openId)) {
                intent.putExtra("openid", openId);
            }
            if (!TextUtils.isEmpty(accessToken)) {
                intent.putExtra("access_token", accessToken);
            }
            if (!TextUtils.isEmpty(uin)) {
                intent.putExtra("uin", uin);
            }
            if (!TextUtils.isEmpty(uinType)) {
                intent.putExtra("uintype", uinType);
            }
            if (!TextUtils.isEmpty(code)) {
                intent.putExtra(ActionKey.CODE, code);
            }
            if (!TextUtils.isEmpty(mmToken)) {
                intent.putExtra("mmtoken", mmToken);
            }
        }
        // from_action is true only for the text "true" in any case once surrounding spaces are
        // trimmed; "TRUE " gives true, "1" or "yes" gives false, and a missing or empty value
        // defaults to true.
        if (!TextUtils.isEmpty(fromAction)) {
            boolean fromActionFlag = false;
            try {
                fromActionFlag = Boolean.parseBoolean(fromAction.trim().toLowerCase());
            } catch (Exception e) {
            }
            intent.putExtra("from_action", fromActionFlag);
        } else {
            intent.putExtra("from_action", true);
        }
        // Written after the caller's Bundle, so this page-from value always wins over one the
        // Bundle carries.
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        // Activity contexts get no flags at all, so the detail page then opens in the caller's
        // task as an ordinary new activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean openGiftList(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, GiftListActivity.class);
        String from = uri.getQueryParameter("from");
        // The caller's Bundle, when non-null, is modified in place by adding from; a new one is
        // created only when there is something to add.
        if (from != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("from", from);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean openGiftDetail(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, GiftPkgActivity.class);
        String from = uri.getQueryParameter("from");
        if (from != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("from", from);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A gift_id that is present but not a valid long is still sent, as 0, whereas a missing
        // gift_id sends no extra.
        String giftIdText = uri.getQueryParameter("gift_id");
        if (giftIdText != null) {
            long giftId = 0;
            try {
                giftId = Long.parseLong(giftIdText);
            } catch (Throwable th) {
            }
            intent.putExtra("gift_id", giftId);
        }
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean openSearch(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, SearchActivity.class);
        String from = uri.getQueryParameter("from");
        if (from != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("from", from);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // _id and search_content are written after the Bundle, so they override it; search_content
        // is null when the link has no key parameter.
        intent.putExtra("_id", "search");
        intent.putExtra("search_content", uri.getQueryParameter("key"));
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the manager frame with action 2 and _id "update"; the caller's Bundle is ignored.
     * pname_list is split on commas, so "a,b" becomes the array {"a","b"}, and String.split drops
     * trailing empty entries such as the one in "a,b,".
     */
    private static void openUpdate(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String pushToUpdate = uri.getQueryParameter("pushToUpdate");
        if (pushToUpdate != null) {
            intent.putExtra("pushToUpdate", pushToUpdate);
        }
        String packageNameList = uri.getQueryParameter("pname_list");
        if (packageNameList != null) {
            intent.putExtra("pname_list", packageNameList.split(","));
        }
        intent.putExtra("_id", "update");
        intent.putExtra("action", 2);
        String fromPush = uri.getQueryParameter("from_push");
        if (fromPush != null) {
            intent.putExtra("from_push", fromPush);
            intent.putExtra("is_from_push_click", true);
        }
        String firstLev = uri.getQueryParameter("first_lev");
        if (!TextUtils.isEmpty(firstLev)) {
            intent.putExtra("first_lev", firstLev);
        }
        String secondLev = uri.getQueryParameter("second_lev");
        if (!TextUtils.isEmpty(secondLev)) {
            intent.putExtra("second_lev", secondLev);
        }
        String path1 = uri.getQueryParameter("path1");
        if (!TextUtils.isEmpty(path1)) {
            intent.putExtra("path1", path1);
        }
        String path2 = uri.getQueryParameter("path2");
        if (!TextUtils.isEmpty(path2)) {
            intent.putExtra("path2", path2);
        }
        String path3 = uri.getQueryParameter("path3");
        if (!TextUtils.isEmpty(path3)) {
            intent.putExtra("path3", path3);
        }
        String pushStartPath = uri.getQueryParameter("push_start_path");
        if (!TextUtils.isEmpty(pushStartPath)) {
            intent.putExtra("push_start_path", pushStartPath);
        }
        context.startActivity(intent);
    }

    /**
     * Same frame as openUpdate but with action 1 and _id "download", and without the push and path
     * extras.
     */
    private static void openDownload(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String pushToUpdate = uri.getQueryParameter("pushToUpdate");
        if (pushToUpdate != null) {
            intent.putExtra("pushToUpdate", pushToUpdate);
        }
        String packageNameList = uri.getQueryParameter("pname_list");
        if (packageNameList != null) {
            intent.putExtra("pname_list", packageNameList.split(","));
        }
        intent.putExtra("_id", "download");
        intent.putExtra("action", 1);
        context.startActivity(intent);
    }

    /**
     * A null Context falls back to the application context; the caller's Bundle and every query
     * parameter except pushToUpdate are ignored.
     */
    private static void openSpaceClean(Context context, Uri uri, Bundle bundle) {
        if (context == null) {
            context = AstApp.getInstanceBlocking().getApplicationContext();
        }
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String pushToUpdate = uri.getQueryParameter("pushToUpdate");
        if (pushToUpdate != null) {
            intent.putExtra("pushToUpdate", pushToUpdate);
        }
        // _id is written as the int 4 here, so the receiver must read it as an int rather than as
        // the string the other routes use.
        intent.putExtra("_id", 4);
        context.startActivity(intent);
    }

    /**
     * Forwards the update-download request as a broadcast instead of opening a page. versioncode
     * and actionflag values that are missing or do not parse become 0; actionflag must fit in a
     * byte, so "200" also becomes 0.
     */
    private static void sendUpdateDownload(Context context, Uri uri, Bundle bundle) {
        String apkId = uri.getQueryParameter("apkid");
        String packageName = uri.getQueryParameter("pname");
        String versionCodeText = uri.getQueryParameter("versioncode");
        String actionFlagText = uri.getQueryParameter("actionflag");
        String sngAppId = uri.getQueryParameter("sngappid");
        String hostPackageName = uri.getQueryParameter("hostpname");
        String hostVersionCode = uri.getQueryParameter("hostversioncode");
        String taskId = uri.getQueryParameter("taskid");
        int versionCode = 0;
        byte actionFlag = 0;
        try {
            versionCode = Integer.parseInt(versionCodeText);
        } catch (Exception e) {
        }
        try {
            actionFlag = Byte.parseByte(actionFlagText);
        } catch (Exception e) {
        }
        SDKBroadcaster.getInstance().broadcastUpdateDownload(apkId, packageName, versionCode, actionFlag, sngAppId, hostPackageName, hostVersionCode, taskId);
    }

    private static boolean handlePublisher(Context context, Uri uri, Bundle bundle) {
        return true;
    }

    /**
     * Opens the manager frame with action 200; openFeedback, openSelfUpdateCheck and
     * openApkManagement reach the same frame with 201, 202 and 3.
     */
    private static void openSetting(Context context, Bundle bundle) {
        openManagerPage(context, bundle, 200);
    }

    /** Opens the manager frame on the page the action names (PopMainFrameworkActivity.actionToCode). */
    private static void openManagerPage(Context context, Bundle bundle, int action) {
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // action is written after the Bundle, so a Bundle carrying an action key cannot change
        // which page opens.
        intent.putExtra("action", action);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Always adds NEW_TASK because the wifi picker is a system screen; if a device lacks that
     * screen the error is caught and logged, and handleLink still reports success.
     */
    private static void openWifiSettings(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void openDevSettings(Context context, Bundle bundle) {
        Intent intent = new Intent();
        // Targets the developer settings activity of the system settings app by explicit
        // component; an ActivityNotFoundException on devices without it is logged and swallowed.
        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setComponent(componentName);
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: topicid=15 opens TopicDetailActivity with topicid 15, while a missing, non-numeric
     * or negative topicid opens the TopicActivity list instead.
     */
    private static void openTopic(Context context, Uri uri, Bundle bundle) {
        int topicId = -1;
        String topicIdText = uri.getQueryParameter("topicid");
        if (!TextUtils.isEmpty(topicIdText)) {
            try {
                topicId = Integer.parseInt(topicIdText);
            } catch (Throwable th) {
            }
        }
        Intent intent = topicId >= 0 ? new Intent(context, TopicDetailActivity.class) : new Intent(context, TopicActivity.class);
        if (topicId >= 0) {
            intent.putExtra("topicid", topicId);
        }
        // _id carries the host (topic, apptopic or gametopic) and is written before the Bundle, so
        // a Bundle _id overrides it; apptopic is used only when the host is empty.
        String host = uri.getHost();
        if (!TextUtils.isEmpty(host)) {
            intent.putExtra("_id", host);
        } else {
            intent.putExtra("_id", "apptopic");
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        String fromPush = uri.getQueryParameter("from_push");
        if (fromPush != null) {
            intent.putExtra("from_push", fromPush);
            intent.putExtra("is_from_push_click", true);
        }
        String path1 = uri.getQueryParameter("path1");
        if (!TextUtils.isEmpty(path1)) {
            intent.putExtra("path1", path1);
        }
        String path2 = uri.getQueryParameter("path2");
        if (!TextUtils.isEmpty(path2)) {
            intent.putExtra("path2", path2);
        }
        String path3 = uri.getQueryParameter("path3");
        if (!TextUtils.isEmpty(path3)) {
            intent.putExtra("path3", path3);
        }
        String pushStartPath = uri.getQueryParameter("push_start_path");
        if (!TextUtils.isEmpty(pushStartPath)) {
            intent.putExtra("push_start_path", pushStartPath);
        }
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void openAppTag(Context context, Uri uri, Bundle bundle) {
        int tagId = -1;
        String tagIdText = uri.getQueryParameter("tagid");
        String tagName = uri.getQueryParameter("tagname");
        if (!TextUtils.isEmpty(tagIdText)) {
            try {
                tagId = Integer.parseInt(tagIdText);
            } catch (Throwable th) {
            }
        }
        // Without a valid non-negative tagid nothing is started, yet handleLink still returns
        // true; tagname is passed even when it is null.
        if (tagId >= 0) {
            Intent intent = new Intent(context, AppTagActivity.class);
            intent.putExtra("tagid", tagId);
            intent.putExtra("tagname", tagName);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                intent.putExtra("_id", host);
            } else {
                intent.putExtra("_id", "apptag");
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            String fromPush = uri.getQueryParameter("from_push");
            if (fromPush != null) {
                intent.putExtra("from_push", fromPush);
                intent.putExtra("is_from_push_click", true);
            }
            String path1 = uri.getQueryParameter("path1");
            if (!TextUtils.isEmpty(path1)) {
                intent.putExtra("path1", path1);
            }
            String path2 = uri.getQueryParameter("path2");
            if (!TextUtils.isEmpty(path2)) {
                intent.putExtra("path2", path2);
            }
            String path3 = uri.getQueryParameter("path3");
            if (!TextUtils.isEmpty(path3)) {
                intent.putExtra("path3", path3);
            }
            String pushStartPath = uri.getQueryParameter("push_start_path");
            if (!TextUtils.isEmpty(pushStartPath)) {
                intent.putExtra("push_start_path", pushStartPath);
            }
            intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private static void openAppGameMore(Context context, Uri uri, Bundle bundle) {
        int categoryId = -1;
        String categoryIdText = uri.getQueryParameter("c_id");
        if (!TextUtils.isEmpty(categoryIdText)) {
            try {
                categoryId = Integer.parseInt(categoryIdText);
            } catch (Throwable th) {
            }
        }
        // Same rule as openAppTag but with c_id: a missing or invalid value starts nothing.
        // from_push here needs a non-empty value, unlike openTopic and openAppDetail, where
        // presence is enough.
        if (categoryId >= 0) {
            Intent intent = new Intent(context, AppGameHotRecActivity.class);
            intent.putExtra("c_id", categoryId);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                intent.putExtra("_id", host);
            } else {
                intent.putExtra("_id", "app_game_more");
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            String fromPush = uri.getQueryParameter("from_push");
            if (!TextUtils.isEmpty(fromPush)) {
                intent.putExtra("from_push", fromPush);
                intent.putExtra("is_from_push_click", true);
            }
            String path1 = uri.getQueryParameter("path1");
            if (!TextUtils.isEmpty(path1)) {
                intent.putExtra("path1", path1);
            }
            String path2 = uri.getQueryParameter("path2");
            if (!TextUtils.isEmpty(path2)) {
                intent.putExtra("path2", path2);
            }
            String path3 = uri.getQueryParameter("path3");
            if (!TextUtils.isEmpty(path3)) {
                intent.putExtra("path3", path3);
            }
            String pushStartPath = uri.getQueryParameter("push_start_path");
            if (!TextUtils.isEmpty(pushStartPath)) {
                intent.putExtra("push_start_path", pushStartPath);
            }
            intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private static void openFeedback(Context context, Bundle bundle) {
        openManagerPage(context, bundle, 201);
    }

    /**
     * Opens the topic list with the Bundle only; no query parameter is read.
     */
    private static void openTopicList(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, TopicActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void openApkManagement(Context context, Uri uri, Bundle bundle) {
        openManagerPage(context, bundle, 3);
    }

    private static void openEncrypt(Context context, Uri uri, Bundle bundle) {
        // encryptdata is decrypted by OpenSDKTool4Assistant into a link string that is then opened
        // like any other link.
        String decryptUri = OpenSDKTool4Assistant.decryptUri(uri.getQueryParameter("encryptdata"));
        if (uri.getQueryParameter("selflink") != null && !TextUtils.isEmpty(decryptUri)) {
            if (!decryptUri.contains("?")) {
                decryptUri = String.valueOf(decryptUri) + "?selflink=" + 1;
            } else {
                decryptUri = String.valueOf(decryptUri) + "&" + "selflink=" + 1;
            }
        }
        if (uri.getQueryParameter("sdcardlink") != null && !TextUtils.isEmpty(decryptUri)) {
            if (!decryptUri.contains("?")) {
                decryptUri = String.valueOf(decryptUri) + "?sdcardlink=" + 1;
            } else {
                decryptUri = String.valueOf(decryptUri) + "&" + "sdcardlink=" + 1;
            }
        }
        // An empty decryption result opens nothing, and handleLink still reports success.
        if (!TextUtils.isEmpty(decryptUri)) {
            IntentUtils.openUri(context, Uri.parse(decryptUri), bundle);
        }
    }

    /**
     * Passes a null Bundle, so only the action 202 reaches the manager frame.
     */
    private static void openSelfUpdateCheck(Context context) {
        openManagerPage(context, null, 202);
    }

    private static void openPluginDetail(Context context, Uri uri, Bundle bundle) {
    }

    /**
     * pmast links are judged only by isKnownHost and never by the package manager; any other
     * Intent, or one with no data, is accepted when at least one activity resolves it.
     */
    protected static boolean canHandleIntent(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            if (!(scheme == null || !scheme.equals("pmast"))) {
                return isKnownHost(data.getHost());
            }
        }
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
        return activities != null && activities.size() > 0;
    }

    /**
     * Exact, case-sensitive match against a fixed host list. This list is separate from
     * handleLink's routing: it includes hosts such as rank and webview that handleLink passes on
     * to IntentUtils.handleUri, and it leaves out some that handleLink routes directly, such as
     * gift_list.
     */
    protected static boolean isKnownHost(String host) {
        return host.equals("competitive") || host.equals("rank") || host.equals("app") || host.equals("game") || host.equals("assistant") || host.equals("appdetails") || host.equals("appcategory") || host.equals("gamecategory") || host.equals("necessity") || host.equals("hot") || host.equals("specialtopic") || host.equals("appmanagement") || host.equals("search") || host.equals("transmit") || host.equals("update") || host.equals("download") || host.equals("optimize") || host.equals("publisher") || host.equals("webview") || host.equals("devsetting") || host.equals("wifisetting") || host.equals("topic") || host.equals("feedback") || host.equals("encrypt") || host.equals("setting") || host.equals("selfupdatecheck") || host.equals("updatedownload") || host.equals("mobilemanage");
    }
}
