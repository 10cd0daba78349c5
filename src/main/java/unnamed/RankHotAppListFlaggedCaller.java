/*
 * Delivers a hot-app-list result to a RankHotAppListEngineCallback using values fixed at
 * construction: the index, code 0, both flags and the byte data. These are followed by the
 * engine's app data list, read when deliver runs, and the stored items last.
 */
package unnamed;

import com.tencent.assistant.module.RankHotAppListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.RankHotAppListEngineCallback;

import java.util.ArrayList;

public class RankHotAppListFlaggedCaller implements CallbackHelper.Caller {
	final RankHotAppListEngine engine;
	final int index;
	final boolean isCache;
	/**
	 * The bytes are passed through as given, without being read here.
	 */
	final byte[] data;
	final boolean isCacheLoaded;
	final ArrayList items;
	
	public RankHotAppListFlaggedCaller(RankHotAppListEngine host, int request, boolean isCache, byte[] content, boolean isCacheLoaded, ArrayList list) {
		this.engine = host;
		this.index = request;
		this.isCache = isCache;
		this.data = content;
		this.isCacheLoaded = isCacheLoaded;
		this.items = list;
	}
	
	public void deliver(RankHotAppListEngineCallback callback) {
		callback.onHotAppListLoaded(
				this.index, 
				0, 
				this.isCache, 
				this.data, 
				this.isCacheLoaded, 
				RankHotAppListEngine.getAppDataList(this.engine), 
				this.items);
	}

	@Override
	public void invoke(Object callback) {
		deliver((RankHotAppListEngineCallback)callback);
	}
}
