/*
 * Handles the WebView chrome callbacks for a browser screen. Progress and title events are
 * forwarded to the listener, and page geolocation requests are put to the user in a dialog. HTML5
 * custom views, such as fullscreen video, are shown over the whole window. onShowCustomView and
 * onHideCustomView work as a pair: show wraps the view in a holder added to the decor view, sets
 * the fullscreen window flag and applies the requested orientation, remembering the earlier
 * orientation and the callback; hide reverses those steps and notifies the callback. A non-null
 * customView marks the fullscreen state that these methods share.
 */
package com.tencent.assistant.apilevel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.assistant.activity.BrowserActivity;
import com.tencent.assistant.utils.CommonUtil;

import java.lang.reflect.Method;

import unnamed.FullscreenHolder;

public class FullscreenableChromeClient extends WebChromeClient{

	protected BrowserActivity.WebChromeClientListener listener = null;
	/**
	 * Taken from the listener once, at construction, so a null listener fails there with a
	 * NullPointerException; the dialog, window and orientation calls all go through this activity.
	 */
	protected Activity activity = null;
	private View customView;
	private FrameLayout contentFrame;
	private FrameLayout fullscreenContainer;
	private CustomViewCallback customViewCallback;
	/**
	 * Orientation requested before entering fullscreen; onHideCustomView puts it back.
	 */
	private int savedOrientation;
	private String currentUrl;

	/**
	 * Match-parent sizing shared by both addView calls, so the holder fills the decor view and the
	 * custom view fills the holder.
	 */
	private static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

	public FullscreenableChromeClient(BrowserActivity.WebChromeClientListener listener){
		this.listener = listener;
		this.activity = listener.getActivity();
	}
	
	
	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		listener.onProgressChanged(webView, newProgress);
	}
	
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// 由用户决定是否允许页面使用location api
		if (activity == null || activity.isFinishing()) {
			// With no live activity to host a dialog, the request is denied at once; the last
			// argument, false, keeps the answer from being remembered.
			callback.invoke(origin, false, false);
			return;
		}
		// Each way out of the dialog invokes the callback once: OK allows, while Cancel or
		// dismissing with back denies, and no answer is retained.
		new AlertDialog.Builder(activity)
				.setTitle(origin)
				.setMessage("该网页请求获取您的位置信息")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (view != null) {
			currentUrl = view.getUrl();
		}
		listener.onReceivedTitle(view, title);
		// 移除系统注入的searchBoxJavaBridge_接口
		if (view != null){
			try {
				// Looked up by reflection; if the method is absent or the call fails, the
				// exception is printed, and the listener has already been notified above.
				Method method = view.getClass().getMethod("removeJavascriptInterface", String.class);
				if (method != null){
					method.invoke(view, "searchBoxJavaBridge_");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback)
	{
		// Below Android 4.0 the request is ignored and the callback is not called.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			return;
		}

		// A second show while a custom view is already up is refused by reporting the new view as
		// hidden, which leaves the current one in place.
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		// Saved before setRequestedOrientation below changes it, so that hide can restore it.
		savedOrientation = activity.getRequestedOrientation();
		FrameLayout decor = (FrameLayout)activity.getWindow().getDecorView();
		fullscreenContainer = new FullscreenHolder(activity);
		fullscreenContainer.addView(view, FULLSCREEN_PARAMS);
		decor.addView(fullscreenContainer, FULLSCREEN_PARAMS);
		customView = view;
		setFullscreenFlag(true);
		customViewCallback = callback;
		activity.setRequestedOrientation(requestedOrientation);
	}

	@Override
	public void onHideCustomView() {
		// Does nothing when no custom view is showing, so an extra hide call changes nothing.
		if (customView != null) {
			// Runs while customView is still set, so restoreSystemUi clears the flags on the
			// custom view rather than on contentFrame.
			setFullscreenFlag(false);
			FrameLayout decor = (FrameLayout)activity.getWindow().getDecorView();
			decor.removeView(fullscreenContainer);
			fullscreenContainer = null;
			customView = null;
			// WebView is told the view is gone only after the holder has been removed from the
			// window and the state fields cleared.
			customViewCallback.onCustomViewHidden();
			activity.setRequestedOrientation(savedOrientation);
		}
	}

	/**
	 * Reads the window attributes, sets or clears only FLAG_FULLSCREEN, and writes them back with
	 * setAttributes, which is what applies the change to the window.
	 */
	private void setFullscreenFlag(boolean enable) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		if (enable) {
			winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			if (customView != null)
				restoreSystemUi(customView);
			else
				restoreSystemUi(contentFrame);
		}
		window.setAttributes(winParams);
	}

	// 清除系统UI的隐藏标志
	private void restoreSystemUi(View view) {
		if (CommonUtil.getSdkVersion() >= 14)
		{
			try {
				// Called through reflection with 0, which leaves no visibility flags set; any
				// exception from the lookup or the call is dropped.
				Method setSystemUiVisibility = view.getClass().getMethod("setSystemUiVisibility", int.class);
				setSystemUiVisibility.invoke(view, 0);
			} catch (Exception ignored) {
			}
		}
	}
}
