/*
 * Logs each popup dismissal. For popups of the SPACE_CLEN or APP_MANAGER style, it also posts
 * message 1148 to the app's event dispatcher after a 100 ms delay, taking the style from the
 * PopupShowTask that showed the popup.
 */
package unnamed;

import android.widget.PopupWindow;

import com.qq.AppService.AstApp;
import com.tencent.assistant.ui.PopupWindowFactory;
import com.tencent.assistant.utils.XLog;

class PopupDismissListener implements PopupWindow.OnDismissListener{

    final PopupShowTask task;
    
    PopupDismissListener(final PopupShowTask task) {
        this.task = task;
    }
    
	@Override
	public void onDismiss() {
		XLog.debug("popupwindow", "onDismiss popStyle = " + task.style);
		// space related popups post message 1148 after closing
		if (task.style == PopupWindowFactory.POP_STYLE.SPACE_CLEN || task.style == PopupWindowFactory.POP_STYLE.APP_MANAGER) {
			AstApp.getInstanceBlocking().getEventDispatcher().sendEmptyMessageDelayed(1148, 100);
		}
	
	}
}
