/*
 * Fetches a remote settings document on a background thread at most once per three-hour window and
 * applies it. checkSettings throttles with a timestamp persisted in Settings and a running flag,
 * then hands this Runnable to TemporaryThreadManager. run connects, decrypts the reply with Des3,
 * parses it as JSON into an HDSetting, and applies it statically only when parsing succeeded.
 */
package com.tencent.qqappmarket.hd.module;

import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.st.Des3;
import com.qq.st.LocalCache;
import com.qq.st.STTestProxyEntity;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.net.SocketRequest;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.data.HDSetting;

import org.json.JSONObject;

public class SettingEngine implements Runnable {
	/**
	 * Lazily created singleton; getInstance is synchronized so two threads cannot each build their
	 * own instance.
	 */
	private static volatile SettingEngine instance = null;
	private int lastErrorCode = -1;

	private volatile boolean running = false;
	private SocketRequest request = null;
	private volatile int checkCounter = 0;

	public static synchronized SettingEngine getInstance() {
		if (instance == null) {
			instance = new SettingEngine();
		}
		return instance;
	}

	public synchronized int checkSettings() {
		long current = System.currentTimeMillis();
		long lastCheck = Settings.getInstance().getLong("setting_check_time", 0);
		// 3*60*60*1000 = 10,800,000 ms, so a call two hours after the stored time returns 0
		// without doing any work.
		if (current - lastCheck < 3 * 60 * 60 * 1000) {
			return 0;
		}

		// running keeps a second fetch from starting while one is in progress; checkCounter rises
		// only when a new fetch is actually started.
		if(!running) {
			checkCounter++;
			running = true;

			TemporaryThreadManager.getInstance().execute(this);
		}

		// The timestamp is stored even when a fetch was already running, so the next window starts
		// from this call.
		Settings.getInstance().putValue("setting_check_time", current);
		return checkCounter;
	}

	@Override
	public void run() {
		String text = null;
		running = true;
		if (Global.isDevStatus() && !SocketRequest.hasProxy) {
			String proxyFile = LocalCache.readText(AstApp.getInstanceBlocking(), "proxyFile.ini");
			if (proxyFile != null) {
				STTestProxyEntity entity = new STTestProxyEntity(proxyFile);
				SocketRequest.setProxy(entity.host, Integer.valueOf(entity.port).intValue());
			}
		}
		try {
			request = new SocketRequest("http://settings.example/webservices/hdsetting.do", false, null, null, null);
			request.setContentType("text/json;charset=utf-8");
			request.setConnectTimeout(10000);
			request.setReadTimeout(15000);
			request.connect();
			request.send();

			byte[] res = request.readResponse(true);
			if(res != null && res.length > 0){
				// An empty or missing body leaves text null, so nothing is parsed or applied.
				byte[] result = Des3.decrypt("DES3_KEY_PLACEHOLDER".getBytes(), res);
				text = new String(result);
			}

			if(text != null) {
				try {
					JSONObject jsb = new JSONObject(text);
					HDSetting setting = new HDSetting(jsb);
					// The settings are applied only when HDSetting reports a successful parse;
					// JSON errors are dropped silently by the catch below.
					if(setting.parsed) {
						if(Global.isDevStatus()) {
							Log.w("hd.dev","load ... HDSetting");
						}
						HDSetting.applyStaticSetting(setting);
					}
				} catch (Throwable tle) {}
			}

		} catch(Throwable e) {
			e.printStackTrace();
			if(Global.isDevStatus())
				Log.w("hd.dev",e.toString());
		}
		finally {
			// Closing the request and clearing running in finally lets a later checkSettings start
			// a new fetch even after an exception.
			if(request!=null) {
				request.close();
			}
			running = false;
		}
	}
}
