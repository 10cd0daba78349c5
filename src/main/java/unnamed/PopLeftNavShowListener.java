/*
 * Shows the manage view of the pop-mode left navigation for a logged-in user. When nobody is
 * logged in, it begins a login and passes the login type and origin in a bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.fragment.PopLeftNavFragment;
import com.tencent.assistant.login.LoginProxy;

public class PopLeftNavShowListener implements View.OnClickListener {
    final PopLeftNavFragment popLeftNavFragment;

    public PopLeftNavShowListener(PopLeftNavFragment popLeftNavFragment2) {
        this.popLeftNavFragment = popLeftNavFragment2;
    }

    @Override
    public void onClick(View v) {
        if (LoginProxy.getInstance().isLoggedIn()) {
            // Only INVISIBLE switches to VISIBLE. A GONE view stays hidden, and a visible view
            // needs no change.
            if (PopLeftNavFragment.getManageView(this.popLeftNavFragment).getVisibility() == View.INVISIBLE) {
                PopLeftNavFragment.getManageView(this.popLeftNavFragment).setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        Bundle data = new Bundle();
        data.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.FLAG_4);
        data.putInt(AppConst.FROM_KEY, AppConst.CODE_8);
        LoginProxy.getInstance().login(AppConst.IdentityType.MOBILEQ, data);
    }
}
