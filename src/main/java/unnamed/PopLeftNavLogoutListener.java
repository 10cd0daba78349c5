/*
 * Logs the user out from the pop-mode left navigation and refreshes the fragment's login display.
 * A click while logged out does nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.fragment.PopLeftNavFragment;
import com.tencent.assistant.login.LoginProxy;

public class PopLeftNavLogoutListener implements View.OnClickListener {
	final PopLeftNavFragment popLeftNavFragment;

	public PopLeftNavLogoutListener(PopLeftNavFragment popLeftNavFragment2) {
		this.popLeftNavFragment = popLeftNavFragment2;
	}

	@Override
	public void onClick(View v) {
		if (LoginProxy.getInstance().isLoggedIn()) {
			LoginProxy.getInstance().logout();
			this.popLeftNavFragment.updateLoginState();
		}
	}
}
