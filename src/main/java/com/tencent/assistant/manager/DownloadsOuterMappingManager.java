package com.tencent.assistant.manager;

import android.text.TextUtils;

import com.tencent.assistant.db.table.DownloadsOuterMappingTable;
import com.tencent.assistant.download.DownloadsOuterMappingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * In-memory copy of the mapping table, loaded in full on first getInstance. Every add and remove
 * updates both the list and the table.
 */
public class DownloadsOuterMappingManager {
	private static DownloadsOuterMappingManager instance;
	private List mappings;
	private DownloadsOuterMappingTable table;

	private DownloadsOuterMappingManager() {
		loadMappings();
	}

	public static synchronized DownloadsOuterMappingManager getInstance() {
		if (instance == null) {
			instance = new DownloadsOuterMappingManager();
		}
		return instance;
	}

	private void loadMappings() {
		mappings = Collections.synchronizedList(new ArrayList());
		this.table = new DownloadsOuterMappingTable();
		List localList = this.table.queryAll();
		if ((localList != null) && (!localList.isEmpty()))
			this.mappings.addAll(localList);
	}

	/**
	 * An empty id always gives false. Otherwise the id (ignoring case), the type and the version
	 * must all match.
	 */
	public synchronized boolean hasMapping(String paramString, int paramInt1, int paramInt2) {
		boolean result = false;
		if (!TextUtils.isEmpty(paramString)) {
			Iterator localIterator = this.mappings.iterator();
			while (localIterator.hasNext()) {
				DownloadsOuterMappingInfo localDownloadsOuterMappingInfo = (DownloadsOuterMappingInfo) localIterator.next();
				if ((paramString.equalsIgnoreCase(localDownloadsOuterMappingInfo.packageName)) && (paramInt1 == localDownloadsOuterMappingInfo.channelId) && (paramInt2 == localDownloadsOuterMappingInfo.versionCode)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * The first argument must be non-empty. If the same id, type and version are already mapped,
	 * nothing is added and false is returned.
	 */
	public synchronized boolean addMapping(String paramString1, String paramString2, int paramInt1, int paramInt2) {
		boolean result = false;
		if ((!TextUtils.isEmpty(paramString1)) && (!hasMapping(paramString2, paramInt1, paramInt2))) {
			DownloadsOuterMappingInfo downloadsOuterMappingInfo = new DownloadsOuterMappingInfo(paramString1, paramString2, paramInt1, paramInt2);
			if (!hasMapping(paramString2, paramInt1, paramInt2)) {
				this.mappings.add(downloadsOuterMappingInfo);
				this.table.saveInfo(downloadsOuterMappingInfo);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Removes every entry whose ticket matches, ignoring case, from both list and table. Returns
	 * false when nothing matched or the input is empty.
	 */
	public synchronized boolean removeMapping(String paramString) {
		boolean result = false;
		if ((!TextUtils.isEmpty(paramString)) && (!this.mappings.isEmpty())) {
			ArrayList localArrayList = new ArrayList();
			for (int i = 0; i < this.mappings.size(); i++) {
				if (paramString.equalsIgnoreCase(((DownloadsOuterMappingInfo) this.mappings.get(i)).downloadTicket)) {
					localArrayList.add(Integer.valueOf(i));
				}
			}
			if (!localArrayList.isEmpty()) {
				// Remove from the highest index down so earlier indexes stay valid
				for (int j = localArrayList.size() - 1; j >= 0; j--) {
					this.mappings.remove(((Integer) localArrayList.get(j)).intValue());
				}
				this.table.deleteByTicket(paramString);
				result = true;
			}
		}
		return result;
	}
}
