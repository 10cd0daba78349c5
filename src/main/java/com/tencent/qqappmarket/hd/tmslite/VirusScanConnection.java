/*
 * Connection for the virus-scan service. On connect, it stores the interface obtained with id 1,
 * clears the binding flag and reports onConnected. On disconnect, it clears the interface and
 * reports onDisconnected only when the optimize service is also gone.
 */
package com.tencent.qqappmarket.hd.tmslite;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.tmsecurelite.commom.ServiceManager;
import com.tencent.tmsecurelite.virusscan.IVirusScan;

class VirusScanConnection implements ServiceConnection {

	final TmsliteManager manager;
	
	VirusScanConnection(TmsliteManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			manager.virusScanService = (IVirusScan) ServiceManager.getInterface(1, service);
		} catch (Throwable e) { e.printStackTrace(); }
		manager.virusScanBinding = false;
		
		// When no interface was obtained and a context exists, calls manager.bind(); otherwise a
		// set callback hears onConnected.
		if(manager.virusScanService == null) {
			if(manager.context != null) {
				manager.bind();
			}
		} else if(manager.callback != null) {
			manager.callback.onConnected();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		manager.virusScanBinding = false;
		manager.virusScanService = null;
		
		if(manager.callback != null) {
			if(manager.optimizeService == null) {
				manager.callback.onDisconnected();
			}
		}
	}

}
