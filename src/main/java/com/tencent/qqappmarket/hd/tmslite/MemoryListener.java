/*
 * Adds each system-rubbish size the service reports to dataHolder.sysRubbishSize and ignores
 * memory-change events.
 */
package com.tencent.qqappmarket.hd.tmslite;

import com.tencent.tmsecurelite.optimize.MemoryListenerStub;

class MemoryListener extends MemoryListenerStub {

	final TmsliteManager manager;

	MemoryListener(TmsliteManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onMemoryChange(){}
	
	@Override
	public void onSysRubbishGot(long size) {
		manager.dataHolder.sysRubbishSize += size;
	}
}
