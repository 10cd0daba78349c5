package com.tencent.assistant.manager;

import com.tencent.assistant.Settings;
import com.tencent.assistant.protocol.jce.CommonCfg;
import com.tencent.assistant.protocol.jce.CommonCfgItem;
import com.tencent.assistant.protocol.jce.DownloadCfg;
import com.tencent.assistant.protocol.jce.StatCfg;
import com.tencent.assistant.protocol.jce.TimerCfg;
import com.tencent.assistant.protocol.jce.WebviewCfg;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Applies pushed config sections to Settings and records each changed key in the caller's map, so
 * listeners get every change of one round in a single notifyListeners call.
 */
public class ConfigSyncManager {
	private static ConfigSyncManager instance = null;
	/**
	 * When a weakly held listener is collected, its reference is queued here; addListener drains
	 * the queue to drop those entries.
	 */
	private ReferenceQueue listenerQueue = new ReferenceQueue();
	private ConcurrentLinkedQueue listeners = new ConcurrentLinkedQueue();

	private ConfigSyncManager() {

	}

	/**
	 * Synchronized so that concurrent first calls all get the same instance.
	 */
	public static synchronized ConfigSyncManager getInstance() {
		if (instance == null) {
			instance = new ConfigSyncManager();
		}
		return instance;
	}

	/**
	 * Null is ignored, and a listener already present (same identity) is not added twice. Only a
	 * weak reference is kept, so the caller must hold the listener itself or it stops getting
	 * callbacks once collected.
	 */
	public void addListener(ConfigSyncManager.OnConfigChangedListener paramOnConfigChangedListener) {
		if (paramOnConfigChangedListener != null) {
			while (true) {
				// poll returns the same reference object that was put in listeners, so removing it
				// finds the entry.
				Reference localReference = this.listenerQueue.poll();
				if (localReference == null)
					break;
				this.listeners.remove(localReference);
			}
			Iterator localIterator = this.listeners.iterator();
			while (true) {
				if (!localIterator.hasNext()) {
					WeakReference localWeakReference = new WeakReference(paramOnConfigChangedListener, this.listenerQueue);
					this.listeners.add(localWeakReference);
					return;
				}
				if (((ConfigSyncManager.OnConfigChangedListener) ((WeakReference) localIterator.next()).get()) == paramOnConfigChangedListener)
					return;
			}
		}
	}
	
	/**
	 * Shared pattern of the timer syncs: a missing key reads as -1. A value is written and
	 * recorded only when it differs from the stored one, and interval and retry are checked
	 * separately. A pushed -1 with no stored key is treated as unchanged and is not written. A
	 * null config changes nothing.
	 */
	public void syncUnionTimerCfg(TimerCfg localTimerCfg, HashMap paramHashMap) {
		if (localTimerCfg != null) {
			int i = Settings.getInstance().getInt("union_update_interval", -1);
			byte by = Settings.getInstance().getByte("union_update_retry", (byte) -1);
			if (i != localTimerCfg.interval) {
				paramHashMap.put("union_update_interval", Integer.valueOf(localTimerCfg.interval));
				Settings.getInstance().putValue("union_update_interval", Integer.valueOf(localTimerCfg.interval));
			}
			if (by != localTimerCfg.retry) {
				paramHashMap.put("union_update_retry", Byte.valueOf(localTimerCfg.retry));
				Settings.getInstance().putValue("union_update_retry", Byte.valueOf(localTimerCfg.retry));
			}
		}
	}

	/**
	 * Only an interval is kept for the home page; there is no retry key.
	 */
	public void syncHomePageTimerCfg(TimerCfg localTimerCfg, HashMap paramHashMap) {
		if ((localTimerCfg != null)
				&& (Settings.getInstance().getInt("home_page_interval", -1) != localTimerCfg.interval)) {
			paramHashMap.put("home_page_interval", Integer.valueOf(localTimerCfg.interval));
			Settings.getInstance().putValue("home_page_interval",
					Integer.valueOf(localTimerCfg.interval));
		}
	}

	public void syncSettingTimerCfg(TimerCfg localTimerCfg, HashMap paramHashMap) {
		if (localTimerCfg != null) {
			int i = Settings.getInstance().getInt("setting_sync_interval", -1);
			byte by = Settings.getInstance().getByte("setting_sync_retry", (byte) -1);
			if (i != localTimerCfg.interval) {
				paramHashMap.put("setting_sync_interval", Integer.valueOf(localTimerCfg.interval));
				Settings.getInstance().putValue("setting_sync_interval", Integer.valueOf(localTimerCfg.interval));
			}
			if (by != localTimerCfg.retry) {
				paramHashMap.put("setting_sync_retry", Byte.valueOf(localTimerCfg.retry));
				Settings.getInstance().putValue("setting_sync_retry", Byte.valueOf(localTimerCfg.retry));
			}
		}
	}

	public void syncAppUpdateTimerCfg(TimerCfg localTimerCfg, HashMap paramHashMap) {
		if (localTimerCfg != null) {
			int i = Settings.getInstance().getInt("app_update_check_interval", -1);
			byte by = Settings.getInstance().getByte("app_update_check_retry", (byte) -1);
			if (i != localTimerCfg.interval) {
				paramHashMap.put("app_update_check_interval", Integer.valueOf(localTimerCfg.interval));
				Settings.getInstance().putValue("app_update_check_interval", Integer.valueOf(localTimerCfg.interval));
			}
			if (by != localTimerCfg.retry) {
				paramHashMap.put("app_update_check_retry", Byte.valueOf(localTimerCfg.retry));
				Settings.getInstance().putValue("app_update_check_retry", Byte.valueOf(localTimerCfg.retry));
			}
		}
	}

	public void syncSelfUpdateTimerCfg(TimerCfg localTimerCfg, HashMap paramHashMap) {
		if (localTimerCfg != null) {
			int i = Settings.getInstance()
					.getInt("self_update_check_interval", -1);
			byte by = Settings.getInstance().getByte("self_update_check_retry", (byte) -1);
			if (i != localTimerCfg.interval) {
				paramHashMap.put("self_update_check_interval", Integer.valueOf(localTimerCfg.interval));
				Settings.getInstance().putValue("self_update_check_interval", Integer.valueOf(localTimerCfg.interval));
			}
			if (by != localTimerCfg.retry) {
				paramHashMap.put("self_update_check_retry", Byte.valueOf(localTimerCfg.retry));
				Settings.getInstance().putValue("self_update_check_retry", Byte.valueOf(localTimerCfg.retry));
			}
		}
	}

	/**
	 * Net type and size are stored per report type, so their keys carry the type; for type 3 the
	 * size key is "ST_size_3". The interval is shared by all types and uses one key.
	 */
	public void syncStatCfg(StatCfg localStatCfg, HashMap paramHashMap) {
		if (localStatCfg != null) {
			byte type = localStatCfg.type;
			byte onLine = Settings.getInstance().getReportNetType(type);
			if (localStatCfg.netType != onLine) {
				paramHashMap.put("ST_netType_" + type, localStatCfg.netType);
				Settings.getInstance().setReportNetType(type, localStatCfg.netType);
			}
			int i = Settings.getInstance().getReportSize(type);
			if (localStatCfg.size != i) {
				paramHashMap.put("ST_size_" + type, Integer.valueOf(localStatCfg.size));
				Settings.getInstance().setReportSize(type, localStatCfg.size);
			}
			i= Settings.getInstance().getStReportInterval();
			if (localStatCfg.interval != i) {
				paramHashMap.put("ST_interval", Integer.valueOf(localStatCfg.interval));
				Settings.getInstance().setStReportInterval(localStatCfg.interval);
			}
		}
	}

	/**
	 * Values are written even when unchanged, and nothing goes into paramHashMap, so listeners are
	 * not told about them.
	 */
	public void syncDownloadCfg(DownloadCfg localDownloadCfg, HashMap paramHashMap) {
		if (localDownloadCfg != null) {
			Settings.getInstance().setSocketBuffer(localDownloadCfg.type, localDownloadCfg.socketBuffer);
			Settings.getInstance().setNotifyLength(localDownloadCfg.type, localDownloadCfg.notifyLength);
			Settings.getInstance().setSaveLength(localDownloadCfg.type, localDownloadCfg.saveLength);
		}
	}

	/**
	 * A collected listener yields null and is skipped. It leaves the queue only on a later
	 * addListener. Callbacks run on the caller's thread, in registration order.
	 */
	public void notifyListeners(HashMap paramHashMap) {
		Iterator localIterator = this.listeners.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			ConfigSyncManager.OnConfigChangedListener localOnConfigChangedListener = (ConfigSyncManager.OnConfigChangedListener) ((WeakReference) localIterator
					.next()).get();
			if (localOnConfigChangedListener != null)
				localOnConfigChangedListener.onConfigChanged(paramHashMap);
		}
	}

	/**
	 * Written and recorded every time, even when the JSON is unchanged.
	 */
	public void syncWebviewCfg(WebviewCfg paramWebviewCfg, HashMap paramHashMap) {
		if (paramWebviewCfg != null) {
			Settings.getInstance().setWebviewConfigJson(paramWebviewCfg.configJson);
			paramHashMap.put("key_webview_config_json", paramWebviewCfg.configJson);
		}
	}

	/**
	 * Stored as given; paramHashMap is not used.
	 */
	public void syncRawConfig(byte[] paramArrayOfByte, HashMap paramHashMap) {
		Settings.getInstance().setRecDownloadConfig(paramArrayOfByte);
	}

	/**
	 * The last item of type 1 wins. If there is none, or the config is null, the value falls back
	 * to 0 and overwrites a stored non-zero value. This change is not recorded in paramHashMap.
	 */
	public void syncCommonCfg(CommonCfg paramCommonCfg, HashMap paramHashMap) {
		int i = Settings.getInstance().getInt("rank_tab_default_item", 0);
		int j = 0;
		if ((paramCommonCfg != null) && (paramCommonCfg.getItems() != null)) {
			Iterator localIterator = paramCommonCfg.getItems().iterator();
			while (localIterator.hasNext()) {
				CommonCfgItem localCommonCfgItem = (CommonCfgItem) localIterator.next();
				if (localCommonCfgItem.getType() == 1)
					j = localCommonCfgItem.value;
			}
		}
		if (i != j) {
			Settings.getInstance().putValue("rank_tab_default_item", Integer.valueOf(j));
		}
	}
	
	/**
	 * Entries with null values are skipped. An entry is stored and reported under the "exs_"
	 * prefix, so key "mode" becomes "exs_mode".
	 */
	public void syncExtraSettings(Map paramMap, HashMap paramHashMap) {
		if (paramMap != null) {
			Iterator localIterator = paramMap.entrySet().iterator();
			while (true) {
				if (!localIterator.hasNext())
					return;
				Map.Entry localEntry = (Map.Entry) localIterator.next();
				if (localEntry.getValue() == null)
					continue;
				String val = Settings.getInstance().getString("exs_" + (String) localEntry.getKey(), null);
				if ((val != null) && (val.equals(localEntry.getValue())))
					continue;
				String val1 = "exs_" + (String) localEntry.getKey();
				paramHashMap.put(val1, localEntry.getValue());
				Settings.getInstance().putValue(val1, localEntry.getValue());
			}
		}
	}

	/**
	 * Receives the keys and values one sync round put into the map.
	 */
	public interface OnConfigChangedListener {
		void onConfigChanged(HashMap paramHashMap);
	}
}
