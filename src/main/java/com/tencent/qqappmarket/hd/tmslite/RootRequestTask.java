/*
 * Makes the same root request as RootRequestNotifyTask and reports the holder, but wakes no
 * waiting thread.
 */
package com.tencent.qqappmarket.hd.tmslite;

import android.os.RemoteException;

class RootRequestTask implements Runnable {

	final TmsliteManager manager;

	RootRequestTask(TmsliteManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		try {
			manager.dataHolder.rootGranted = manager.optimizeService.askForRoot();
		} catch (RemoteException e) { e.printStackTrace(); }

		if (manager.callback != null) {
			manager.callback.onDataUpdated(manager.dataHolder);
		}
	}
}
