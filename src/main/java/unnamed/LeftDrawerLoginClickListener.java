/*
 * Toggles login from the left drawer. A logged-in user is logged out and the drawer refreshes its
 * login display. Otherwise a login is started with a bundle that gives the login type and the
 * origin of the request.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.fragment.LeftDrawerFragment;
import com.tencent.assistant.login.LoginProxy;

public class LeftDrawerLoginClickListener implements View.OnClickListener {
    final LeftDrawerFragment leftDrawerFragment;

    public LeftDrawerLoginClickListener(LeftDrawerFragment leftDrawerFragment2) {
        this.leftDrawerFragment = leftDrawerFragment2;
    }

    @Override
    public void onClick(View v) {
        if (LoginProxy.getInstance().isLoggedIn()) {
            LoginProxy.getInstance().logout();
            // The refresh runs after logout so that the drawer reads the new state.
            LeftDrawerFragment.updateLoginState(this.leftDrawerFragment);
            return;
        }
        Bundle data = new Bundle();
        data.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.FLAG_4);
        data.putInt(AppConst.FROM_KEY, AppConst.CODE_8);
        LoginProxy.getInstance().login(AppConst.IdentityType.MOBILEQ, data);
    }
}
