/*
 * Keeps a list of mappings from a download ticket to a package name, channel id and version code.
 * The list is loaded once from DownloadsOuterMappingTable when the singleton is built, and each
 * add and remove is written through to that table. Lookups run only against the in-memory list.
 * The public methods are synchronized on the single instance, and the list itself is a
 * synchronized list.
 */
package com.tencent.assistant.manager;

import android.text.TextUtils;

import com.tencent.assistant.db.table.DownloadsOuterMappingTable;
import com.tencent.assistant.download.DownloadsOuterMappingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DownloadsOuterMappingManager {
	private static DownloadsOuterMappingManager instance;
	/**
	 * Mirror of the table rows, in load order followed by insertion order; edits happen here first
	 * and then in the table.
	 */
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
		// Runs only from the constructor, so the table is queried once per instance; a null or
		// empty result leaves the list empty.
		mappings = Collections.synchronizedList(new ArrayList());
		this.table = new DownloadsOuterMappingTable();
		List stored = this.table.queryAll();
		if ((stored != null) && (!stored.isEmpty()))
			this.mappings.addAll(stored);
	}

	public synchronized boolean hasMapping(String packageName, int channelId, int versionCode) {
		// A null or empty package name returns false. Package names match ignoring case, while
		// channel id and version code must be equal: com.a.B, 10, 5 matches a stored com.a.b, 10,
		// 5 but not com.a.b, 10, 6.
		boolean result = false;
		if (!TextUtils.isEmpty(packageName)) {
			Iterator iterator = this.mappings.iterator();
			while (iterator.hasNext()) {
				DownloadsOuterMappingInfo info = (DownloadsOuterMappingInfo) iterator.next();
				if ((packageName.equalsIgnoreCase(info.packageName)) && (channelId == info.channelId) && (versionCode == info.versionCode)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public synchronized boolean addMapping(String downloadTicket, String packageName, int channelId, int versionCode) {
		// What must be unique is the triple of package, channel and version, not the ticket, so
		// one ticket may map several triples. An empty ticket or an existing triple returns false
		// and writes nothing.
		boolean result = false;
		if ((!TextUtils.isEmpty(downloadTicket)) && (!hasMapping(packageName, channelId, versionCode))) {
			DownloadsOuterMappingInfo downloadsOuterMappingInfo = new DownloadsOuterMappingInfo(downloadTicket, packageName, channelId, versionCode);
			if (!hasMapping(packageName, channelId, versionCode)) {
				this.mappings.add(downloadsOuterMappingInfo);
				this.table.saveInfo(downloadsOuterMappingInfo);
				result = true;
			}
		}
		return result;
	}

	public synchronized boolean removeMapping(String downloadTicket) {
		boolean result = false;
		if ((!TextUtils.isEmpty(downloadTicket)) && (!this.mappings.isEmpty())) {
			// Matching ignores case, and every mapping carrying the ticket is removed, not just
			// the first. Example: matches at indexes 1 and 4 are removed as 4 then 1.
			ArrayList matchIndexes = new ArrayList();
			for (int i = 0; i < this.mappings.size(); i++) {
				if (downloadTicket.equalsIgnoreCase(((DownloadsOuterMappingInfo) this.mappings.get(i)).downloadTicket)) {
					matchIndexes.add(Integer.valueOf(i));
				}
			}
			if (!matchIndexes.isEmpty()) {
				// Remove from the highest index down so earlier indexes stay valid
				for (int j = matchIndexes.size() - 1; j >= 0; j--) {
					this.mappings.remove(((Integer) matchIndexes.get(j)).intValue());
				}
				// The table delete runs once per call, after the list is updated, and only when
				// the list had a match.
				this.table.deleteByTicket(downloadTicket);
				result = true;
			}
		}
		return result;
	}
}
