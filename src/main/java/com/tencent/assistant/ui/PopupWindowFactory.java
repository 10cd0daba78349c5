/*
 * A single process-wide instance that shows tip popups in three styles and tracks the open popup
 * windows. show() returns at once and posts a PopupShowTask to the main handler with the delay,
 * style, type and apk name. The static accessors (getLastShowTime, setLastShowTime, createView,
 * setVisible, getWindows) give that task and PopupButtonClickListener access to private state and
 * to inflateView. dismissAll closes and forgets every tracked window, but only while the app is in
 * the foreground. visible and lastShowTime are volatile, so a write from one thread is seen by the
 * others.
 */
package com.tencent.assistant.ui;
import com.tencent.qqappmarket.hd.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.utils.HandlerUtils;

import java.util.Iterator;
import java.util.Vector;

import unnamed.PopupButtonClickListener;
import unnamed.PopupShowTask;

public class PopupWindowFactory {

	/**
	 * PopupWindow entries that dismissAll dismisses and then clears.
	 */
	private Vector windows = new Vector();

	private volatile boolean visible = false;

	private volatile long lastShowTime = 0L;

	private static PopupWindowFactory instance = null;

	private View.OnClickListener clickListener = new PopupButtonClickListener(this);

    public static long getLastShowTime(PopupWindowFactory popupWindowFactory) {
        return popupWindowFactory.lastShowTime;
    }

    /**
     * Returns the value just stored, so the call can be used inside an expression.
     */
    public static long setLastShowTime(PopupWindowFactory popupWindowFactory, long lastShowTime) {
        popupWindowFactory.lastShowTime = lastShowTime;
        return lastShowTime;
    }

    public static View createView(PopupWindowFactory popupWindowFactory, PopupWindowFactory.POP_STYLE style, BaseActivity activity, PopupWindow window, int type, String apkName) {
        return popupWindowFactory.inflateView(style, activity, window, type, apkName);
    }

    public static boolean setVisible(PopupWindowFactory popupWindowFactory, boolean visible) {
        popupWindowFactory.visible = visible;
        return visible;
    }

    public static Vector getWindows(PopupWindowFactory popupWindowFactory) {
        return popupWindowFactory.windows;
    }

    private PopupWindowFactory() {
	}

	/**
	 * Lazy creation is synchronized, so concurrent first callers all receive the same instance.
	 */
	public static synchronized PopupWindowFactory getInstance() {
		if (instance == null)
			instance = new PopupWindowFactory();
		return instance;
	}

	public void dismissAll() {
		AstApp app = AstApp.getInstanceBlocking();
		// When the app is in the background nothing is dismissed and the list is kept, so a later
		// call can still close those windows.
		if (app != null && app.getForeground()) {
			if (windows != null && windows.size() > 0) {
				for (Iterator it = windows.iterator(); it.hasNext();) {
					PopupWindow window = (PopupWindow) it.next();
					// Each dismiss is guarded, so one failing window does not stop the others or
					// prevent the clear below.
					try {
						window.dismiss();
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
				windows.clear();
			}
		}
	}

	public synchronized void show(PopupWindowFactory.POP_STYLE style, long delay, int type,
			String apkName) {

		// Only a zero delay resets visible before posting; other delays leave it as it is.
		if (delay == 0)
			visible = false;

		HandlerUtils.getMainHandler().post(
				new PopupShowTask(this, delay, style, type, apkName));

	}

	/**
	 * Fills the shared tip layout for the given style; all popups share the single clickListener
	 * instance.
	 */
	private View inflateView(PopupWindowFactory.POP_STYLE style, BaseActivity activity,
			PopupWindow window, int type, String apkName) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View v = inflater.inflate(R.layout.assistant_with_tips, null);
		TextView title = (TextView) v.findViewById(R.id.title);
		View button = v.findViewById(R.id.button2);
		TextView content = (TextView) v.findViewById(R.id.title2);

		// The window is kept under the key PopupButtonClickListener reads, separate from the plain
		// tag set below.
		button.setTag(R.id.tma_st_popupwindow_key, window);

		if (style == PopupWindowFactory.POP_STYLE.SPACE_CLEN) {
			title.setText(activity.getResources().getString(
					R.string.popup_space_clean_title));
			content.setText(activity.getResources().getString(
					R.string.popup_space_clean_content));
			// The plain tag is true only for the space-clean style; the other two styles set
			// false.
			button.setTag(true);
			// Each of the first two styles sends its own statistics report, and the uninstall
			// style sends none.
			StatisticManager.reportDetailed("_2_30", "_2_48", null, null,
					null, null, "6", "_2_30", "_2_48", null, null, null, "2");

		} else if (style == PopupWindowFactory.POP_STYLE.APP_MANAGER) {
			title.setText(activity.getResources().getString(
					R.string.popup_app_manage_title));
			content.setText(activity.getResources().getString(
					R.string.popup_app_manage_content));
			button.setTag(false);
			StatisticManager.reportDetailed("_2_30", "_2_49", null, null, null,
					null, "6", "_2_30", "_2_49", null, null, null, "2");
		} else if (style == PopupWindowFactory.POP_STYLE.APP_UNINSTALL) {
			// The uninstall title formats the apk name and type into the string, and the content
			// text and button are hidden.
			title.setText(activity.getResources().getString(
					R.string.popup_app_uninstall_title, apkName, type));
			content.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			button.setTag(false);
		}

		button.setOnClickListener(clickListener);
		return v;
	}


	public enum POP_STYLE {
		SPACE_CLEN, APP_MANAGER, APP_UNINSTALL
		;

	}
}
