/*
 * Holds the updates currently offered, keyed by package name, plus the group number (1 to 3) each
 * package was recorded under. load replaces the contents from a map of group number to update
 * lists, addUpdates appends without overwriting, and hide moves an entry out of the main map into
 * a side map. groupByType rebuilds a group map from the main map and the type index, so hidden
 * packages drop out of it. Every lookup treats a null or empty package name as absent.
 */
package com.tencent.assistant.module.update;

import android.text.TextUtils;

import com.tencent.assistant.protocol.jce.AppUpdateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppUpdateDataSource {
    private Map hiddenMap;
    /**
     * A synchronized LinkedHashMap keeps insertion order, so after load getAllUpdates lists group
     * 1 entries before group 2 and group 3.
     */
    private Map infoMap = Collections.synchronizedMap(new LinkedHashMap());
    /**
     * Maps a package name to an ArrayList of Integer group numbers, filled by recordType.
     */
    private Map typeIndex = new Hashtable();

    private void clearAll() {
        this.infoMap.clear();
        if (this.hiddenMap != null) {
            this.hiddenMap.clear();
        }
    }

    private boolean isNullOrEmpty(String packageName) {
        return TextUtils.isEmpty(packageName);
    }

    public AppUpdateInfo getUpdateInfo(String packageName) {
        if (isNullOrEmpty(packageName)) {
            return null;
        }
        return (AppUpdateInfo) this.infoMap.get(packageName);
    }

    public boolean hasUpdate(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return this.infoMap.containsKey(packageName);
    }

    public void hide(String packageName) {
        if (!isNullOrEmpty(packageName) && this.infoMap.containsKey(packageName)) {
            AppUpdateInfo removedItem = (AppUpdateInfo) this.infoMap.remove(packageName);
            if (this.hiddenMap == null) {
                this.hiddenMap = Collections.synchronizedMap(new HashMap());
            }
            this.hiddenMap.put(packageName, removedItem);
        }
    }

    public void load(Map group) {
        clearAll();
        if (group != null && !group.isEmpty()) {
            // Only keys 1, 2 and 3 are read; any other key in the map is ignored. A package found
            // in groups 1 and 3 keeps its group 1 position in the map (put on an existing key
            // keeps order) but takes the group 3 object, and recordType leaves its type as 3.
            for (int type = 1; type <= 3; type++) {
                List infos = (List) group.get(Integer.valueOf(type));
                if (infos != null && !infos.isEmpty()) {
                    Iterator i$ = infos.iterator();
                    while (i$.hasNext()) {
                        AppUpdateInfo info = (AppUpdateInfo) i$.next();
                        if (!isNullOrEmpty(info.getPackageName())) {
                            this.infoMap.put(info.packageName, info);
                            recordType(info.packageName, type);
                        }
                    }
                }
            }
        }
    }

    public void addUpdates(int type, List updates) {
        if (updates != null && !updates.isEmpty()) {
            if (this.infoMap == null) {
                this.infoMap = Collections.synchronizedMap(new LinkedHashMap());
            }
            Iterator i$ = updates.iterator();
            while (i$.hasNext()) {
                AppUpdateInfo info = (AppUpdateInfo) i$.next();
                // Unlike load, a package already present keeps its current entry and type; later
                // duplicates in the list are skipped too.
                if (info != null && !TextUtils.isEmpty(info.packageName) && !this.infoMap.containsKey(info.packageName)) {
                    this.infoMap.put(info.packageName, info);
                    recordType(info.packageName, type);
                }
            }
        }
    }

    public List getAllUpdates() {
        // Returns a new list, so callers can change it without touching the map.
        return new ArrayList(this.infoMap.values());
    }

    public Map groupByType() {
        Map byType = new Hashtable();
        for (AppUpdateInfo update : (List<AppUpdateInfo>) getAllUpdates()) {
            ArrayList types = (ArrayList) this.typeIndex.get(update.getPackageName());
            // A package with no type recorded is left out of every group.
            if (types != null && !types.isEmpty()) {
                Iterator i$ = types.iterator();
                while (i$.hasNext()) {
                    Integer type = (Integer) i$.next();
                    List items = (List) byType.get(type);
                    if (items == null) {
                        items = new ArrayList();
                        byType.put(type, items);
                    }
                    items.add(update);
                }
            }
        }
        return byType;
    }

    public int getCount() {
        return this.infoMap.size();
    }

    private void recordType(String packageName, int type) {
        ArrayList typeList;
        if (!this.typeIndex.containsKey(packageName)) {
            typeList = new ArrayList();
            this.typeIndex.put(packageName, typeList);
        } else {
            typeList = (ArrayList) this.typeIndex.get(packageName);
            // Clearing before adding means each package holds just one type, the one recorded
            // last.
            if (!typeList.isEmpty()) {
                typeList.clear();
            }
        }
        if (!typeList.contains(Integer.valueOf(type))) {
            typeList.add(Integer.valueOf(type));
        }
    }
}
