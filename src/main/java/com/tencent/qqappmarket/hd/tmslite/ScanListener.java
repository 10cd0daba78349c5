/*
 * Mirrors virus-scan events into the manager's dataHolder and callback. Each package or SD card
 * result becomes a PhoneSecurScan that is sent to onScanItem and then appended. The finished list
 * is filtered and stored before a snapshot is reported. Cloud, pause and resume events are
 * ignored.
 */
package com.tencent.qqappmarket.hd.tmslite;

import com.tencent.tmsecurelite.commom.DataEntity;
import com.tencent.tmsecurelite.virusscan.ScanListenerStub;

import java.util.ArrayList;
import java.util.List;

class ScanListener extends ScanListenerStub {

	final TmsliteManager manager;

	ScanListener(TmsliteManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onScanStarted() {
		manager.dataHolder.scanning = true;
	}

	@Override
	public void onPackageScanProgress(int scanType, DataEntity result) {
		// The callback sees each item before it is appended to scanResults.
		PhoneSecurScan item = new PhoneSecurScan(scanType, result);
		if(manager.callback != null) {
			manager.callback.onScanItem(item);
		}
		manager.dataHolder.addScan(item);
	}

	@Override
	public void onSdcardScanProgress(int scanType, DataEntity result) {
		PhoneSecurScan item = new PhoneSecurScan(scanType, result);
		if(manager.callback != null) {
			manager.callback.onScanItem(item);
		}
		manager.dataHolder.addScan(item);
	}

	@Override
	public void onCloudScan() {}

	@Override
	public void onCloudScanError(int ret) {}

	@Override
	public void onScanPaused() {}

	@Override
	public void onScanContinue() {}

	@Override
	public void onScanCanceled() {
		manager.dataHolder.scanning = false;
		
		// Wakes any thread waiting on the virusScanService monitor once the cancel is recorded.
		synchronized (manager.virusScanService) {
			manager.virusScanService.notifyAll();
		}
	}

	@Override
	public void onScanFinished(List results) {
		manager.dataHolder.scanning = false;
		
		// Keeps only virusType 3 or above and replaces the per-item results gathered during the
		// scan.
		ArrayList filtedList = PhoneSecurScan.filterVirusScans(results);
		manager.dataHolder.setScanResults(filtedList);
		
		if(manager.callback != null) {
			// The copy snapshots the scalar fields, but its lists are shared with the live holder.
			manager.callback.onDataUpdated(manager.dataHolder.copy());
		}
	}
}
