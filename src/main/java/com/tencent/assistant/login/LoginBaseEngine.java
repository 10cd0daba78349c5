/*
 * Base class for login engines: subclasses supply ticket loading, the engine type and the start of
 * a login, and this class turns login outcomes into event messages. Outcomes come back through
 * handleIdentityResult, onLoginFail and onLoginCancel. These update or restore the identity held
 * by LoginProxy, then post a message on the app event dispatcher whose arg1 is the engine type
 * ordinal and whose obj is the extras Bundle. A failed identity result is also sent to
 * BusinessSTManager as a statistics action.
 */
package com.tencent.assistant.login;

import android.os.Bundle;
import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.login.model.MoblieQIdentityInfo;
import com.tencent.assistant.st.BusinessSTManager;
import com.tencent.assistant.utils.XLog;

import java.util.HashMap;
import java.util.Map;

public abstract class LoginBaseEngine {

	private String logTag = "LoginBaseEngine";

	/**
	 * Set through setExtras before startLogin. When non-null it becomes msg.obj of every message
	 * posted here, and its FROM_KEY value is read for statistics.
	 */
	protected Bundle extras;// 辅助的数据结构

	public abstract void loadTicket();

	public abstract AppConst.LoginEgnineType getEngineType();

	public abstract void startLogin();

	public void setExtras(Bundle bundle) {
		extras = bundle;
	}

	public Bundle getExtras() {
		return extras;
	}

	/**
	 * On failure the id goes through LoginProxy.updateIdentity, which persists it and may refresh
	 * user info; on success it is only stored in memory. A null id posts no result message, but a
	 * false result is still reported.
	 */
	protected void handleIdentityResult(MoblieQIdentityInfo id, boolean result) {
		if (id != null) {
			if (!result) {
				LoginProxy.getInstance().updateIdentity(id);
			} else {
				LoginProxy.getInstance().setMobileQIdentity(id);// 成功则主手q更新
			}
			sendLoginResult(result);
		}
		if (!result) {
			reportLoginStat(1214);
		}
	}

	protected void onLoginFail() {
		XLog.debug(this.logTag, "onLoginFail");
		LoginProxy.getInstance().restoreIdentity();
		sendEngineMessage(1097);// 登录失败事件
	}

	protected void onLoginCancel() {
		XLog.debug(this.logTag, "onLoginCancel");
		LoginProxy.getInstance().restoreIdentity();
		sendEngineMessage(1098);// 登录取消事件
	}

	protected void sendEngineMessage(int what) {
		Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(what);
		msg.arg1 = getEngineType().ordinal();
		if (this.extras != null) {
			msg.obj = this.extras;
		}
		AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
	}

	protected void sendLoginResult(boolean result) {
		// 1096: 登录完成事件
		Message msg = AstApp.getInstanceBlocking().getEventDispatcher()
				.obtainMessage(1096);
		msg.arg1 = getEngineType().ordinal();
		msg.arg2 = (result ? 1 : 2);
		if (this.extras != null) {
			msg.obj = this.extras;
		}
		AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
	}

	public void quit() {
	}

	/**
	 * FROM_KEY is added as extra data only when extras carries it. Page ids fall back to 2000 when
	 * there is no current activity.
	 */
	private void reportLoginStat(int result) {
		Map extra = null;
		if ((extras != null) && (extras.containsKey(AppConst.FROM_KEY))) {
			extra = new HashMap();
			extra.put("tma_st_other_extradata", String.valueOf(extras.getInt(AppConst.FROM_KEY)));
		}
		int ppId = 2000;
		int lastId = 2000;
		if (AstApp.getCurrentActivity() != null) {
			ppId = AstApp.getCurrentActivity().getDefaultTagId();
			lastId = AstApp.getCurrentActivity().getPreActivityTag();
		}
		BusinessSTManager.getInstance().reportAction(ppId, lastId, "-1", result, (byte) 0, extra);
	}
}
