package com.tencent.qqappmarket.hd.tmslite;

import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.tmsecurelite.commom.DataEntity;
import com.tencent.tmsecurelite.optimize.RubbishScanListenerStub;

class TmsliteManager$RubbishObserver extends RubbishScanListenerStub {

	final TmsliteManager manager;

	TmsliteManager$RubbishObserver(TmsliteManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onScanStarted() {
		// Each new scan clears the previous scan's lists; rubbishProgress and SDRubbish.totalSize
		// are kept.
		manager.dataHolder.rubbishScanning = true;

		if(manager.dataHolder != null && manager.dataHolder.cachedRubbish != null) {
			manager.dataHolder.cachedRubbish.clear();
		}
		if(manager.dataHolder != null && manager.dataHolder.rubbishType2 != null) {
			manager.dataHolder.rubbishType2.clear();
		}
		if(manager.dataHolder != null && manager.dataHolder.rubbishType4 != null) {
			manager.dataHolder.rubbishType4.clear();
		}
		if(manager.dataHolder != null && manager.dataHolder.rubbishType1 != null) {
			manager.dataHolder.rubbishType1.clear();
		}
		if(manager.dataHolder != null && manager.dataHolder.rubbishType3 != null) {
			manager.dataHolder.rubbishType3.clear();
		}
		if(Global.isDevStatus()){
			Log.w("hd.dev", "onScanStarted");
		}
	}

	@Override
	public void onRubbishFound(int category, DataEntity result) {
		final SDRubbish sdr = new SDRubbish(category, result);
		
		// Categories 1 to 4 go into their matching lists; any other category is only passed to the
		// callback.
		if(sdr.category == 2) {
			manager.dataHolder.rubbishType2.add(sdr);
		} else if(sdr.category == 4) {
			manager.dataHolder.rubbishType4.add(sdr);
		} else if(sdr.category == 1) {
			manager.dataHolder.rubbishType1.add(sdr);
		} else if(sdr.category == 3) {
			manager.dataHolder.rubbishType3.add(sdr);
		}

		if(manager.callback != null) {
			manager.callback.onRubbishFound(sdr);
		}
	}

	@Override
	public void onScanProgressChanged(int progress) {
		manager.dataHolder.rubbishProgress = progress;
		if(manager.callback != null) {
			manager.callback.onRubbishProgress(progress);
		}
		if(Global.isDevStatus()){
			Log.w("hd.dev", "onScanProgressChanged "+progress);
		}
	}

	@Override
	public void onScanFinished() {
		// Clearing rubbishScanStarted lets startRubbishScan begin a new scan.
		manager.dataHolder.rubbishScanStarted = false;
		manager.dataHolder.rubbishScanning = false;
		if(manager.callback != null) {
			manager.callback.onRubbishScanFinished();
		}
		if(Global.isDevStatus()){
			Log.w("hd.dev", "onScanFinished ");
		}
	}

	@Override
	public void onScanCanceled() {
		// Unlike onScanFinished, a cancel sends no callback.
		manager.dataHolder.rubbishScanStarted = false;
		manager.dataHolder.rubbishScanning = false;
	}
}
