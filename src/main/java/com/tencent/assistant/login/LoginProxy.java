/*
 * Process-wide holder of the current login identity and of the engine that obtains it. login saves
 * the current identity as pending, picks an engine and starts it. Results arrive through
 * updateIdentity, setMobileQIdentity, restoreIdentity or onTicketReceived, and the getters read
 * identity fields under the lock. When updateIdentity detects a real change it refreshes user info
 * and runs a cache flush task. logout clears the identity and stored tickets and then posts an
 * event.
 */
package com.tencent.assistant.login;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.appbakcup.BackupPushManager;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.login.data.A2Ticket;
import com.tencent.assistant.login.model.IdentityInfo;
import com.tencent.assistant.login.model.MoblieQIdentityInfo;
import com.tencent.assistant.login.model.NoneIdentityInfo;
import com.tencent.assistant.login.model.WXCodeIdentityInfo;
import com.tencent.assistant.login.model.WXIdentityInfo;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.module.GetUserInfoEngine;
import com.tencent.assistant.protocol.jce.Ticket;
import com.tencent.assistant.st.BusinessSTManager;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import unnamed.LoginCacheFlushTask;
import unnamed.LoginCacheFlushTaskSecond;
import unnamed.LoginJsInitTask;

public class LoginProxy {

	private static LoginProxy instance = null;
	/**
	 * Guards identityInfo and pendingIdentityInfo. updateIdentity also holds the instance monitor,
	 * so two updates never interleave.
	 */
	private Object lock = new Object();
	private IdentityInfo identityInfo;
	/**
	 * Set by login and used by restoreIdentity to roll back after a failed or cancelled login.
	 * updateIdentity and logout clear it.
	 */
	private IdentityInfo pendingIdentityInfo;// 记录上一次的登陆身份
	/**
	 * Stays null when the constructor finds no stored user id, so callers check it before use.
	 */
	private LoginBaseEngine engine;

	/**
	 * The engine ticket is loaded once, right after the first instance is built.
	 */
	public static synchronized LoginProxy getInstance() {
		if (instance == null) {
			instance = new LoginProxy();
			instance.loadEngineTicket();
		}
		return instance;
	}

	/**
	 * Picks an engine from stored login data: a user id with a signature selects WX, a user id
	 * alone selects MOBILEQ, and no user id leaves the engine null. The backup push manager is
	 * started on every construction.
	 */
	public LoginProxy() {
		String id = LoginUtils.getUserId();
		String token = LoginUtils.getSig();
		if (!TextUtils.isEmpty(id)) {
			if (!TextUtils.isEmpty(token)) {
				this.engine = createEngine(AppConst.IdentityType.WX);
			} else {
				this.engine = createEngine(AppConst.IdentityType.MOBILEQ);
			}
		}
		BackupPushManager.getInstance().start();
	}

	public void init() {

	}

	/**
	 * createEngine ignores the type, so this always installs the LoginMoblieQEngine singleton.
	 */
	public void switchEngine(AppConst.IdentityType type) {
		this.engine = createEngine(type);
	}

	/**
	 * A missing identity is replaced by NoneIdentityInfo and kept, so later reads see the same
	 * object.
	 */
	public IdentityInfo getIdentityInfo() {
		synchronized (this.lock) {
			if (this.identityInfo == null) {
				this.identityInfo = NoneIdentityInfo.getInstance();
			}
			return this.identityInfo;
		}
	}

	public AppConst.IdentityType getIdentityType() {
		return getIdentityInfo().getIdentityType();
	}

	/**
	 * Change detection runs before the swap so that it compares against the old identity. A null
	 * info becomes NoneIdentityInfo, and the pending identity is dropped because the login has
	 * settled. The identity is always persisted, but user info refresh and cache flush run only on
	 * a real change.
	 */
	public synchronized void updateIdentity(IdentityInfo info) {
		boolean isChanged = isIdentityChanged(info);
		synchronized (this.lock) {
			this.pendingIdentityInfo = null;
			if (info == null) {
				info = NoneIdentityInfo.getInstance();
			}
			this.identityInfo = info;
		}
		persistIdentity();
		if (isChanged) {
			GetUserInfoEngine.getInstance().refreshUserInfo();
			TemporaryThreadManager.getInstance().execute(new LoginCacheFlushTask(this));
		}

	}

	/**
	 * True only for a move to a different logged-in identity. For example, a current MOBILEQ
	 * identity and a new MOBILEQ identity that are not equal give true. A new NONE or WXCODE id
	 * always gives false, and WXCODE to WX counts only when the code identity is enabled.
	 */
	private boolean isIdentityChanged(IdentityInfo id) {
		boolean isChanged = false;
		// The debug lines dereference both identities; an exception there is caught so the
		// comparison below still runs.
		try {
			XLog.debug("LoginProxy", "id = " + id + " mId = " + this.identityInfo);
			XLog.debug("LoginProxy", "id.type = " + id.getIdentityType() + " mid.type = "
					+ this.identityInfo.getIdentityType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ((id == null) || (id.getIdentityType() == AppConst.IdentityType.NONE)
				|| (id.getIdentityType() == AppConst.IdentityType.WXCODE)) {
			return false;
		} else if ((this.identityInfo == null) || (this.identityInfo.getIdentityType() == AppConst.IdentityType.NONE)) {
			return id.getIdentityType() != AppConst.IdentityType.WXCODE;
		} else if (this.identityInfo.getIdentityType() == AppConst.IdentityType.WXCODE) {
			if (id.getIdentityType() == AppConst.IdentityType.WX) {
				isChanged = ((WXCodeIdentityInfo) this.identityInfo).enabled;
			} else if (id.getIdentityType() == AppConst.IdentityType.MOBILEQ) {
				isChanged = true;
			}
		} else if (this.identityInfo.getIdentityType() == AppConst.IdentityType.WX) {
			if (id.getIdentityType() == AppConst.IdentityType.WX) {
				isChanged = !((WXIdentityInfo) this.identityInfo).equals((WXIdentityInfo) id);
			} else if (id.getIdentityType() == AppConst.IdentityType.MOBILEQ) {
				isChanged = true;
			}
		} else if (this.identityInfo.getIdentityType() == AppConst.IdentityType.MOBILEQ) {
			if (id.getIdentityType() == AppConst.IdentityType.WX) {
				isChanged = true;
			} else if (id.getIdentityType() == AppConst.IdentityType.MOBILEQ) {
				isChanged = !((MoblieQIdentityInfo) this.identityInfo).equals((MoblieQIdentityInfo) id);
			}
		}
		return isChanged;
	}

	/**
	 * Quits the engine and overwrites stored tickets with nulls while holding the lock. The
	 * pending identity is left as is; logout clears it separately.
	 */
	public void clearIdentity() {
		synchronized (this.lock) {
			this.identityInfo = NoneIdentityInfo.getInstance();
			clearStoredIdentity();
		}
	}

	/**
	 * Falls back to NoneIdentityInfo when no login was pending. The restored identity is not
	 * persisted again.
	 */
	public void restoreIdentity() {
		synchronized (this.lock) { // 从上一次的身份来恢复
			if (this.pendingIdentityInfo == null) {
				this.identityInfo = NoneIdentityInfo.getInstance();
			} else {
				this.identityInfo = this.pendingIdentityInfo;
				this.pendingIdentityInfo = null;
			}
		}
	}

	/**
	 * A null identity is replaced by NoneIdentityInfo before its ticket is taken.
	 */
	public Ticket getTicket() {
		synchronized (this.lock) {
			if (this.identityInfo != null) {
				return this.identityInfo.getTicket();
			}
			this.identityInfo = NoneIdentityInfo.getInstance();
			return this.identityInfo.getTicket();
		}
	}

	/**
	 * encrypt chooses the direction. Both directions use the current identity and fall back to
	 * NoneIdentityInfo when it is null.
	 */
	public byte[] cryptData(boolean encrypt, byte[] data) {
		synchronized (this.lock) {
			if (encrypt) {
				if (this.identityInfo != null) {
					return this.identityInfo.encrypt(data);
				}
				this.identityInfo = NoneIdentityInfo.getInstance();
				return this.identityInfo.encrypt(data);
			}
			if (this.identityInfo != null) {
				return this.identityInfo.decrypt(data);
			}
			this.identityInfo = NoneIdentityInfo.getInstance();
			return this.identityInfo.decrypt(data);
		}
	}

	/**
	 * Uses NoneIdentityInfo whatever the login state and takes no lock.
	 */
	public byte[] cryptDataWithNone(boolean encrypt, byte[] data) {
		if (encrypt) {
			return NoneIdentityInfo.getInstance().encrypt(data);
		}
		return NoneIdentityInfo.getInstance().decrypt(data);
	}

	/**
	 * Does nothing when the constructor found no stored user id.
	 */
	public void loadEngineTicket() {
		if (this.engine != null) {
			this.engine.loadTicket();
		}
	}

	/**
	 * Only WX and MOBILEQ identities are written, through different saveTicket overloads; other
	 * types leave storage untouched.
	 */
	private boolean persistIdentity() {
		if (this.identityInfo.getIdentityType() == AppConst.IdentityType.WX) {
			WXIdentityInfo wx = (WXIdentityInfo) this.identityInfo;
			LoginUtils.saveTicket(wx.getOpenId(), wx.getAccessToken(), wx.getRefreshToken());
		} else if (this.identityInfo.getIdentityType() == AppConst.IdentityType.MOBILEQ) {
			MoblieQIdentityInfo mobile = (MoblieQIdentityInfo) this.identityInfo;
			LoginUtils.saveTicket(mobile.getAccount(), mobile.getUin(), null, null);
		}
		return true;
	}

	private boolean clearStoredIdentity() {
		if (this.engine != null) {
			this.engine.quit();
		}
		LoginUtils.saveTicket(null, null, null);
		return true;
	}

	/**
	 * Handles only WX tickets that carry data; null tickets and other types are ignored. When the
	 * old identity is a disabled WXCODE one, an event with the WX engine type follows: 1096 if the
	 * ticket parsed, 1097 if it did not. An unparsable ticket resets the identity to
	 * NoneIdentityInfo.
	 */
	public void onTicketReceived(Ticket ticket) {
		IdentityInfo id = null;
		boolean notifyFail = false;
		if (ticket == null) {
			return;
		}
		if ((ticket.type == AppConst.IdentityType.WX.ordinal()) && (ticket.data != null)) {
			id = WXIdentityInfo.fromTicketBytes(ticket.data);
			// This reads the old identity, so it must run before updateIdentity replaces it.
			synchronized (this.lock) {
				if ((this.identityInfo != null)
						&& (this.identityInfo.getIdentityType() == AppConst.IdentityType.WXCODE)) {
					WXCodeIdentityInfo codeId = (WXCodeIdentityInfo) this.identityInfo;
					if (!codeId.enabled) {
						notifyFail = true;
					}
				}
			}
			if (id != null) {
				updateIdentity(id);
				// Page ids default to 2000 when no activity is current.
				int ppId = 2000;
				int lastId = 2000;
				if (AstApp.getCurrentActivity() != null) {
					ppId = AstApp.getCurrentActivity().getDefaultTagId();
					lastId = AstApp.getCurrentActivity().getPreActivityTag();
				}
				BusinessSTManager.getInstance().reportAction(ppId, lastId, "-1", 1229, (byte) 0,
						null);
			} else {
				updateIdentity(NoneIdentityInfo.getInstance());
			}
			if (notifyFail) {
				// 1096: 登录完成事件，1097: 登录失败事件
				Message msg = AstApp.getInstanceBlocking().getEventDispatcher()
						.obtainMessage(id != null ? 1096
								: 1097);
				msg.arg1 = AppConst.LoginEgnineType.ENGINE_WX.ordinal();
				if (this.engine != null) {
					msg.obj = this.engine.getExtras();
				}
				AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
			}
		}
	}

	public Bundle getEngineExtras() {
		return this.engine != null ? this.engine.getExtras() : null;
	}

	/**
	 * The current identity is snapshotted before the engine starts, so restoreIdentity can return
	 * to it on failure or cancel.
	 */
	public void login(AppConst.IdentityType type, Bundle bundle) {
		synchronized (this.lock) {
			this.pendingIdentityInfo = this.identityInfo;
		}
		this.engine = createEngine(type);
		if (this.engine != null) {
			// Extras must be set before startLogin, because the mobile engine reads FROM_KEY from
			// them to choose its path.
			this.engine.setExtras(bundle);
			this.engine.startLogin();
		}
	}

	/**
	 * The type is not used; every identity type maps to the mobile engine singleton.
	 */
	private LoginBaseEngine createEngine(AppConst.IdentityType type) {
		return LoginMoblieQEngine.getInstance();
	}

	/**
	 * NONE and WXCODE both count as logged out.
	 */
	public boolean isLoggedIn() {
		synchronized (this.lock) {
			if ((this.identityInfo == null) || (this.identityInfo.getIdentityType() == AppConst.IdentityType.NONE)
					|| (this.identityInfo.getIdentityType() == AppConst.IdentityType.WXCODE)) {
				return false;
			}
			return true;
		}
	}

	public boolean isMobileQLogin() {
		synchronized (this.lock) {
			if ((this.identityInfo != null)
					&& (this.identityInfo.getIdentityType() == AppConst.IdentityType.MOBILEQ)) {
				return true;
			}
			return false;
		}
	}

	public boolean isWxLogin() {
		synchronized (this.lock) {
			if ((this.identityInfo != null) && (this.identityInfo.getIdentityType() == AppConst.IdentityType.WX)) {
				return true;
			}
			return false;
		}
	}

	public String getMobileQAccount() {
		synchronized (this.lock) {
			if ((this.identityInfo != null)
					&& (this.identityInfo.getIdentityType() == AppConst.IdentityType.MOBILEQ)) {
				return ((MoblieQIdentityInfo) this.identityInfo).getAccount();
			}
			return null;
		}
	}

	/**
	 * Returns an empty string rather than null when the identity is not MOBILEQ.
	 */
	public String getMobileQToken() {
		synchronized (this.lock) {
			if ((this.identityInfo != null)
					&& (this.identityInfo.getIdentityType() == AppConst.IdentityType.MOBILEQ)) {
				return ((MoblieQIdentityInfo) this.identityInfo).getSessionKey();
			}
			return "";
		}
	}

	public String getMobileQSecret() {
		synchronized (this.lock) {
			if ((this.identityInfo != null)
					&& (this.identityInfo.getIdentityType() == AppConst.IdentityType.MOBILEQ)) {
				return ((MoblieQIdentityInfo) this.identityInfo).getSessionTag();
			}
			return "";
		}
	}

	/**
	 * The account comes from stored login data, not from identityInfo. Returns null when no
	 * account is stored or WtLoginProcess holds no A2 ticket for it.
	 */
	public byte[] getA2TicketBytes() {
		String mobileQAccount = PluginLoginIn.getLoginAccount();
		byte[] a2 = null;
		if (!TextUtils.isEmpty(mobileQAccount)) {
			A2Ticket a2Ticket = WtLoginProcess.getInstance().getA2Ticket(mobileQAccount);
			if (a2Ticket != null) {
				a2 = a2Ticket.getA2();
			}
		}
		return a2;
	}

	/**
	 * 0 means the current identity is not MOBILEQ.
	 */
	public long getMobileQUin() {
		synchronized (this.lock) {
			long uin = 0;
			if ((this.identityInfo != null)
					&& (this.identityInfo.getIdentityType() == AppConst.IdentityType.MOBILEQ)) {
				uin = ((MoblieQIdentityInfo) this.identityInfo).getUin();
			}
			return uin;
		}
	}

	public String getWxAccessToken() {
		synchronized (this.lock) {
			if ((this.identityInfo != null) && (this.identityInfo.getIdentityType() == AppConst.IdentityType.WX)) {
				return ((WXIdentityInfo) this.identityInfo).getAccessToken();
			}
			return null;
		}
	}

	public String getWxOpenId() {
		synchronized (this.lock) {
			if ((this.identityInfo != null) && (this.identityInfo.getIdentityType() == AppConst.IdentityType.WX)) {
				return ((WXIdentityInfo) this.identityInfo).getOpenId();
			}
			return null;
		}
	}

	public boolean isWeChatInstalled() {
		return ApkResourceManager.getInstance().getApkInfo("com.tencent.mm") != null;
	}

	/**
	 * 0 when the package is not installed.
	 */
	public int getMobileQVersionCode() {
		LocalApkInfo aInfo = ApkResourceManager.getInstance().getApkInfo("com.tencent.mobileqq");
		return aInfo != null ? aInfo.versionCode : 0;
	}

	/**
	 * The identity and stored tickets are cleared first, then the profile and pending identity. A
	 * cache flush then runs on a worker thread and a task is posted to the HandlerUtils handler,
	 * and the logout event goes out last.
	 */
	public void logout() {
		clearIdentity();
		LoginUtils.saveProfileInfo(null);
		synchronized (this.lock) {
			this.pendingIdentityInfo = null;
		}
		TemporaryThreadManager.getInstance().execute(new LoginCacheFlushTaskSecond(this));
		HandlerUtils.getHandler().post(new LoginJsInitTask(this));
		// 1100: 登出事件
		Message msg = AstApp.getInstanceBlocking().getEventDispatcher()
				.obtainMessage(1100);
		AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
	}

	/**
	 * Replaces the identity in memory only. Unlike updateIdentity, it does not clear the pending
	 * identity, persist, or refresh user info. A null id is ignored.
	 */
	public void setMobileQIdentity(MoblieQIdentityInfo id) {
		synchronized (this.lock) {
			if (id != null) {
				this.identityInfo = id;
			}
		}
	}
}
