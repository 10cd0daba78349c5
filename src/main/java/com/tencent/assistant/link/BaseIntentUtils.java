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
    protected static boolean handleLink(Context context, Uri uri, Bundle bundle) {
        boolean z;
        try {
            String queryParameter = uri.getQueryParameter("ext");
            if (!TextUtils.isEmpty(queryParameter)) {
                IntentUtils.openLink(context, queryParameter);
                z = true;
            } else {
                if (isLocalLink(uri)) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putSerializable("preActivityTagName", -1000);
                    recordStatParams(uri);
                }
                String host = uri.getHost();
                if (Global.isDevStatus()) {
                    Log.w("hd.dev", "host:" + host);
                }
                if (host.equals("home")) {
                    startMainFrameFromUri(context, uri);
                    z = true;
                } else if (host.equals("find")) {
                    startMainFrameFromUri(context, uri);
                    z = true;
                } else if (host.equals("app")) {
                    openAppTab(context, uri);
                    z = true;
                } else if (host.equals("game")) {
                    openGameTab(context, uri);
                    z = true;
                } else if (host.equals("taskcenter")) {
                    openTaskCenter(context, uri, bundle);
                    z = true;
                } else if (host.equals("appdetails")) {
                    openAppDetail(context, uri, bundle);
                    z = true;
                } else if (host.equals("appcategory")) {
                    openAppCategory(context, uri, bundle);
                    z = true;
                } else if (host.equals("gamecategory")) {
                    openGameCategory(context, uri, bundle);
                    z = true;
                } else if (host.equals("search")) {
                    openSearch(context, uri, bundle);
                    z = true;
                } else if (host.equals("gift_detail")) {
                    openGiftDetail(context, uri, bundle);
                    z = true;
                } else if (host.equals("gift_list")) {
                    openGiftList(context, uri, bundle);
                    z = true;
                } else if (host.equals("update")) {
                    openUpdate(context, uri, bundle);
                    z = true;
                } else if (!host.equals("apptopic") && !host.equals("gametopic")) {
                    if (host.equals("apptag")) {
                        openAppTag(context, uri, bundle);
                        z = true;
                    } else if (host.equals("app_game_more")) {
                        openAppGameMore(context, uri, bundle);
                        z = true;
                    } else if (host.equals("download")) {
                        openDownload(context, uri, bundle);
                        z = true;
                    } else if (host.equals("space_clean")) {
                        openSpaceClean(context, uri, bundle);
                        z = true;
                    } else if (host.equals("devsetting")) {
                        openDevSettings(context, bundle);
                        z = true;
                    } else if (host.equals("wifisetting")) {
                        openWifiSettings(context, bundle);
                        z = true;
                    } else if (host.equals("topic")) {
                        openTopic(context, uri, bundle);
                        z = true;
                    } else if (host.equals("feedback")) {
                        openFeedback(context, bundle);
                        z = true;
                    } else if (host.equals("encrypt")) {
                        openEncrypt(context, uri, bundle);
                        z = true;
                    } else if (host.equals("setting")) {
                        openSetting(context, bundle);
                        z = true;
                    } else if (host.equals("selfupdatecheck")) {
                        openSelfUpdateCheck(context);
                        z = true;
                    } else if (host.equals("updatedownload")) {
                        sendUpdateDownload(context, uri, bundle);
                        z = true;
                    } else if (host.equals("topiclist")) {
                        openTopicList(context, uri, bundle);
                        z = true;
                    } else if (host.equals("apkmanagement")) {
                        openApkManagement(context, uri, bundle);
                        z = true;
                    } else if (host.equals("mobilemanage")) {
                        STLog.report(6, new STInfo(204006, 2000, "03_001", 100, null));
                        startHomePage(context);
                        z = true;
                    } else if (host.equals("plugindetail")) {
                        openPluginDetail(context, uri, bundle);
                        z = true;
                    } else {
                        z = IntentUtils.handleUri(context, uri, bundle);
                    }
                } else {
                    openTopic(context, uri, bundle);
                    z = true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            z = false;
        }
        return z;
    }

    // True when the link is not marked as a self link, or when it comes from the sdcard.
    private static boolean isLocalLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("selflink");
        return !TextUtils.isEmpty(uri.getQueryParameter("sdcardlink")) || TextUtils.isEmpty(queryParameter);
    }

    private static void recordStatParams(Uri uri) {
        String queryParameter = uri.getQueryParameter("hostpname");
        if (!TextUtils.isEmpty(queryParameter)) {
            if (queryParameter.equals("com.tencent.mm")) {
                STGlobal.setHostType((byte) 2);
            } else if (queryParameter.equals("com.tencent.mobileqq")) {
                STGlobal.setHostType((byte) 3);
            }
        }
        STGlobal.setCfr(uri.getQueryParameter("cfr"));
        STGlobal.setVia(uri.getQueryParameter("via"));
        STGlobal.setUin(uri.getQueryParameter("uin"));
    }

    protected static Uri buildUri(String str, String str2, HashMap<String, String> hashMap) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(str);
        stringBuffer.append("://");
        stringBuffer.append(str2);
        if (hashMap != null && hashMap.size() > 0) {
            stringBuffer.append("?");
            for (Map.Entry next : hashMap.entrySet()) {
                stringBuffer.append((String) next.getKey());
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode((String) next.getValue()));
                stringBuffer.append("&");
            }
        }
        if (stringBuffer.toString().endsWith("&")) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return Uri.parse(stringBuffer.toString());
    }

    protected static boolean startViewIntent(Context context, Uri uri, Bundle bundle) {
        boolean z = false;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
                z = true;
            } catch (Throwable th) {
            }
        } else {
            ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(intent, 0);
            if (!(resolveActivity == null || resolveActivity.activityInfo == null || resolveActivity.activityInfo.packageName == null)) {
                intent.setPackage(resolveActivity.activityInfo.packageName);
            }
            try {
                context.startActivity(intent);
                z = true;
            } catch (Throwable th2) {
            }
        }
        return z;
    }

    protected static boolean handlePmastLink(Context context, Uri uri, Bundle bundle) {
        boolean z = false;
        if (bundle == null) {
            bundle = new Bundle();
        }
        try {
            String host = uri.getHost();
            if (host.equals("details")) {
                String queryParameter = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(queryParameter)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("pname", queryParameter);
                    z = openAppDetail(context, buildUri("pmast", "appdetails", hashMap), bundle);
                }
            } else if (host.equals("search")) {
                String queryParameter2 = uri.getQueryParameter("q");
                if (!TextUtils.isEmpty(queryParameter2)) {
                    if (queryParameter2.startsWith("pname:")) {
                        String substring = queryParameter2.substring(queryParameter2.indexOf("pname:") + "pname:".length());
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("pname", substring);
                        z = openAppDetail(context, buildUri("pmast", "appdetails", hashMap2), bundle);
                    } else if (queryParameter2.startsWith("pub:")) {
                        String substring2 = queryParameter2.substring(queryParameter2.indexOf("pub:") + "pub:".length());
                        HashMap hashMap3 = new HashMap();
                        hashMap3.put("cpname", substring2);
                        z = handlePublisher(context, buildUri("pmast", "publisher", hashMap3), bundle);
                    } else {
                        HashMap hashMap4 = new HashMap();
                        hashMap4.put("key", queryParameter2);
                        z = openSearch(context, buildUri("pmast", "publisher", hashMap4), bundle);
                    }
                }
            }
        } catch (Exception e) {
        }
        return z;
    }

    protected static boolean handleLinkWithFallback(Context context, Uri uri, Bundle bundle) {
        boolean handled = handleLink(context, uri, bundle);
        if (handled || !"updatedownload".equals(uri.getHost())) {
            return handled;
        }
        sendUpdateDownload(context, uri, bundle);
        return true;
    }

    private static void startMainFrame(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainFrameActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(67108864);
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    private static void startMainFrameFromUri(Context context, Uri uri) {
        Intent intent = new Intent(context, MainFrameActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(67108864);
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    private static void openAppTab(Context context, Uri uri) {
        Bundle bundle = new Bundle();
        String queryParameter = uri.getQueryParameter("from");
        if (queryParameter != null) {
            bundle.putString("from", queryParameter);
        }
        bundle.putString("_id", "app");
        startMainFrame(context, bundle);
    }

    private static void openGameTab(Context context, Uri uri) {
        Bundle bundle = new Bundle();
        String queryParameter = uri.getQueryParameter("from");
        if (queryParameter != null) {
            bundle.putString("from", queryParameter);
        }
        bundle.putString("_id", "game");
        startMainFrame(context, bundle);
    }

    private static void startHomePage(Context context) {
        startMainFrame(context, null);
    }

    private static void startAppCategory(Context context, Uri uri, Bundle bundle, int i) {
        Intent intent = new Intent(context, AppCategoryActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        intent.putExtra("ctg_type", i);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        String queryParameter = uri.getQueryParameter("categoryid");
        if (queryParameter != null) {
            try {
                intent.putExtra("c_id", Integer.valueOf(Integer.parseInt(queryParameter)));
            } catch (Throwable th) {
            }
        }
        String queryParameter2 = uri.getQueryParameter("tagid");
        if (queryParameter2 != null) {
            try {
                intent.putExtra("t_id", Long.valueOf(Long.parseLong(queryParameter2)));
            } catch (Throwable th2) {
            }
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(268435456);
        }
        context.startActivity(intent);
    }

    private static void openAppCategory(Context context, Uri uri, Bundle bundle) {
        startAppCategory(context, uri, bundle, 1);
    }

    private static void openGameCategory(Context context, Uri uri, Bundle bundle) {
        startAppCategory(context, uri, bundle, 2);
    }

    private static void openTaskCenter(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        String queryParameter = uri.getQueryParameter("action");
        if (queryParameter != null) {
            try {
                intent.putExtra("action", Integer.valueOf(Integer.parseInt(queryParameter)));
            } catch (Throwable th) {
            }
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(268435456);
        }
        context.startActivity(intent);
    }

    @SuppressLint({"DefaultLocale"})
    private static boolean openAppDetail(Context context, Uri uri, Bundle bundle) {
        if (context == null) {
            context = AstApp.getInstanceBlocking().getApplicationContext();
        }
        Intent intent = new Intent(context, AppDetailActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        String queryParameter = uri.getQueryParameter("appid");
        String queryParameter2 = uri.getQueryParameter("apkid");
        String queryParameter3 = uri.getQueryParameter("pname");
        String queryParameter4 = uri.getQueryParameter("appname");
        String queryParameter5 = uri.getQueryParameter("versioncode");
        String queryParameter6 = uri.getQueryParameter("channelid");
        String queryParameter7 = uri.getQueryParameter("oplist");
        String queryParameter8 = uri.getQueryParameter("uuid");
        String queryParameter9 = uri.getQueryParameter("selflink");
        String queryParameter10 = uri.getQueryParameter("actionflag");
        String queryParameter11 = uri.getQueryParameter("verifytype");
        String queryParameter12 = uri.getQueryParameter("cfr");
        String queryParameter13 = uri.getQueryParameter("sngappid");
        String queryParameter14 = uri.getQueryParameter("via");
        String queryParameter15 = uri.getQueryParameter("taskid");
        String queryParameter16 = uri.getQueryParameter("actiontype");
        String queryParameter17 = uri.getQueryParameter("hostpname");
        String queryParameter18 = uri.getQueryParameter("hostversioncode");
        String queryParameter19 = uri.getQueryParameter("sdkid");
        String queryParameter20 = uri.getQueryParameter("gray_versioncode");
        String queryParameter21 = uri.getQueryParameter("from_action");
        String queryParameter22 = uri.getQueryParameter("column");
        if (TextUtils.isEmpty(queryParameter12)) {
            queryParameter12 = TextUtils.isEmpty(queryParameter17) ? "unknown" : queryParameter17;
        }
        if (!TextUtils.isEmpty(queryParameter)) {
            intent.putExtra("com.tencent.assistant.APP_ID", Long.valueOf(queryParameter));
        }
        if (!TextUtils.isEmpty(queryParameter2)) {
            intent.putExtra("com.tencent.assistant.APK_ID", queryParameter2);
        }
        if (!TextUtils.isEmpty(queryParameter3)) {
            intent.putExtra("com.tencent.assistant.PACKAGE_NAME", queryParameter3);
        }
        if (!TextUtils.isEmpty(queryParameter4)) {
            intent.putExtra("activityTitleName", queryParameter4);
        }
        if (!TextUtils.isEmpty(queryParameter5)) {
            intent.putExtra("versioncode", queryParameter5);
        }
        if (!TextUtils.isEmpty(queryParameter6)) {
            intent.putExtra("channelid", queryParameter6);
        }
        if (!TextUtils.isEmpty(queryParameter7)) {
            intent.putExtra("oplist", queryParameter7);
        }
        if (!TextUtils.isEmpty(queryParameter8)) {
            intent.putExtra("uuid", queryParameter8);
        }
        if (!TextUtils.isEmpty(queryParameter9)) {
            intent.putExtra("selflink", queryParameter9);
        }
        if (!TextUtils.isEmpty(queryParameter10)) {
            intent.putExtra("actionflag", queryParameter10);
        }
        if (!TextUtils.isEmpty(queryParameter11)) {
            intent.putExtra("verifytype", queryParameter11);
        }
        if (!TextUtils.isEmpty(queryParameter13)) {
            intent.putExtra("sngappid", queryParameter13);
        }
        if (!TextUtils.isEmpty(queryParameter14)) {
            intent.putExtra("via", queryParameter14);
        }
        if (!TextUtils.isEmpty(queryParameter15)) {
            intent.putExtra("taskid", queryParameter15);
        }
        if (!TextUtils.isEmpty(queryParameter16)) {
            intent.putExtra("actiontype", queryParameter16);
        }
        if (!TextUtils.isEmpty(queryParameter17)) {
            intent.putExtra("hostpname", queryParameter17);
        }
        if (!TextUtils.isEmpty(queryParameter18)) {
            intent.putExtra("hostversioncode", queryParameter18);
        }
        if (!TextUtils.isEmpty(queryParameter12)) {
            intent.putExtra("cfr", queryParameter12);
        }
        if (!TextUtils.isEmpty(queryParameter19)) {
            XLog.debug("channelid", "onAppDetail sdkId is: " + queryParameter19);
            intent.putExtra("sdkid", queryParameter19);
        }
        if (!TextUtils.isEmpty(queryParameter20)) {
            intent.putExtra("gray_versioncode", queryParameter20);
        }
        if (!TextUtils.isEmpty(queryParameter22)) {
            intent.putExtra("column", queryParameter22);
        }
        String queryParameter23 = uri.getQueryParameter("from_push");
        if (queryParameter23 != null) {
            intent.putExtra("from_push", queryParameter23);
            intent.putExtra("is_from_push_click", true);
        }
        String queryParameter24 = uri.getQueryParameter("path1");
        if (!TextUtils.isEmpty(queryParameter24)) {
            intent.putExtra("path1", queryParameter24);
        }
        String queryParameter25 = uri.getQueryParameter("path2");
        if (!TextUtils.isEmpty(queryParameter25)) {
            intent.putExtra("path2", queryParameter25);
        }
        String queryParameter26 = uri.getQueryParameter("path3");
        if (!TextUtils.isEmpty(queryParameter26)) {
            intent.putExtra("path3", queryParameter26);
        }
        String queryParameter27 = uri.getQueryParameter("operation_push_download");
        if (!TextUtils.isEmpty(queryParameter27)) {
            intent.putExtra("operation_push_download", queryParameter27);
        }
        String queryParameter28 = uri.getQueryParameter("push_start_path");
        if (!TextUtils.isEmpty(queryParameter28)) {
            intent.putExtra("push_start_path", queryParameter28);
        }
        if ("ptmast".equals(uri.getScheme())) {
            String queryParameter29 = uri.getQueryParameter("openid");
            String queryParameter30 = uri.getQueryParameter("access_token");
            String queryParameter31 = uri.getQueryParameter("uin");
            String queryParameter32 = uri.getQueryParameter("uintype");
            String queryParameter33 = uri.getQueryParameter(ActionKey.CODE);
            String queryParameter34 = uri.getQueryParameter("mmtoken");
            String uri2 = uri.toString();
            if (!TextUtils.isEmpty(uri2)) {
                intent.putExtra("url", uri2);
            }
            if (!TextUtils.isEmpty(queryParameter29)) {
                intent.putExtra("openid", queryParameter29);
            }
            if (!TextUtils.isEmpty(queryParameter30)) {
                intent.putExtra("access_token", queryParameter30);
            }
            if (!TextUtils.isEmpty(queryParameter31)) {
                intent.putExtra("uin", queryParameter31);
            }
            if (!TextUtils.isEmpty(queryParameter32)) {
                intent.putExtra("uintype", queryParameter32);
            }
            if (!TextUtils.isEmpty(queryParameter33)) {
                intent.putExtra(ActionKey.CODE, queryParameter33);
            }
            if (!TextUtils.isEmpty(queryParameter34)) {
                intent.putExtra("mmtoken", queryParameter34);
            }
        }
        if (!TextUtils.isEmpty(queryParameter21)) {
            boolean z = false;
            try {
                z = Boolean.parseBoolean(queryParameter21.trim().toLowerCase());
            } catch (Exception e) {
            }
            intent.putExtra("from_action", z);
        } else {
            intent.putExtra("from_action", true);
        }
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(335544320);
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean openGiftList(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, GiftListActivity.class);
        String queryParameter = uri.getQueryParameter("from");
        if (queryParameter != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("from", queryParameter);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(335544320);
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean openGiftDetail(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, GiftPkgActivity.class);
        String queryParameter = uri.getQueryParameter("from");
        if (queryParameter != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("from", queryParameter);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        String queryParameter2 = uri.getQueryParameter("gift_id");
        if (queryParameter2 != null) {
            long j = 0;
            try {
                j = Long.parseLong(queryParameter2);
            } catch (Throwable th) {
            }
            intent.putExtra("gift_id", j);
        }
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(335544320);
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean openSearch(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, SearchActivity.class);
        String queryParameter = uri.getQueryParameter("from");
        if (queryParameter != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("from", queryParameter);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("_id", "search");
        intent.putExtra("search_content", uri.getQueryParameter("key"));
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(335544320);
        }
        context.startActivity(intent);
        return true;
    }

    private static void openUpdate(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(268435456);
        }
        String queryParameter = uri.getQueryParameter("pushToUpdate");
        if (queryParameter != null) {
            intent.putExtra("pushToUpdate", queryParameter);
        }
        String queryParameter2 = uri.getQueryParameter("pname_list");
        if (queryParameter2 != null) {
            intent.putExtra("pname_list", queryParameter2.split(","));
        }
        intent.putExtra("_id", "update");
        intent.putExtra("action", 2);
        String queryParameter3 = uri.getQueryParameter("from_push");
        if (queryParameter3 != null) {
            intent.putExtra("from_push", queryParameter3);
            intent.putExtra("is_from_push_click", true);
        }
        String queryParameter4 = uri.getQueryParameter("first_lev");
        if (!TextUtils.isEmpty(queryParameter4)) {
            intent.putExtra("first_lev", queryParameter4);
        }
        String queryParameter5 = uri.getQueryParameter("second_lev");
        if (!TextUtils.isEmpty(queryParameter5)) {
            intent.putExtra("second_lev", queryParameter5);
        }
        String queryParameter6 = uri.getQueryParameter("path1");
        if (!TextUtils.isEmpty(queryParameter6)) {
            intent.putExtra("path1", queryParameter6);
        }
        String queryParameter7 = uri.getQueryParameter("path2");
        if (!TextUtils.isEmpty(queryParameter7)) {
            intent.putExtra("path2", queryParameter7);
        }
        String queryParameter8 = uri.getQueryParameter("path3");
        if (!TextUtils.isEmpty(queryParameter8)) {
            intent.putExtra("path3", queryParameter8);
        }
        String queryParameter9 = uri.getQueryParameter("push_start_path");
        if (!TextUtils.isEmpty(queryParameter9)) {
            intent.putExtra("push_start_path", queryParameter9);
        }
        context.startActivity(intent);
    }

    private static void openDownload(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(268435456);
        }
        String queryParameter = uri.getQueryParameter("pushToUpdate");
        if (queryParameter != null) {
            intent.putExtra("pushToUpdate", queryParameter);
        }
        String queryParameter2 = uri.getQueryParameter("pname_list");
        if (queryParameter2 != null) {
            intent.putExtra("pname_list", queryParameter2.split(","));
        }
        intent.putExtra("_id", "download");
        intent.putExtra("action", 1);
        context.startActivity(intent);
    }

    private static void openSpaceClean(Context context, Uri uri, Bundle bundle) {
        if (context == null) {
            context = AstApp.getInstanceBlocking().getApplicationContext();
        }
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(268435456);
        }
        String queryParameter = uri.getQueryParameter("pushToUpdate");
        if (queryParameter != null) {
            intent.putExtra("pushToUpdate", queryParameter);
        }
        intent.putExtra("_id", 4);
        context.startActivity(intent);
    }

    private static void sendUpdateDownload(Context context, Uri uri, Bundle bundle) {
        String queryParameter = uri.getQueryParameter("apkid");
        String queryParameter2 = uri.getQueryParameter("pname");
        String queryParameter3 = uri.getQueryParameter("versioncode");
        String queryParameter4 = uri.getQueryParameter("actionflag");
        String queryParameter5 = uri.getQueryParameter("sngappid");
        String queryParameter6 = uri.getQueryParameter("hostpname");
        String queryParameter7 = uri.getQueryParameter("hostversioncode");
        String queryParameter8 = uri.getQueryParameter("taskid");
        int i = 0;
        byte b = 0;
        try {
            i = Integer.parseInt(queryParameter3);
        } catch (Exception e) {
        }
        try {
            b = Byte.parseByte(queryParameter4);
        } catch (Exception e) {
        }
        SDKBroadcaster.getInstance().broadcastUpdateDownload(queryParameter, queryParameter2, i, b, queryParameter5, queryParameter6, queryParameter7, queryParameter8);
    }

    private static boolean handlePublisher(Context context, Uri uri, Bundle bundle) {
        return true;
    }

    private static void openSetting(Context context, Bundle bundle) {
        openManagerPage(context, bundle, 200);
    }

    /** Opens the manager frame on the page the action names (PopMainFrameworkActivity.actionToCode). */
    private static void openManagerPage(Context context, Bundle bundle, int action) {
        Intent intent = new Intent(context, PopMainFrameworkActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("action", action);
        if (!(context instanceof Activity)) {
            intent.setFlags(268435456);
        }
        context.startActivity(intent);
    }

    private static void openWifiSettings(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.addFlags(268435456);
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
        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setComponent(componentName);
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(268435456);
        try {
            if (!(context instanceof Activity)) {
                intent.setFlags(268435456);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void openTopic(Context context, Uri uri, Bundle bundle) {
        int i = -1;
        String queryParameter = uri.getQueryParameter("topicid");
        if (!TextUtils.isEmpty(queryParameter)) {
            try {
                i = Integer.parseInt(queryParameter);
            } catch (Throwable th) {
            }
        }
        Intent intent = i >= 0 ? new Intent(context, TopicDetailActivity.class) : new Intent(context, TopicActivity.class);
        if (i >= 0) {
            intent.putExtra("topicid", i);
        }
        String host = uri.getHost();
        if (!TextUtils.isEmpty(host)) {
            intent.putExtra("_id", host);
        } else {
            intent.putExtra("_id", "apptopic");
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        String queryParameter2 = uri.getQueryParameter("from_push");
        if (queryParameter2 != null) {
            intent.putExtra("from_push", queryParameter2);
            intent.putExtra("is_from_push_click", true);
        }
        String queryParameter3 = uri.getQueryParameter("path1");
        if (!TextUtils.isEmpty(queryParameter3)) {
            intent.putExtra("path1", queryParameter3);
        }
        String queryParameter4 = uri.getQueryParameter("path2");
        if (!TextUtils.isEmpty(queryParameter4)) {
            intent.putExtra("path2", queryParameter4);
        }
        String queryParameter5 = uri.getQueryParameter("path3");
        if (!TextUtils.isEmpty(queryParameter5)) {
            intent.putExtra("path3", queryParameter5);
        }
        String queryParameter6 = uri.getQueryParameter("push_start_path");
        if (!TextUtils.isEmpty(queryParameter6)) {
            intent.putExtra("push_start_path", queryParameter6);
        }
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.setFlags(268435456);
        }
        context.startActivity(intent);
    }

    private static void openAppTag(Context context, Uri uri, Bundle bundle) {
        int i = -1;
        String queryParameter = uri.getQueryParameter("tagid");
        String queryParameter2 = uri.getQueryParameter("tagname");
        if (!TextUtils.isEmpty(queryParameter)) {
            try {
                i = Integer.parseInt(queryParameter);
            } catch (Throwable th) {
            }
        }
        if (i >= 0) {
            Intent intent = new Intent(context, AppTagActivity.class);
            intent.putExtra("tagid", i);
            intent.putExtra("tagname", queryParameter2);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                intent.putExtra("_id", host);
            } else {
                intent.putExtra("_id", "apptag");
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            String queryParameter3 = uri.getQueryParameter("from_push");
            if (queryParameter3 != null) {
                intent.putExtra("from_push", queryParameter3);
                intent.putExtra("is_from_push_click", true);
            }
            String queryParameter4 = uri.getQueryParameter("path1");
            if (!TextUtils.isEmpty(queryParameter4)) {
                intent.putExtra("path1", queryParameter4);
            }
            String queryParameter5 = uri.getQueryParameter("path2");
            if (!TextUtils.isEmpty(queryParameter5)) {
                intent.putExtra("path2", queryParameter5);
            }
            String queryParameter6 = uri.getQueryParameter("path3");
            if (!TextUtils.isEmpty(queryParameter6)) {
                intent.putExtra("path3", queryParameter6);
            }
            String queryParameter7 = uri.getQueryParameter("push_start_path");
            if (!TextUtils.isEmpty(queryParameter7)) {
                intent.putExtra("push_start_path", queryParameter7);
            }
            intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
            if (!(context instanceof Activity)) {
                intent.setFlags(268435456);
            }
            context.startActivity(intent);
        }
    }

    private static void openAppGameMore(Context context, Uri uri, Bundle bundle) {
        int i = -1;
        String queryParameter = uri.getQueryParameter("c_id");
        if (!TextUtils.isEmpty(queryParameter)) {
            try {
                i = Integer.parseInt(queryParameter);
            } catch (Throwable th) {
            }
        }
        if (i >= 0) {
            Intent intent = new Intent(context, AppGameHotRecActivity.class);
            intent.putExtra("c_id", i);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                intent.putExtra("_id", host);
            } else {
                intent.putExtra("_id", "app_game_more");
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            String queryParameter2 = uri.getQueryParameter("from_push");
            if (!TextUtils.isEmpty(queryParameter2)) {
                intent.putExtra("from_push", queryParameter2);
                intent.putExtra("is_from_push_click", true);
            }
            String queryParameter3 = uri.getQueryParameter("path1");
            if (!TextUtils.isEmpty(queryParameter3)) {
                intent.putExtra("path1", queryParameter3);
            }
            String queryParameter4 = uri.getQueryParameter("path2");
            if (!TextUtils.isEmpty(queryParameter4)) {
                intent.putExtra("path2", queryParameter4);
            }
            String queryParameter5 = uri.getQueryParameter("path3");
            if (!TextUtils.isEmpty(queryParameter5)) {
                intent.putExtra("path3", queryParameter5);
            }
            String queryParameter6 = uri.getQueryParameter("push_start_path");
            if (!TextUtils.isEmpty(queryParameter6)) {
                intent.putExtra("push_start_path", queryParameter6);
            }
            intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", context.getClass().getSimpleName());
            if (!(context instanceof Activity)) {
                intent.setFlags(268435456);
            }
            context.startActivity(intent);
        }
    }

    private static void openFeedback(Context context, Bundle bundle) {
        openManagerPage(context, bundle, 201);
    }

    private static void openTopicList(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, TopicActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(268435456);
        }
        context.startActivity(intent);
    }

    private static void openApkManagement(Context context, Uri uri, Bundle bundle) {
        openManagerPage(context, bundle, 3);
    }

    private static void openEncrypt(Context context, Uri uri, Bundle bundle) {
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
        if (!TextUtils.isEmpty(decryptUri)) {
            IntentUtils.openUri(context, Uri.parse(decryptUri), bundle);
        }
    }

    private static void openSelfUpdateCheck(Context context) {
        openManagerPage(context, null, 202);
    }

    private static void openPluginDetail(Context context, Uri uri, Bundle bundle) {
    }

    protected static boolean canHandleIntent(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            if (!(scheme == null || !scheme.equals("pmast"))) {
                return isKnownHost(data.getHost());
            }
        }
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
        return queryIntentActivities != null && queryIntentActivities.size() > 0;
    }

    protected static boolean isKnownHost(String str) {
        return str.equals("competitive") || str.equals("rank") || str.equals("app") || str.equals("game") || str.equals("assistant") || str.equals("appdetails") || str.equals("appcategory") || str.equals("gamecategory") || str.equals("necessity") || str.equals("hot") || str.equals("specialtopic") || str.equals("appmanagement") || str.equals("search") || str.equals("transmit") || str.equals("update") || str.equals("download") || str.equals("optimize") || str.equals("publisher") || str.equals("webview") || str.equals("devsetting") || str.equals("wifisetting") || str.equals("topic") || str.equals("feedback") || str.equals("encrypt") || str.equals("setting") || str.equals("selfupdatecheck") || str.equals("updatedownload") || str.equals("mobilemanage");
    }
}
