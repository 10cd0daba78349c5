/*
 * Starts a login from the home bottom bar when no user is logged in; a click while logged in does
 * nothing. The login request carries a bundle holding a login type flag and a source code.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.HomeBottomComponent;
import com.tencent.assistant.login.LoginProxy;

public class HomeBottomLoginClickListener implements View.OnClickListener {
    final HomeBottomComponent component;

    public HomeBottomLoginClickListener(HomeBottomComponent homeBottomComponent) {
        this.component = homeBottomComponent;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!LoginProxy.getInstance().isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.FLAG_4);
            bundle.putInt(AppConst.FROM_KEY, AppConst.CODE_8);
            // The bundle must be filled before this call, because it is handed over together with
            // the identity type.
            LoginProxy.getInstance().login(AppConst.IdentityType.MOBILEQ, bundle);
        }
    }
}
