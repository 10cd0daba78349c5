/*
 * Forwards key presses to the tab container of a bottom tab host, except directional and confirm
 * keys, which are left to default handling.
 */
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
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Returning false leaves these keys unconsumed, so default focus navigation handles
			// them.
			return false;
		}

		// Focus moves forward into the container before dispatch so the container receives the
		// key. The container's dispatch result becomes this listener's result.
		BottomTabHost.getTabContainer(host).requestFocus(View.FOCUS_FORWARD);
		return BottomTabHost.getTabContainer(host).dispatchKeyEvent(event);
	}

}
