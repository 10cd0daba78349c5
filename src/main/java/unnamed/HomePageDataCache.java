/*
 * Tracks one home-page load that starts from cache. startLoad stores the request bytes, takes a
 * new serial number from the engine and runs a HomePageCacheLoader on a worker thread. That loader
 * either calls setResponse or writes a network request id into requestId through these
 * package-private fields. state is 0 after construction or reset, 1 once a load starts, and 2
 * after setResponse or markLoaded.
 */
package unnamed;

import com.tencent.assistant.module.HomePageEngine;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;

public class HomePageDataCache {
	final HomePageEngine engine;
	private int state;
	int requestId;
	/**
	 * reset leaves cacheKey alone, so the revision of the last response stays the value a later
	 * cached response must match.
	 */
	long cacheKey;
	private boolean hasNext;
	byte[] requestData;
	private byte[] extraData;
	private ArrayList resultList;
	
	private HomePageDataCache(HomePageEngine host) {
		this.engine = host;
		this.state = 0;
		this.requestId = -1;
		this.cacheKey = -1L;
		this.hasNext = false;
		this.requestData = null;
		this.extraData = null;
		this.resultList = null;
	}
	
	/**
	 * The caller argument is not stored.
	 */
	public HomePageDataCache(HomePageEngine host, HomepageCaller caller) {
		this(host);
	}
	
	public void startLoad(byte[] data) {
		// Null or empty request bytes are ignored, and the previous load is left as it was.
		if ((data != null) && (data.length != 0)) {
			reset();
			this.state = 1;
			this.requestData = data;
			this.requestId = this.engine.newSerialNo();
			TemporaryThreadManager.getInstance().execute(new HomePageCacheLoader(this));
		}
	}
	
	public void reset() {
		this.state = 0;
		this.requestId = -1;
		this.requestData = null;
		this.extraData = null;
		this.hasNext = false;
		this.resultList = null;
	}
	
	public int getRequestId() {
		return this.requestId;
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
}
