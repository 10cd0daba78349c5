/*
 * Singleton engine that requests the server settings and applies each returned config entry
 * according to its type code. The sync calls for each entry collect changes into one settingMap,
 * starting with the response's extra settings map and then following the order of the config list.
 * Listeners are notified once, after every entry has been handled, and the server clock offset is
 * recorded last. Failures are only logged.
 */
package com.tencent.assistant.module;

import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.ConfigSyncManager;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.update.UpdateTimeStrategyHelper;
import com.tencent.assistant.module.wisedownload.WiseDownloadConditionControler;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.protocol.jce.CommonCfg;
import com.tencent.assistant.protocol.jce.DownloadCfg;
import com.tencent.assistant.protocol.jce.GetSettingRequest;
import com.tencent.assistant.protocol.jce.GetSettingResponse;
import com.tencent.assistant.protocol.jce.SettingCfg;
import com.tencent.assistant.protocol.jce.SmartCardCfgList;
import com.tencent.assistant.protocol.jce.StatCfg;
import com.tencent.assistant.protocol.jce.TimerCfg;
import com.tencent.assistant.protocol.jce.UpdateCfg;
import com.tencent.assistant.protocol.jce.UserTaskCfg;
import com.tencent.assistant.protocol.jce.WebviewCfg;
import com.tencent.assistant.utils.JceUtils;
import com.tencent.assistant.utils.XLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求配置
 *
 */
public class GetSettingEngine extends BaseModuleEngine {
		
	private static GetSettingEngine instance;
	
	private GetSettingEngine() {
	}
	
	/**
	 * Synchronized lazy creation, so concurrent first calls share one instance.
	 */
	public synchronized static GetSettingEngine getInstance() {
		if (instance == null) {
			instance = new GetSettingEngine();
		}
		return instance;
	}
	
	public int requestSetting() {
		// The request carries no fields; the server decides which configs come back.
		GetSettingRequest request = new GetSettingRequest();		
		return sendRequest(request);
	}
	
	@Override
	protected void onRequestSucceeded(int seqId, JceStruct request, JceStruct response) {
		XLog.debug("wren", getClass().getSimpleName()+" onRequestSuccessed....");
		GetSettingResponse rsp = (GetSettingResponse) response;		
		// Shared by all sync calls below and handed to notifyListeners once at the end.
		HashMap<String,String> settingMap = new HashMap<String,String>();

		// 配置修改
		List<SettingCfg> cfgList = rsp.settingCfg;	
		Map<String,String> map = rsp.getMapSettings();
		if(map != null){
			// 合并对外开放配置表
			ConfigSyncManager.getInstance().syncExtraSettings(map, settingMap);
		}

		
		// Entries with type codes outside 1 to 10 are skipped silently.
		for (SettingCfg cfg : cfgList) {
			Log.v("cfg", "cfg.type : "+(int) cfg.type);	
			if (cfg.type == 1) {
				TimerCfg timerCfg = (TimerCfg)JceUtils.decodeStruct(cfg.data, TimerCfg.class);
				// A failed decode or a timer subtype outside 1 to 5 leaves this entry unapplied.
				if (timerCfg != null) {
					if(timerCfg.type == 1){
						ConfigSyncManager.getInstance().syncUnionTimerCfg(timerCfg, settingMap);
					}else if(timerCfg.type == 2){
						ConfigSyncManager.getInstance().syncSettingTimerCfg(timerCfg, settingMap);
					}else if(timerCfg.type == 3){
						ConfigSyncManager.getInstance().syncAppUpdateTimerCfg(timerCfg, settingMap);
					}else if(timerCfg.type == 4){
						ConfigSyncManager.getInstance().syncSelfUpdateTimerCfg(timerCfg, settingMap);
					}else if(timerCfg.type == 5){
					    ConfigSyncManager.getInstance().syncHomePageTimerCfg(timerCfg, settingMap);
					}
				}			
			} else if (cfg.type == 2) {
				StatCfg statCfg = (StatCfg)JceUtils.decodeStruct(cfg.data, StatCfg.class);
				ConfigSyncManager.getInstance().syncStatCfg(statCfg, settingMap);
			} else if (cfg.type == 3) {
				DownloadCfg downCfg = (DownloadCfg)JceUtils.decodeStruct(cfg.data, DownloadCfg.class);
				ConfigSyncManager.getInstance().syncDownloadCfg(downCfg, settingMap);
			} else if (cfg.type == 4) {
				UpdateCfg updateCfg = (UpdateCfg)JceUtils.decodeStruct(cfg.data, UpdateCfg.class);
				// Update config goes to UpdateTimeStrategyHelper together with the entry version,
				// not into settingMap.
				UpdateTimeStrategyHelper.applyConfig(cfg.version, updateCfg);
			} else if (cfg.type == 5){
			    WebviewCfg webviewCfg = (WebviewCfg)JceUtils.decodeStruct(cfg.data, WebviewCfg.class);
			    ConfigSyncManager.getInstance().syncWebviewCfg(webviewCfg, settingMap);
			}else if(cfg.type == 6){
				AutoDownloadCfg autoDownCfg = (AutoDownloadCfg)JceUtils.decodeStruct(cfg.data, AutoDownloadCfg.class);
				if(autoDownCfg != null){
					// The config is saved before the refresh call, so the refresh runs after the
					// new config is stored.
					JceCacheManager.getInstance().saveAutoDownloadCfg(autoDownCfg);
					WiseDownloadConditionControler.getInstance().refreshServerConfiguration() ;
				}
			}else if(cfg.type == 7){
				SmartCardCfgList smartList = (SmartCardCfgList)JceUtils.decodeStruct(cfg.data, SmartCardCfgList.class);
				if(smartList != null){
				}
			}
			// rawdata = byte[]
			else if(cfg.type == 8){
				// Raw entries are passed as undecoded bytes.
				byte[] bytes = cfg.data;
				ConfigSyncManager.getInstance().syncRawConfig(bytes, settingMap);
			}
			// 对外config表, 通用配置表
			else if(cfg.type == 9){
				
				CommonCfg commCfg = (CommonCfg)JceUtils.decodeStruct(cfg.data, CommonCfg.class);
				if(commCfg != null){
					ConfigSyncManager.getInstance().syncCommonCfg(commCfg, settingMap);
				}
			}
			// 任务中心开关配置
			else if(cfg.type == 10){
				
				UserTaskCfg taskCfg = (UserTaskCfg)JceUtils.decodeStruct(cfg.data, UserTaskCfg.class);
				if(taskCfg != null){
					
					Log.i("ig", "<<UserTask="+taskCfg.toString());
					// Task config is only cached, so listeners do not see it in settingMap.
					JceCacheManager.getInstance().saveUserTaskCfg(taskCfg);
				}
			}
		}
		
		// 每拉取一次配置,就通知监听者.
		ConfigSyncManager.getInstance().notifyListeners(settingMap);
		
		// The offset is the server time minus the local time; for example, a server value of 10500
		// against a local 10000 stores +500.
		Settings.getInstance().setServerTimeOffset(rsp.serverTimestamp - System.currentTimeMillis());
	}
	

	@Override
	protected void onRequestFailed(int seqId, int errorCode, JceStruct request, JceStruct response) {
		// Nothing is retried or posted to callers on failure.
		XLog.debug("wren", getClass().getSimpleName()+" onRequestFailed...."+errorCode);
	}
	


}
