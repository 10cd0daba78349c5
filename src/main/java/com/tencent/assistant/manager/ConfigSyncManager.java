/*
 * Reconciles server-sent configuration sections with the values held in the Settings singleton and
 * tells registered listeners what changed. Each sync method takes one section plus a shared
 * changes map. It compares the section's fields with the stored ones, writes differing values back
 * and, in most cases, records the new value in changes under its setting key. A caller runs the
 * sync methods it needs against the same map and then passes that map to notifyListeners.
 * Listeners are held through weak references in a concurrent queue, so registering one does not
 * keep it alive, and cleared references are pruned whenever addListener runs.
 */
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

public class ConfigSyncManager {
	/**
	 * Created lazily by getInstance under the class lock, so every caller gets the same manager
	 * and the same listener set.
	 */
	private static ConfigSyncManager instance = null;
	/**
	 * Each WeakReference made in addListener is registered here; once its listener is collected,
	 * the reference itself is enqueued so addListener can find and drop it.
	 */
	private ReferenceQueue listenerQueue = new ReferenceQueue();
	/**
	 * Holds WeakReference wrappers, never listeners directly. Its iterators are weakly consistent,
	 * so notifyListeners can run while addListener adds or removes entries without a
	 * ConcurrentModificationException.
	 */
	private ConcurrentLinkedQueue listeners = new ConcurrentLinkedQueue();

	private ConfigSyncManager() {

	}

	public static synchronized ConfigSyncManager getInstance() {
		if (instance == null) {
			instance = new ConfigSyncManager();
		}
		return instance;
	}

	public void addListener(ConfigSyncManager.OnConfigChangedListener listener) {
		// A null listener is ignored. Otherwise cleared references are pruned first, then the
		// queue is scanned so the same listener object is never registered twice; matching is by
		// identity, not equals.
		if (listener != null) {
			while (true) {
				Reference ref = this.listenerQueue.poll();
				if (ref == null)
					break;
				// remove compares with equals, which WeakReference does not override, so exactly
				// the polled reference object is removed.
				this.listeners.remove(ref);
			}
			Iterator iterator = this.listeners.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					WeakReference weakRef = new WeakReference(listener, this.listenerQueue);
					this.listeners.add(weakRef);
					return;
				}
				// get() returns null for a listener that was collected but not yet polled; null
				// never matches the non-null argument, so the scan simply moves on.
				if (((ConfigSyncManager.OnConfigChangedListener) ((WeakReference) iterator.next()).get()) == listener)
					return;
			}
		}
	}
	
	public void syncUnionTimerCfg(TimerCfg timerCfg, HashMap changes) {
		// Missing keys read back as -1, so the first sync writes and records both values unless
		// the config itself carries -1. Example: stored interval 3600 and config 7200, stored
		// retry 3 and config 3: changes gains union_update_interval=7200 and only that key is
		// rewritten.
		if (timerCfg != null) {
			int storedInterval = Settings.getInstance().getInt("union_update_interval", -1);
			byte storedRetry = Settings.getInstance().getByte("union_update_retry", (byte) -1);
			if (storedInterval != timerCfg.interval) {
				changes.put("union_update_interval", Integer.valueOf(timerCfg.interval));
				Settings.getInstance().putValue("union_update_interval", Integer.valueOf(timerCfg.interval));
			}
			if (storedRetry != timerCfg.retry) {
				changes.put("union_update_retry", Byte.valueOf(timerCfg.retry));
				Settings.getInstance().putValue("union_update_retry", Byte.valueOf(timerCfg.retry));
			}
		}
	}

	public void syncHomePageTimerCfg(TimerCfg timerCfg, HashMap changes) {
		// Only the interval is tracked here; a null config leaves both Settings and changes
		// untouched.
		if ((timerCfg != null)
				&& (Settings.getInstance().getInt("home_page_interval", -1) != timerCfg.interval)) {
			changes.put("home_page_interval", Integer.valueOf(timerCfg.interval));
			Settings.getInstance().putValue("home_page_interval",
					Integer.valueOf(timerCfg.interval));
		}
	}

	public void syncSettingTimerCfg(TimerCfg timerCfg, HashMap changes) {
		// Same compare-then-write steps as the union timer, for the settings-sync keys; interval
		// and retry are checked independently, so either, both or neither may be recorded.
		if (timerCfg != null) {
			int storedInterval = Settings.getInstance().getInt("setting_sync_interval", -1);
			byte storedRetry = Settings.getInstance().getByte("setting_sync_retry", (byte) -1);
			if (storedInterval != timerCfg.interval) {
				changes.put("setting_sync_interval", Integer.valueOf(timerCfg.interval));
				Settings.getInstance().putValue("setting_sync_interval", Integer.valueOf(timerCfg.interval));
			}
			if (storedRetry != timerCfg.retry) {
				changes.put("setting_sync_retry", Byte.valueOf(timerCfg.retry));
				Settings.getInstance().putValue("setting_sync_retry", Byte.valueOf(timerCfg.retry));
			}
		}
	}

	public void syncAppUpdateTimerCfg(TimerCfg timerCfg, HashMap changes) {
		// Same steps again for the app-update check keys; a value equal to the stored one is
		// neither written nor recorded.
		if (timerCfg != null) {
			int storedInterval = Settings.getInstance().getInt("app_update_check_interval", -1);
			byte storedRetry = Settings.getInstance().getByte("app_update_check_retry", (byte) -1);
			if (storedInterval != timerCfg.interval) {
				changes.put("app_update_check_interval", Integer.valueOf(timerCfg.interval));
				Settings.getInstance().putValue("app_update_check_interval", Integer.valueOf(timerCfg.interval));
			}
			if (storedRetry != timerCfg.retry) {
				changes.put("app_update_check_retry", Byte.valueOf(timerCfg.retry));
				Settings.getInstance().putValue("app_update_check_retry", Byte.valueOf(timerCfg.retry));
			}
		}
	}

	public void syncSelfUpdateTimerCfg(TimerCfg timerCfg, HashMap changes) {
		// Same steps for the self-update check keys.
		if (timerCfg != null) {
			int storedInterval = Settings.getInstance()
					.getInt("self_update_check_interval", -1);
			byte storedRetry = Settings.getInstance().getByte("self_update_check_retry", (byte) -1);
			if (storedInterval != timerCfg.interval) {
				changes.put("self_update_check_interval", Integer.valueOf(timerCfg.interval));
				Settings.getInstance().putValue("self_update_check_interval", Integer.valueOf(timerCfg.interval));
			}
			if (storedRetry != timerCfg.retry) {
				changes.put("self_update_check_retry", Byte.valueOf(timerCfg.retry));
				Settings.getInstance().putValue("self_update_check_retry", Byte.valueOf(timerCfg.retry));
			}
		}
	}

	public void syncStatCfg(StatCfg statCfg, HashMap changes) {
		// Net type and batch size are stored per statistics type, so their change keys carry the
		// type as a suffix: type 2 with a new net type records ST_netType_2. The report interval
		// is read and set with no type argument, so it is one value and records under ST_interval.
		if (statCfg != null) {
			byte type = statCfg.type;
			byte onLine = Settings.getInstance().getReportNetType(type);
			if (statCfg.netType != onLine) {
				changes.put("ST_netType_" + type, statCfg.netType);
				Settings.getInstance().setReportNetType(type, statCfg.netType);
			}
			int i = Settings.getInstance().getReportSize(type);
			if (statCfg.size != i) {
				changes.put("ST_size_" + type, Integer.valueOf(statCfg.size));
				Settings.getInstance().setReportSize(type, statCfg.size);
			}
			i= Settings.getInstance().getStReportInterval();
			if (statCfg.interval != i) {
				changes.put("ST_interval", Integer.valueOf(statCfg.interval));
				Settings.getInstance().setStReportInterval(statCfg.interval);
			}
		}
	}

	/**
	 * Values are written even when unchanged, and nothing goes into changes, so listeners are
	 * not told about them.
	 */
	public void syncDownloadCfg(DownloadCfg downloadCfg, HashMap changes) {
		// All three values are stored under downloadCfg.type, giving one set per download type.
		if (downloadCfg != null) {
			Settings.getInstance().setSocketBuffer(downloadCfg.type, downloadCfg.socketBuffer);
			Settings.getInstance().setNotifyLength(downloadCfg.type, downloadCfg.notifyLength);
			Settings.getInstance().setSaveLength(downloadCfg.type, downloadCfg.saveLength);
		}
	}

	public void notifyListeners(HashMap changes) {
		// Every listener still reachable receives the same changes map instance, on the calling
		// thread, in registration order; a listener that alters the map alters what later
		// listeners see. Cleared references are skipped here and only removed by the next
		// addListener call.
		Iterator iterator = this.listeners.iterator();
		while (true) {
			if (!iterator.hasNext())
				return;
			ConfigSyncManager.OnConfigChangedListener listener = (ConfigSyncManager.OnConfigChangedListener) ((WeakReference) iterator
					.next()).get();
			if (listener != null)
				listener.onConfigChanged(changes);
		}
	}

	public void syncWebviewCfg(WebviewCfg webviewCfg, HashMap changes) {
		// Unlike the timer methods, no comparison is made: a non-null config is written and
		// recorded every time, so listeners always hear about it.
		if (webviewCfg != null) {
			Settings.getInstance().setWebviewConfigJson(webviewCfg.configJson);
			changes.put("key_webview_config_json", webviewCfg.configJson);
		}
	}

	/**
	 * Stored as given; changes is not used.
	 */
	public void syncRawConfig(byte[] config, HashMap changes) {
		Settings.getInstance().setRecDownloadConfig(config);
	}

	/**
	 * The last item of type 1 wins. If there is none, or the config is null, the value falls back
	 * to 0 and overwrites a stored non-zero value. This change is not recorded in changes.
	 */
	public void syncCommonCfg(CommonCfg commonCfg, HashMap changes) {
		// The stored value defaults to 0 when the key is missing, matching the fallback below, so
		// an absent key and an absent item produce no write.
		int storedItem = Settings.getInstance().getInt("rank_tab_default_item", 0);
		int defaultItem = 0;
		if ((commonCfg != null) && (commonCfg.getItems() != null)) {
			Iterator iterator = commonCfg.getItems().iterator();
			while (iterator.hasNext()) {
				CommonCfgItem item = (CommonCfgItem) iterator.next();
				// Later type 1 items overwrite earlier ones. Example: items of types 1, 2, 1 with
				// values 5, 9, 7 leave defaultItem at 7.
				if (item.getType() == 1)
					defaultItem = item.value;
			}
		}
		if (storedItem != defaultItem) {
			Settings.getInstance().putValue("rank_tab_default_item", Integer.valueOf(defaultItem));
		}
	}
	
	public void syncExtraSettings(Map extras, HashMap changes) {
		// Each extra is stored as a string setting whose key is prefixed with exs_. Null values
		// are skipped, and a value equal to the stored string is neither written nor recorded.
		// Example: extras {mode=on} with exs_mode already on does nothing; with exs_mode off or
		// absent, changes gains exs_mode=on and Settings is updated. Keys are cast to String.
		if (extras != null) {
			Iterator iterator = extras.entrySet().iterator();
			while (true) {
				if (!iterator.hasNext())
					return;
				Map.Entry entry = (Map.Entry) iterator.next();
				if (entry.getValue() == null)
					continue;
				String val = Settings.getInstance().getString("exs_" + (String) entry.getKey(), null);
				if ((val != null) && (val.equals(entry.getValue())))
					continue;
				String val1 = "exs_" + (String) entry.getKey();
				changes.put(val1, entry.getValue());
				Settings.getInstance().putValue(val1, entry.getValue());
			}
		}
	}

	/**
	 * Receives the changes map passed to notifyListeners: setting keys mapped to their new values.
	 */
	public interface OnConfigChangedListener {
		void onConfigChanged(HashMap changes);
	}
}
