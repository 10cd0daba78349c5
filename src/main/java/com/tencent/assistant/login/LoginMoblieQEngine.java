/*
 * Singleton login engine of type ENGINE_MOBILE_QQ that forwards each operation to PluginEntry,
 * which calls the WtLoginProcess singleton. startLogin picks a path from the extras Bundle: when
 * FROM_KEY equals CODE_5 it reports a statistics action and runs the A1 login with the extras.
 * Otherwise it starts the normal plugin login from the current activity. Results return through
 * the LoginBaseEngine handlers.
 */
package com.tencent.assistant.login;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.st.BusinessSTManager;

public class LoginMoblieQEngine extends LoginBaseEngine {

	private static LoginMoblieQEngine instance = null;
	public static String pluginPackage = "com.tencent.mobileassistant_login";

	public static synchronized LoginMoblieQEngine getInstance() {
		if (instance == null) {
			instance = new LoginMoblieQEngine();
		}
		return instance;
	}

	private LoginMoblieQEngine() {

	}

	@Override
	public void loadTicket() {
		PluginEntry.loadTicket2();
	}

	public void requestTokenTicket(long uin) {
		PluginEntry.getTokenTicketAsync2(uin);
	}

	@Override
	public AppConst.LoginEgnineType getEngineType() {
		return AppConst.LoginEgnineType.ENGINE_MOBILE_QQ;
	}

	@Override
	public void startLogin() {
		// 这里就开始需要做区分了， 因为如果是handleA1的话，就不应该像正常登陆一样，而是需要走另外一套流程
		if ((this.extras != null) && (this.extras.containsKey(AppConst.FROM_KEY))
				&& (this.extras.getInt(AppConst.FROM_KEY) == AppConst.CODE_5)) {
			BusinessSTManager.getInstance().reportAction(
					201208,
					201208,
					"-1",
					100, (byte) 0, null);
			PluginEntry.loginWithA12(this.extras);
		} else {
			// 否则的话就走startPluginLogin
			startPluginLogin();
		}
	}
	
	@Override
	public void quit() {
		PluginEntry.quit2();
	}

	public void startPluginLogin() {
		// 正式启动的是这个
		PluginEntry.login2(AstApp.getCurrentActivity(), this.extras);
	}
}
