package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.assistant.Global;
import com.tencent.assistant.activity.BrowserActivity;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.utils.TextUtil;

public class BrowserWebViewClient extends WebViewClient {
	final BrowserActivity activity;
	
	private BrowserWebViewClient(BrowserActivity activity) {
		this.activity = activity;
	}
	
	public BrowserWebViewClient(BrowserActivity activity, BrowserActivityLongClickListener listener) {
		this(activity);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		if (Global.isDevStatus()) {
			Log.w("hd.dev", "onPageFinished " + url);
		}
		
		BrowserActivity.getLoadingView(activity).setVisibility(View.GONE);
		BrowserActivity.updateToolbarState(activity);
		BrowserActivity.setErrorShown(activity, false);
		
		if (BrowserActivity.getJsBridge(activity) != null) {
			BrowserActivity.getJsBridge(activity).updateLoadedTime();
			BrowserActivity.getJsBridge(activity).doPageLoadFinished();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		BrowserActivity.onLoadStarted(activity);
		
		if (Global.isDevStatus()) {
			Log.w("hd.dev", "onPageStarted " + url + ">" + BrowserActivity.getLoadingFlag(activity) + ":" + BrowserActivity.getLoadedFlag(activity));
		}
		
		BrowserActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
		BrowserActivity.updateToolbarState(activity);
		BrowserActivity.setErrorShown(activity, false);
		
		// Authorization is loaded only for URLs that start with "http", and only when a JS bridge
		// exists, so other schemes never reach loadAuthorization.
		if ((url.startsWith("http") || url.startsWith("https")) && BrowserActivity.getJsBridge(activity) != null) {
			BrowserActivity.getJsBridge(activity).loadAuthorization(url);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load the URL itself, so a null or empty URL is passed
		// through unhandled.
		if (TextUtils.isEmpty(url))
			return false;
		
		boolean retValue = true;
		
		if (Global.isDevStatus()) {
			Log.w("hd.dev", "shouldOverrideUrlLoading " + url);
		}
		
		// The base WebViewClient implementation returns false here, so web pages load inside the
		// WebView.
		if (url.startsWith("http") || url.startsWith("https")) {
			retValue = super.shouldOverrideUrlLoading(view, url);
		} else if(url.startsWith("js://")){
			if(BrowserActivity.getJsBridge(activity)!=null){
				BrowserActivity.getJsBridge(activity).invoke(url);
			}
		} else {
			// A blank page is allowed to load only on HONEYCOMB or later. On older releases
			// retValue stays true, so the WebView blocks it.
			if (url.equals("about:blank;") || url.equals("about:blank")) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					retValue = false;
				}
			}
			else {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (IntentUtils.handleIntent(view.getContext(), intent)) {
					String scheme = intent.getScheme();
					if (scheme != null && scheme.equals("pmast")) {
						Bundle bundle = new Bundle();
						int scene_id = TextUtil.parseIntOrDefault(uri.getQueryParameter("scene"),0);
						if( scene_id!=0 ){
							bundle.putInt("preActivityTagName", scene_id);
						}
						else{
							bundle.putInt("preActivityTagName", activity.getDefaultTagId());	
						}
						IntentUtils.openSelfLink(BrowserActivity.getHostContext(activity), url, bundle);

						
					} else {
						intent.putExtra("preActivityTagName", activity.getDefaultTagId());
						// Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a Context
						// that is not an Activity.
						if (!(BrowserActivity.getHostContext(activity) instanceof Activity)) {
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						BrowserActivity.getHostContext(activity).startActivity(intent);
					}
				} else {
					// When IntentUtils does not accept the intent, the WebView is left to try the
					// URL itself.
					retValue = false;
				}
			}
		}
		return retValue;
	}
	


	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (Global.isDevStatus()) {
			Log.w("hd.dev", "onReceivedError " + failingUrl);
		}		
		if (!NetworkUtil.isNetworkActive()) {
			activity.showErrorPage(2);
		} else {
			activity.showErrorPage(2);
		}
	}
}
