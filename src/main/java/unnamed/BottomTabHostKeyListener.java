package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tencent.assistant.component.BottomTabHost;

public class BottomTabHostKeyListener implements View.OnKeyListener
{

	BottomTabHost host;

	public BottomTabHostKeyListener(BottomTabHost bottomTabHost)
	{
		this.host = bottomTabHost;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// D-pad arrows, centre and Enter (key codes 19 to 23 and 66) stay with the focused view.
		switch (keyCode) {
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 66:
			return false;
		}

		// Other keys move focus forward (2 is FOCUS_FORWARD) into the tab container, which then
		// handles the key.
		BottomTabHost.getTabContainer(host).requestFocus(2);
		return BottomTabHost.getTabContainer(host).dispatchKeyEvent(event);
	}

}
