/*
 * Wraps a login SDK helper in a process-wide singleton. It signs a user in, reads the stored
 * tickets for an account and turns them into an identity handed to PluginLoginIn. The private
 * constructor attaches a LoginWtListener to the helper, and asynchronous requests such as
 * refreshA2Ticket and getTokenTicketSync report back through it. Outcomes reach other code as
 * messages on PluginLoginIn.getHandler(): 1085 for login success, 1086 for failure, and 1090 or
 * 1091 for open-token results. The last valid ticket set is cached in mA2Ticket, and
 * clearMemTicket, quit and refreshA2Ticket drop it.
 */
package com.tencent.assistant.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.login.data.A2Ticket;
import com.tencent.assistant.login.data.AccountInfo;
import com.tencent.assistant.login.data.TokenTicket;
import com.tencent.assistant.login.model.MoblieQIdentityInfo;
import com.tencent.assistant.login.utils.Convert;
import com.tencent.assistant.utils.XLog;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.RSACrypt;
import oicq.wlogin_sdk.tools.util;

import unnamed.LoginWtListener;

public class WtLoginProcess {

	/**
	 * Signature bitmap passed to each password and passwordless ticket request here; it is public,
	 * static and mutable, so any write changes every later request.
	 */
	public static int mMainSigMap = 659648;	

	WtloginListener mListener;

	private WtloginHelper mLoginHelper;

	/**
	 * Last valid ticket set built by getA2Ticket; null after clearMemTicket, so readers must
	 * handle null.
	 */
	private A2Ticket mA2Ticket;
	
	private static WtLoginProcess instance = null;
	
	/**
	 * Set to true by refreshA2Ticket and never reset in this class.
	 */
	public boolean hasRefreshdTicket = false;
	
	public WtloginHelper getLoginHelper()
	{
		return mLoginHelper;
	}

	/**
	 * Lazy creation under the class lock; the constructor reads AstApp's application context, so
	 * the first call needs the application already running.
	 */
	public static synchronized WtLoginProcess getInstance() {
		if (instance == null) {
			instance = new WtLoginProcess();
		}
		return instance;
	}

	private WtLoginProcess() {

		/* 初始化 WtLoginSdk*/
		mListener = new LoginWtListener(this);
		mLoginHelper = new WtloginHelper(AstApp.getInstance()
				.getApplicationContext());
		mLoginHelper.SetTimeOut(15000);
		mLoginHelper.SetImgType(1);
		mLoginHelper.SetListener(mListener);
	}
	
	public void quit()
	{
		// Logs out the account saved by PluginLoginIn under the same fixed app id that
		// getA2Ticket(String) and loginWithA1 use.
		clearUserInfo(710020706L,PluginLoginIn.getLoginAccount());
	}

	private void clearUserInfo(long appId, String Uin)
	{
		// Order: the helper's stored login data is cleared first, then the cached ticket, then the
		// saved account record.
		mLoginHelper.ClearUserLoginData(Uin, appId);
		clearMemTicket();
		
		//清除已存储的帐号信息
		PluginLoginIn.saveLoginInfo(null, null,null);
		
		
	}
	
	public void clearMemTicket()
	{
		mA2Ticket = null;
	}

	public void loginWithOutQQForcePwd( long appId, String Uin ,String pwd )
	{
		WUserSigInfo sig = new WUserSigInfo();

		// The return code is only logged, and the signature object is not read back here.
		int ret = mLoginHelper.GetStWithPasswd( Uin,
												appId,
												1L,
												mMainSigMap,
												pwd,
												sig );

		Log.w("hd.dev","loginWithOutQQForcePwd "+ret+" acccount "+Uin);
	}
	
	/**
	 * Parses a buffer made of a 4-byte count followed by entries, each a 1-byte key length, the
	 * key, a 4-byte value length and the value, and returns the value whose key is pic_reason.
	 * Example: a count of 1, key length 10, key pic_reason, value length 3 and three value bytes
	 * make 22 bytes in all and return those three bytes as a string.
	 */
	public String getImagePrompt( String Uin ,byte[] buf )
	{
		int nCount;
		int nIndex = 0;

		// Fewer than four bytes cannot hold the count.
		if( buf == null || buf.length <= 3 ) { return null; }
		nCount = util.buf_to_int32( buf,	nIndex );

		nIndex += 4;
		for( int n = 0; n < nCount; n++ )
		{
			// Every read is bounds-checked first; a truncated entry ends the scan and the method
			// returns null.
			if( buf.length < nIndex + 1 )  { break; }
			int keylen = util.buf_to_int8( buf,	nIndex );


			nIndex +=1;
			if( buf.length < nIndex + keylen )  { break; }
			String key = new String( buf, nIndex, keylen );


			nIndex += keylen;
			if( buf.length < nIndex + 4 )  { break; }
			int vallen = util.buf_to_int32( buf,	nIndex );

			nIndex += 4;
			if( buf.length < nIndex + vallen )  { break; }
			String val = new String( buf, nIndex, vallen );
			nIndex += vallen;

			if( key.equals("pic_reason")) {
				return val;
			}
		}
		return null;
	}
	

	public A2Ticket getA2Ticket(String qqNum) {
		return getA2Ticket(qqNum, 710020706L);
	}
	
	/**
	 * Copies five ticket types from the locally stored signature: 128 fills st and st key, 64
	 * fills A2 and A2 key, 1<<12 skey, 1<<19 sid and 1<<17 vkey. A type that is absent leaves its
	 * field unset.
	 */
	public A2Ticket getA2Ticket(String qqNum,long appid) {

		// Null means nothing is stored for this account and app id; the cached ticket is then
		// neither replaced nor refreshed.
		WUserSigInfo sig = getInstance().getLoginHelper().GetLocalSig(qqNum, appid);

		if (sig == null) {
			return null;
		}

		A2Ticket a2Ticket = new A2Ticket();

		Ticket t = WtloginHelper.GetUserSigInfoTicket(sig, 128);
		if (t != null)
		{
			a2Ticket.setStKey(t._sig_key);
			a2Ticket.setSt(t._sig);
		}

		t = WtloginHelper.GetUserSigInfoTicket(sig, 64);
		if(t != null)
		{
			a2Ticket.setA2(t._sig);
			a2Ticket.setA2Key(t._sig_key);
		}

		t = WtloginHelper.GetUserSigInfoTicket(sig, 1<<12);
		if( t != null ) {
			a2Ticket.setSkey( t._sig );
		}

		t = WtloginHelper.GetUserSigInfoTicket(sig, 1<<19);
		if( t != null ) {
			a2Ticket.setSid( t._sig );
		}

		t = WtloginHelper.GetUserSigInfoTicket(sig, 1<<17);
		if( t != null ) {
			a2Ticket.setVkey( t._sig );
		}

		// An invalid set starts a refresh, and the value returned is whatever mA2Ticket holds
		// afterwards, which refreshA2Ticket first clears to null.
		if (a2Ticket.isValid()) {
			mA2Ticket = a2Ticket;
		}else{
			refreshA2Ticket(qqNum, appid);
		}
		return mA2Ticket;
	}
	
	/**
	 * 是否已经登录了
	 */
	public boolean isLogin(String qqNum,long appid){

		// The account counts as logged in when the helper needs no password or still holds A1;
		// false only when both checks fail.
		boolean isNeedPassword = mLoginHelper.IsNeedLoginWithPasswd( qqNum, appid);
		Boolean isUserHaveA1 = mLoginHelper.IsUserHaveA1(qqNum, appid);
		if(!isNeedPassword ||isUserHaveA1){
			return true;
		}else{
			return false;
		}
	}
	
	public void refreshA2Ticket(String qqNum,long appid)
	{
		hasRefreshdTicket = true;
		clearMemTicket();
		int ret = 0;
		WUserSigInfo sigInfo = new WUserSigInfo();
		// Without a usable login the stored data is cleared instead, ret stays 0 and the debug
		// message below is logged.
		if(isLogin(qqNum, appid)){
			ret = mLoginHelper.GetStWithoutPasswd( qqNum, appid, appid, 1L, mMainSigMap, sigInfo);
		}else{
			clearUserInfo(appid, qqNum);
		}
		// -1001: 请求已提交，结果由回调返回
		if( ret != -1001 )
		{
			XLog.debug("WtLoginProcess","调用接口方法有误，请检查。。");
		}
	}
	
	/**
	 * Reads ticket type 1<<15, whose sig is the access token and whose sig key is the open id. If
	 * TokenTicket accepts them, the open id is saved for appid and message 1090 is posted with a
	 * Bundle of openId, accessToken and openAppId. Otherwise message 1091 is posted with no data.
	 */
	public final void getTokenTicket(WUserSigInfo sig,long appid){
		
		TokenTicket tt = new TokenTicket();
		Ticket t = WtloginHelper.GetUserSigInfoTicket(sig, 1<<15);
		if (t != null) {
			tt.setAccessToken(t._sig);
			tt.setOpenId(t._sig_key);
		}
		if(tt.isValid()){
			String openId = new String(tt.getOpenId());
			String accessToken = new String(tt.getAccessToken());
			PluginLoginIn.saveOpenId(appid, openId);
			Message msg = PluginLoginIn.getHandler().obtainMessage(1090);
			Bundle bd = new Bundle();
			bd.putString("openId", openId);
			bd.putString("accessToken", accessToken);
			bd.putLong("openAppId", appid);
			msg.obj = bd;
			PluginLoginIn.getHandler().sendMessage(msg);
		}else{
			XLog.info("Jie", ">>token is not legal");
			Message msg = PluginLoginIn.getHandler().obtainMessage(1091);
			PluginLoginIn.getHandler().sendMessage(msg);
		}
		
		
	}
	
	/**
	 * Only submits an open-key request for the saved account; no ticket is returned, and the
	 * WUserSigInfo passed in is not read back here.
	 */
	public void getTokenTicketAsync(long appid){
		
		getTokenTicketSync( PluginLoginIn.getLoginAccount(),appid);
	}
	
	private void getTokenTicketSync(String qq,long appid){
		
		getLoginHelper().GetOpenKeyWithoutPasswd(qq, 710020706L, appid, 1<<15, new WUserSigInfo());
	}
	
	/**
	 * Returns null for an empty account or when the helper has no basic info for it. Age is the
	 * first byte of _age; the face, nickname and image URL are converted from bytes.
	 */
	public AccountInfo getAccountInfo(String qq){
		AccountInfo action=null;
		if (!TextUtils.isEmpty(qq)) {
			WloginSimpleInfo basicInfo = new WloginSimpleInfo();
			if (WtLoginProcess.getInstance().getLoginHelper()
					.GetBasicUserInfo(qq, basicInfo)) {
				action = new AccountInfo();
				action.setAccount(qq);
				action.setUin(basicInfo._uin);
				action.setAge(basicInfo._age[0]);
				action.setFaceId(Convert.bytesToInt(basicInfo._face));
				action.setNickName(Convert.bytesToString(basicInfo._nick));
				action.setImageUrl(Convert.bytesToString(basicInfo._img_url));
			}
		}
		
		return action;
	}
	
	/**
	 * Starts the host's LoginActivity by explicit class name; bd is not used. A null context falls
	 * back to the application context.
	 */
	public void login(Context context,Bundle bd){
		
		Log.w("hd.dev",".........login !!!!!!");
		Context ctx = context;
		if (ctx == null) {
			ctx = PluginLoginIn.getApplication().getApplicationContext();
		}
		Intent i = new Intent();
		// 启动宿主中的LoginActivity
		i.setClassName("com.tencent.qqappmarket.hd", "com.tencent.assistant.login.activity.LoginActivity");
		i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// FLAG_ACTIVITY_SINGLE_TOP
		// Starting an activity from a non-Activity context requires a new task.
		if (!(ctx instanceof Activity)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// FLAG_ACTIVITY_NEW_TASK
		}
		
		if (ctx instanceof BaseActivity) {
			i.putExtra("preActivityTagName", PluginLoginIn.getSourceId(ctx));
		}
		ctx.startActivity(i);
	}
	
	/**
	 * Each step depends on the one before: account info must load before it is saved, and tickets
	 * must exist before 1085 is posted. A failure at either step reports ret -1 through notifyFail
	 * and stops.
	 */
	public void notifySuccess(String account ){
		AccountInfo action = getInstance().getAccountInfo(account);
		
		if( action ==  null ) {
			notifyFail(  account, new ErrMsg(-1, "获取用户信息失败","获取用户信息失败", null),-1 );
			return ;
		}
		
		PluginLoginIn.saveLoginInfoWithUin(action.getAccount(),action.getUin(),"", null);
		
		A2Ticket a2 = getA2Ticket(account);
		if (a2 == null) {
			notifyFail(  account, new ErrMsg(-1, "获取票据失败","获取票据失败", null),-1);
			return;
		}
		
		Message msg = PluginLoginIn.getHandler().obtainMessage(1085);
		msg.obj = account;
		PluginLoginIn.getHandler().sendMessage(msg);
		
		// Ticket parts map onto the identity: the st key becomes A1, st becomes sid, A2 and the st
		// key are encoded together as wt, and skey becomes the site name. Sid and vkey fill the
		// nick and remark names.
		String siteName = new String( a2.getSkey());
		String account_login  = action.getAccount();
		long uin  = action.getUin();
		byte _a1[] = a2.getStKey();
		byte _wt[] = PluginLoginIn.encodeJceData(a2.getA2(), a2.getStKey());
		byte _sid[] = a2.getSt();
		MoblieQIdentityInfo info =  new MoblieQIdentityInfo( account_login,  _a1, _sid, _wt, siteName, uin );
		String nickName1 = new String (a2.getSid());
		String nickName2 = new String (a2.getVkey());
		info.setNickName(nickName1);
		info.setRemarkName(nickName2);
		PluginLoginIn.loginMobileQ(info,false);
	}
	public void notifyCancel(){
		PluginLoginIn.cancelLogin();
	}
	
	/**
	 * Logs the error, writes it to the login log file, posts 1086 with the text and type, then
	 * clears the cached account through PluginLoginIn.failLogin.
	 */
	public void notifyFail( String user, ErrMsg errMsg, int type){
		XLog.info("WtLoginProcess", "errmsg=" + errMsg.getMessage() + " ret=" + type );
		XLog.writeLogToFile("errmsg="+ errMsg.getMessage() + " ret=" + type , "login",true);
		sendErrMsg(errMsg,type,1086);
		//清除帐号缓存信息
		PluginLoginIn.failLogin();
	}
	
	/**
	 * Restores a session from stored tickets without showing UI, using the same mapping as
	 * notifySuccess but passing true to loginMobileQ. It does nothing when no account is saved or
	 * getA2Ticket returns null.
	 */
	public void loadTicket() {
		String uin = PluginLoginIn.getLoginAccount();
		long appid = PluginLoginIn.getLoginUin();
		if (TextUtils.isEmpty(uin)) {
			return;
		}
		A2Ticket a2Ticket = getInstance().getA2Ticket(uin);
		if (a2Ticket != null) {
			String siteName = new String( a2Ticket.getSkey());
			MoblieQIdentityInfo info =  new MoblieQIdentityInfo( uin,  a2Ticket.getStKey(), a2Ticket.getSt(), PluginLoginIn.encodeJceData(a2Ticket.getA2(), a2Ticket.getStKey()), siteName, appid );
			String nickName1 = new String (a2Ticket.getSid());
			String nickName2 = new String (a2Ticket.getVkey());
			info.setNickName(nickName1);
			info.setRemarkName(nickName2);
			PluginLoginIn.loginMobileQ(info,true);
		}
	}
	
	/**
	 * msg.obj carries the error text and arg1 the numeric type.
	 */
	public final void sendErrMsg(ErrMsg errMsg,int ret,int msgType){
		Message msg = PluginLoginIn.getHandler().obtainMessage(msgType);
		msg.obj = errMsg.getMessage();
		msg.arg1 = ret;
		PluginLoginIn.getHandler().sendMessage(msg);
	}
	
	/**
	 * Needs a uin plus either a byte buffer or its string form under AppConst keys; the byte array
	 * wins when both are present. The buffer is decrypted with a freshly generated RSA key, stored
	 * as the fast-login buffer, and then a password login runs with an empty password.
	 */
	public void loginWithA1(Bundle bd) {
		if(bd == null){
			return;
		}
		
		String uin = bd.getString(AppConst.QUICK_LOGIN_UIN_KEY);
		byte[] _A1 = bd.getByteArray(AppConst.QUICK_LOGIN_BUFF_KEY);
		String _A1str = bd.getString(AppConst.QUICK_LOGIN_BUFF_STR_KEY);
		
		if(uin == null || (_A1 == null && TextUtils.isEmpty(_A1str))){
			return;
		}
		if (_A1 == null) {
			_A1 = util.string_to_buf(_A1str);
		}
		
		// A null or empty buffer skips the login without any report.
		if (_A1 != null && _A1.length > 0) {
			WUserSigInfo sigInfo = new WUserSigInfo();
			RSACrypt mRsaCrypt = new RSACrypt(PluginLoginIn.getApplication().getApplicationContext() );
			mRsaCrypt.GenRSAKey();
			sigInfo._fastLoginBuf = mRsaCrypt.DecryptData( null, _A1 );
			mLoginHelper.GetStWithPasswd(uin, 710020706L, 1L, mMainSigMap, "" , sigInfo);
		}
		
	}
	

}
