package com.tencent.qqappmarket.hd.tmslite;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.tmsecurelite.commom.ServiceManager;
import com.tencent.tmsecurelite.optimize.ISystemOptimize;

/**
 * The connection for the optimize service that TmsliteManager.bind() binds.
 */
class TmsliteManager$SOSC implements ServiceConnection {
    
    final TmsliteManager manager;

    TmsliteManager$SOSC(TmsliteManager manager) {
    	this.manager = manager;
    }
    
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if(Global.isDevStatus()){
			Log.w("hd.dev", "mSo onServiceConnected");
		}
		try {
			manager.optimizeService = (ISystemOptimize) ServiceManager.getInterface(0, service);
		} catch (Throwable e) { e.printStackTrace(); }
		// Cleared before the retry below, so bind() does not see the bind as still in progress.
		manager.binding = false;
		
		if(manager.optimizeService == null) {
			if(manager.context != null) {
				// If the interface cast failed, this binds again through bind().
				manager.bind();
			}
		} else if(manager.callback != null) {
			manager.callback.onConnected();
		}
		if(Global.isDevStatus()){
			Log.w("hd.dev", "mSo onServiceConnected over");
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		manager.binding = false;
		manager.optimizeService = null;
		
		if(manager.callback != null) {
			// onDisconnected is sent only when the virus scan service is also gone.
			if(manager.virusScanService == null) {
				manager.callback.onDisconnected();
			}
		}
		if(Global.isDevStatus()){
			Log.w("hd.dev", "mSo onServiceDisconnected");
		}
	}
}
