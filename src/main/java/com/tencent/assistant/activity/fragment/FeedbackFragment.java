/*
 * Shows a feedback web page in a WebView. onCreateView inflates the layout into rootView;
 * onActivityCreated then finds the WebView, configures it, attaches FeedbackWebViewClient and
 * loads the server URL. buildFeedbackUrl appends device id, account, brand, model, version, SDK
 * level and channel as query parameters. Nothing is loaded if rootView or the WebView is missing.
 */
package com.tencent.assistant.activity.fragment;
import com.tencent.qqappmarket.hd.R;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.qq.provider.SysInfoManager;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.login.LoginProxy;

import java.net.URLEncoder;

import unnamed.FeedbackClickListener;
import unnamed.FeedbackWebViewClient;

public class FeedbackFragment extends TXBaseFragment {
    private View rootView;
    private WebView webView;

    private View.OnClickListener clickListener = new FeedbackClickListener(this);
    private WebViewClient webViewClient = new FeedbackWebViewClient(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadFeedbackPage();
    }

    private void loadFeedbackPage() {
        if (rootView != null) {
            webView = (WebView) rootView.findViewById(R.id.feedback_web_view);

            if (webView != null) {

                // JavaScript setup and removal of the named interface run only on API 11 and up,
                // where removeJavascriptInterface exists; any failure is only printed, and loading
                // goes on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // In dev builds, the WebView's user-agent string is logged.
                if (Global.isDevStatus()) {
                    Log.w("hd.dev", webView.getSettings().getUserAgentString());
                }

                webView.setWebViewClient(webViewClient);
                // The base address first goes through Global.getServerUrl, and the query
                // parameters are then appended to the result.
                webView.loadUrl(this.buildFeedbackUrl(Global.getServerUrl("http://service.example/webservices/hdfeedback.do")));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            // If inflation throws, it is tried once more; a second failure propagates.
            rootView = inflater.inflate( R.layout.feedback, null);
        }catch(Throwable e){
            rootView = inflater.inflate( R.layout.feedback, null);
        }
        return rootView;
    }

    public static String buildFeedbackUrl(String baseUrl) {
        // The mid falls back to the device GUID; a value still null is appended as the text "null"
        // by StringBuilder.
        String pcGuid = Global.getPidForUse();
        if (pcGuid == null) {
            pcGuid = SysInfoManager.getDeviceGuid(AstApp.getInstanceBlocking());
        }
        if (pcGuid != null) {
            // The one-argument URLEncoder.encode uses the platform default charset; each parameter
            // is encoded only when non-null.
            pcGuid = URLEncoder.encode(pcGuid);
        }
        // uin stays at a fixed 10000 unless a user is logged in.
        long uin = 10000;
        if (LoginProxy.getInstance().isLoggedIn()) {
            uin = LoginProxy.getInstance().getMobileQUin();
        }
        String device_brand = Build.BRAND;
        if (device_brand != null) {
            device_brand = URLEncoder.encode(device_brand);
        }
        String device_model = Build.MODEL;
        if (device_model != null) {
            device_model = URLEncoder.encode(device_model);
        }
        String ver = Global.getAppVersionBuild();
        if (ver != null) {
            ver = URLEncoder.encode(ver);
        }
        String channelId = Global.getChannelId();
        if (channelId != null) {
            channelId = URLEncoder.encode(channelId);
        }
        StringBuilder builder = new StringBuilder();
        // Adds "?" or "&" depending on whether the base already has a query; for example, "a/b.do"
        // becomes "a/b.do?mid=…&uin=…&brand=…&model=…&ver=…&sdk=…&channel=…", and "a?x=1"
        // continues with "&mid=…".
        if (!baseUrl.contains("?")) {
            builder.append(baseUrl).append("?mid=").append(pcGuid).append("&uin=").append(uin).append("&brand=").append(
                    device_brand).append("&model=").append(device_model).append("&ver=").append(ver).append("&sdk=")
                    .append(android.os.Build.VERSION.SDK_INT).append("&channel=").append(channelId);
        } else {
            builder.append(baseUrl).append("&mid=").append(pcGuid).append("&uin=").append(uin).append("&brand=").append(
                    device_brand).append("&model=").append(device_model).append("&ver=").append(ver).append("&sdk=")
                    .append(android.os.Build.VERSION.SDK_INT).append("&channel=").append(channelId);
        }
        return builder.toString();
    }

}
