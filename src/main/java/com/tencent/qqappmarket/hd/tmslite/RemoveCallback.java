/*
 * Wakes every thread waiting on the manager's callbackStub monitor whenever any result arrives.
 * This ends the timed waits in startRubbishScan and cleanRubbish early. The results themselves are
 * only logged, and only in dev builds.
 */
package com.tencent.qqappmarket.hd.tmslite;

import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.tmsecurelite.commom.DataEntity;
import com.tencent.tmsecurelite.commom.TmsCallbackStub;

import java.util.ArrayList;

class RemoveCallback extends TmsCallbackStub {

	final TmsliteManager manager;

	RemoveCallback(TmsliteManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onArrayResultGot(int seq, ArrayList list) {
		if(Global.isDevStatus()){
			Log.w("hd.dev", "removeCallback list:"+list);
		}
		try{
		// notifyAll requires holding the monitor, which this block takes; any Throwable is
		// swallowed.
		synchronized (manager.callbackStub) {
			manager.callbackStub.notifyAll();
		}
		}catch(Throwable e){}
	}

	@Override
	public void onResultGot(int seq, DataEntity entity) {
		if(Global.isDevStatus()){
			Log.w("hd.dev", "removeCallback :"+entity);
		}
		try{
		synchronized (manager.callbackStub) {
			manager.callbackStub.notifyAll();
		}
		}catch(Throwable e){}
	}
}
