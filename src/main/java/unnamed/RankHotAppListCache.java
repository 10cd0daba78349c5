/*
 * Tracks one hot-app-list load that starts from cache. startLoad stores the request bytes, takes a
 * serial number from the engine and runs a RankHotAppListCacheLoader on a worker thread. That
 * loader either fills this object through setResponse or replaces requestId with a network request
 * id. state is 0 after construction or reset, 1 once a load starts, and 2 after setResponse or
 * markLoaded.
 */
package unnamed;

import com.tencent.assistant.module.RankHotAppListEngine;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;

public class RankHotAppListCache implements Cloneable{
	final RankHotAppListEngine engine;
	private int state;
	private boolean hasNext;
	int requestId;
	byte[] requestData;
	private byte[] extraData;
	private long cacheKey;
	private ArrayList resultList;
	
	public RankHotAppListCache(RankHotAppListEngine host) {
		this.engine = host;
		this.state = 0;
		// hasNext starts true and reset restores true, whereas HomePageDataCache uses false.
		this.hasNext = true;
		this.requestId = -1;
	}
	
	public void startLoad(byte[] data) {
		// Null or empty bytes leave the current load unchanged.
		if ((data != null) && (data.length != 0)) {
			reset();
			this.state = 1;
			this.requestData = data;
			this.requestId = this.engine.newSerialNo();
			TemporaryThreadManager.getInstance().execute(new RankHotAppListCacheLoader(this));
		}
	}
	
	public int getRequestId() {
		return this.requestId;
	}
	
	public void reset() {
		this.requestId = -1;
		this.requestData = null;
		this.hasNext = true;
		this.extraData = null;
		this.resultList = null;
		this.state = 0;
	}
	
	public void setResponse(long cookie, ArrayList items, boolean hasNext, byte[] dataKey) {
		this.cacheKey = cookie;
		this.resultList = items;
		this.hasNext = hasNext;
		this.extraData = dataKey;
		this.state = 2;
	}
	
	public void markLoaded() {
		this.state = 2;
	}
	
	/**
	 * The copy shares the byte arrays with this object, but gets its own ArrayList holding the
	 * same elements when resultList is set. If cloning throws, this same instance is returned.
	 */
	public RankHotAppListCache copy() {
		RankHotAppListCache copy = this;
		try {
			copy = (RankHotAppListCache)super.clone();
			if(this.resultList != null) {
				copy.resultList = (ArrayList)this.resultList.clone();
			}
		} catch (CloneNotSupportedException e) {
			// falls back to this instance
		}
		return copy;
	}
	
	@Override
	public Object clone() {
		return this.copy();
	}
}
