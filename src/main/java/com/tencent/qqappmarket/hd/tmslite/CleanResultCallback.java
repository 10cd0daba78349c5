/*
 * Forwards a clean result code to the manager's callback, if one is set, and then marks the cache
 * check as done or not run (cacheState -1).
 */
package com.tencent.qqappmarket.hd.tmslite;

import com.tencent.tmsecurelite.commom.DataEntity;
import com.tencent.tmsecurelite.commom.TmsCallbackStub;

import java.util.ArrayList;

class CleanResultCallback extends TmsCallbackStub {

	final TmsliteManager manager;

	CleanResultCallback(TmsliteManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onArrayResultGot(int seq, ArrayList list) {}

	@Override
	public void onResultGot(int code, DataEntity entity) {
		if(manager.callback != null) {
			manager.callback.onCleanResult(code);
		}
		manager.dataHolder.cacheState = -1;
	}
}
