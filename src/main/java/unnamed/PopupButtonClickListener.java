/*
 * Handles the task button inside a popup built by PopupWindowFactory. It ignores rapid repeat
 * clicks, sets the factory's visible flag and closes the popup stored under a keyed tag on the
 * view. It then reads the view's plain tag as a Boolean task-done flag and opens the task center
 * through LinkProxyActivity: action 4 when the task is done and action 3 when it is not, each
 * after its own statistics report. A tag that is not a Boolean only closes the popup.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.ui.PopupWindowFactory;
import com.tencent.assistant.utils.ViewUtils;

public class PopupButtonClickListener implements View.OnClickListener {
    
    final PopupWindowFactory factory;
    
    public PopupButtonClickListener(final PopupWindowFactory factory) {
        this.factory = factory;
    }
    
	@Override
	public void onClick(View v) {
		// When ViewUtils reports a rapid click, the method returns before it touches the factory
		// or the popup.
		if (ViewUtils.isRapidClick()) {
			return;
		}

		// The popup comes from a keyed tag, separate from the plain tag read below. A null here
		// skips the dismiss, but the task-center launch still happens.
		PopupWindow popupWindow = (PopupWindow) v.getTag(R.id.tma_st_popupwindow_key);
		PopupWindowFactory.setVisible(factory, true);
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		Object tag = v.getTag();
		if (tag instanceof Boolean) {
			boolean isTaskDone = ((Boolean) tag).booleanValue();
			if (isTaskDone) {// 已经完成任务
				StatisticManager.reportDetailed("_2_30",
						"_2_48", null, null, null, null, "22", "_2_30",
						"_2_48", null, null, null, "1");
                Intent intent = new Intent();
                intent.setClass(
                        AstApp.getCurrentActivity(),
                        LinkProxyActivity.class);
                intent.setData(Uri
                        .parse("pmast://taskcenter?action=4"));
                // The current activity from AstApp is both the context of the intent and the
                // activity that starts it, so it must be non-null at click time.
                AstApp.getCurrentActivity().startActivity(intent);
			} else {// 未完成任务
				StatisticManager.reportDetailed("_2_30",
						"_2_49", null, null, null, null, "22", "_2_30",
						"_2_49", null, null, null, "1");
                Intent intent = new Intent();
                intent.setClass(
                        AstApp.getCurrentActivity(),
                        LinkProxyActivity.class);
                intent.setData(Uri
                        .parse("pmast://taskcenter?action=3"));
                AstApp.getCurrentActivity().startActivity(intent);
			}
		}

	}
}
