/*
 * Base for managers that buffer encoded items in pendingItems. On flush, the buffer is
 * batch-inserted into STTable under the subclass's getType code and then cleared, and an empty or
 * null buffer skips the insert.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.db.table.STTable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseByteSTManager extends AbstractSTManager {

	private STTable table = null;
	protected List pendingItems = null;
	
	protected BaseByteSTManager(){
		pendingItems = new ArrayList(5);
		table = STTable.getInstance();
	}
	
	@Override
	public void flush(){
		if (pendingItems != null && pendingItems.size() > 0) {
				table.batchInsert(getType(), pendingItems);
				pendingItems.clear();
		}
	}
}
