/*
 * Two-step control in the pop-mode left navigation. For a logged-in user, a click while the manage
 * view is hidden reveals it, and a click while it is visible logs out. A logged-out user is sent
 * to login.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.fragment.PopLeftNavFragment;
import com.tencent.assistant.login.LoginProxy;

public class PopLeftNavToggleListener implements View.OnClickListener {
    final PopLeftNavFragment popLeftNavFragment;

    public PopLeftNavToggleListener(PopLeftNavFragment popLeftNavFragment2) {
        this.popLeftNavFragment = popLeftNavFragment2;
    }

    @Override
    public void onClick(View v) {
        if (LoginProxy.getInstance().isLoggedIn()) {
            // Any state other than VISIBLE, including INVISIBLE and GONE, becomes VISIBLE, so the
            // next click logs out.
            if (PopLeftNavFragment.getManageView(this.popLeftNavFragment).getVisibility() == View.VISIBLE) {
                LoginProxy.getInstance().logout();
                return;
            } else {
                PopLeftNavFragment.getManageView(this.popLeftNavFragment).setVisibility(View.VISIBLE);
                return;
            }
        }
        Bundle data = new Bundle();
        data.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.FLAG_4);
        data.putInt(AppConst.FROM_KEY, AppConst.CODE_8);
        LoginProxy.getInstance().login(AppConst.IdentityType.MOBILEQ, data);
    }
}
