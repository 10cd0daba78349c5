package com.tencent.assistant.manager;

import java.util.HashMap;

/**
 * Receives the keys and values one sync round put into the map.
 */
public interface ConfigSyncManager$OnConfigChangedListener {
	void onConfigChanged(HashMap paramHashMap);
}
