/*
 * Asks the optimize service for root and stores the answer in dataHolder.rootGranted. It then
 * reports the holder to the callback and wakes threads waiting on the optimizeService monitor.
 */
package com.tencent.qqappmarket.hd.tmslite;

import android.os.RemoteException;

class RootRequestNotifyTask implements Runnable {

	final TmsliteManager manager;

	RootRequestNotifyTask(TmsliteManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		try {
			// On RemoteException, rootGranted keeps its previous value.
			manager.dataHolder.rootGranted = manager.optimizeService.askForRoot();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		if (manager.callback != null) {
			manager.callback.onDataUpdated(manager.dataHolder);
		}
		
		synchronized (manager.optimizeService) {
			manager.optimizeService.notifyAll();
		}
	}
}
