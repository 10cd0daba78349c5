/*
 * Runnable that shows one full-screen popup of a given style over the current activity. run first
 * closes every popup the factory tracks. It then returns early if the app is missing or in the
 * background, there is no current activity, the activity is a detail, login or popup-framework
 * screen, it has no content view, or it is finishing. Otherwise it builds the content with
 * PopupWindowFactory.createView, attaches a PopupDismissListener and a PopupClickListener that
 * refer back to this task, anchors the window under the content view and adds it to the factory's
 * window list so a later dismissAll can close it.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.view.View;
import android.widget.PopupWindow;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.login.activity.LoginActivity;
import com.tencent.assistant.ui.PopupWindowFactory;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;

public class PopupShowTask implements Runnable{

    final PopupWindowFactory factory;
	final long startTime;
	final PopupWindowFactory.POP_STYLE style;
	final int position;
	final String content;
	
    public PopupShowTask(final PopupWindowFactory factory, final long startTime, final PopupWindowFactory.POP_STYLE style, final int position, final String content) {
        this.factory = factory;
        this.startTime = startTime;
        this.style = style;
        this.position = position;
        this.content = content;
    }

    @Override
	public void run() {
		// Earlier popups are closed even when run then returns without showing a new one.
		factory.dismissAll();
		AstApp astApp = AstApp.getInstanceBlocking();
		if(null == astApp){
			return;
		}
		if(!astApp.getForeground())
		{
			XLog.debug("kevin", "app is background");
			return;
		}
		BaseActivity curActivity = AstApp.getCurrentActivity();

		if (curActivity == null) {
			XLog.debug("kevin", "cur activity not exist !!!");
			return;
		}
		
		XLog.debug("kevin", "cur activity is : " + curActivity.getClass().getSimpleName());
		
		if (curActivity instanceof AppDetailActivity || curActivity instanceof LoginActivity 
				|| curActivity instanceof PopMainFrameworkActivity) {
			// 当前界面不允许弹
			return;
		}

		View view = curActivity.getContentView();
		if (view == null) {
			XLog.debug("kevin", "cann't find anchor !!!");
			return;
		}

		if (curActivity.isFinishing()) {
			return;
		}
		
		// A nonzero startTime leaves the earlier recorded time in place, so PopupClickListener's
		// 2-second guard keeps measuring from the first display.
		if (startTime == 0) { // record the show time on first display
		    PopupWindowFactory.setLastShowTime(factory, System.currentTimeMillis());
		}
		
		// Any exception while building or showing the popup is printed and swallowed. The window
		// is then not added to the factory list, and the success log below still runs.
		try {
		    PopupWindow popupWindow = new PopupWindow(curActivity);
			final View contentView = PopupWindowFactory.createView(factory, style, curActivity, popupWindow, position, content);
			ViewUtils.adjustRelayout(contentView, false);

			contentView.findViewById(R.id.bottom_title).setClickable(true);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window fills the screen's width
            // and height.
            popupWindow.setWidth(-1);
			popupWindow.setHeight(-1);
			popupWindow.setContentView(contentView);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			// PopupWindow needs a background drawable for outside touches to dismiss it on older
			// Android versions, so a transparent one is set.
			popupWindow.setBackgroundDrawable(curActivity.getResources().getDrawable(R.drawable.bg_transparent));
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
			contentView.setClickable(true);
			contentView.setOnClickListener(new PopupClickListener(this, popupWindow));
			popupWindow.setOutsideTouchable(true);

			popupWindow.showAsDropDown(curActivity.getContentView(), 0, 0);
			popupWindow.update();
			
			//为了最后统一关闭Window
			PopupWindowFactory.getWindows(factory).add(popupWindow);
		} catch (Exception e) {
			e.printStackTrace();
		}

		XLog.debug("kevin", "show Pop Succ !!!");
	}

}
