/*
 * Keeps the cleanup screen's model: five SpaceCleanItem groups, built once in fixed type order,
 * plus a list of child rows for each group. Group totals come from updateFromHolder and
 * updateAppCacheItem. loadScanResults then pulls the cached app list and the scanner's DataHolder
 * to build child rows, selected sizes and flags. Totals should be set before the rubbish rows
 * load, because the fully-selected check compares against them. The expandable list adapter reads
 * groups and children by position, and updateItemSize recomputes a group's selection from its
 * children's checked flags.
 */
package com.tencent.assistant.spacecleanup;

import android.annotation.SuppressLint;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.tmslite.AppCache;
import com.tencent.qqappmarket.hd.tmslite.DataHolder;
import com.tencent.qqappmarket.hd.tmslite.SDRubbish;
import com.tencent.qqappmarket.hd.tmslite.TmsliteManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import unnamed.RunnableDialogInfo;

@SuppressLint("UseSparseArrays")
public class SpaceCleanUIDataCenter {

    /**
     * Fixes group order: itemList follows it, so group position 0 is type 1, position 1 is type 2
     * (app caches), and so on.
     */
    public static final int[] ITEM_TYPES = new int[] {
            1,
            2, 3,
            4, 5, };

    /**
     * Static, so it is shared by every instance; showConfirmDialog sets it.
     */
    public static boolean isDialogShowing = false;

    /**
     * Maps a type id to its item. It holds the same SpaceCleanItem objects as itemList, so an
     * update through either is seen by both.
     */
    private final Map itemMap;

    /**
     * Items in ITEM_TYPES order. Positions in this list are the adapter's group positions.
     */
    private final List itemList;

    /**
     * Maps each SpaceCleanItem to its ArrayList of ScanFinishedChildModel rows. Only the load
     * methods fill it, so it is empty, and getGroupCount reports 0, until loadScanResults runs.
     */
    private final HashMap childrenMap;

    public SpaceCleanUIDataCenter() {
        super();
        itemMap = new HashMap();
        itemList = new ArrayList();
        childrenMap = new HashMap(5);

        SpaceCleanItem tmp;
        for (int type : ITEM_TYPES) {
            tmp = new SpaceCleanItem(type);
            itemMap.put(type, tmp);
            itemList.add(tmp);
        }

    }

    public SpaceCleanItem getItem(int type) {
        return (SpaceCleanItem) itemMap.get(type);
    }

    /**
     * pos must be non-negative. A pos at or past the end gives null instead of throwing.
     */
    public SpaceCleanItem getItemAt(int pos) {
        if (pos < itemList.size()) {
            return (SpaceCleanItem) itemList.get(pos);
        }

        return null;
    }

    /**
     * Always 5 after construction, unlike getGroupCount, which counts only groups whose children
     * are loaded.
     */
    public int getItemCount() {
        return itemMap.size();
    }

    /**
     * Unknown types read as 0, so they add nothing to the sums below.
     */
    public long getTotalSize(int type) {
        SpaceCleanItem item = (SpaceCleanItem) itemMap.get(type);
        return item != null ? item.totalSize : 0L;
    }

    public void setTotalSize(int type, long totalSize) {
        SpaceCleanItem item = getItem(type);
        if (item != null) {
            item.totalSize = totalSize;
        }
    }

    public long getSelectedSize(int type) {
        SpaceCleanItem item = getItem(type);
        return item != null ? item.selectedSize : 0L;
    }

    public void setSelectedSize(int type, long selectedSize) {
        SpaceCleanItem item = getItem(type);
        if (item != null) {
            item.selectedSize = selectedSize;
        }
    }

    public void setItemSelected(int type, boolean selected) {
        SpaceCleanItem item = getItem(type);
        if (item != null) {
            item.selected = selected;
        }
    }

    public void setCleanedSize(int type, long cleanedSize) {
        SpaceCleanItem item = getItem(type);
        if (item != null) {
            item.cleanedSize = cleanedSize;
        }
    }

    public void setRemainingSize(int type, long remainingSize) {
        SpaceCleanItem item = getItem(type);
        if (item != null) {
            item.remainingSize = remainingSize;
        }
    }

    /**
     * Adds the five group totals. For example, caches of 40 MB plus rubbish of 10 MB gives 50 MB.
     */
    public long getAllTotalSize() {
        long sum = 0;
        for (int type : ITEM_TYPES) {
            sum += getTotalSize(type);
        }

        return sum;
    }

    public long getAllCleanedSize() {
        long sum = 0;
        SpaceCleanItem tmp;

        for (int type : ITEM_TYPES) {
            tmp = getItem(type);
            if (tmp != null) {
                sum += tmp.cleanedSize;
            }
        }

        return sum;
    }

    public long getAllSelectedSize() {
        long sum = 0;
        SpaceCleanItem tmp;

        for (int type : ITEM_TYPES) {
            tmp = getItem(type);
            if (tmp != null) {
                sum += tmp.selectedSize;
            }
        }

        return sum;
    }

    public long getAllRemainingSize() {
        long sum = 0;
        SpaceCleanItem tmp;

        for (int type : ITEM_TYPES) {
            tmp = getItem(type);
            if (tmp != null) {
                sum += tmp.remainingSize;
            }
        }

        return sum;
    }

    /**
     * A null list leaves the total and state untouched. An empty list sets total 0 and state ok.
     * Caches of 3 and 5 bytes give total 8 and state warning.
     */
    public void updateAppCacheItem(List appcaches) {
        if (appcaches == null) return;
        long sum = 0L;
        for (AppCache cache : (List<AppCache>) appcaches) {
            sum += cache.cacheSize;
        }
        setTotalSize(2, sum);
        if(sum == 0){
            setItemState(2, SpaceCleanItem.State.ok);
        } else {
            setItemState(2, SpaceCleanItem.State.warning);
        }
    }

    public void setItemState(int type, SpaceCleanItem.State state) {
        SpaceCleanItem item = getItem(type);
        if (item != null) {
            item.state = state;
        }
    }

    /**
     * Unknown types report inProcess, the same state new items start in.
     */
    public SpaceCleanItem.State getItemState(int type) {
        SpaceCleanItem item = getItem(type);
        return item != null ? item.state : SpaceCleanItem.State.inProcess;
    }

    /**
     * App caches load first, then rubbish. Each step that runs replaces its group's child list, so
     * calling again rebuilds the rows and resets their checks.
     */
    public void loadScanResults() {
        loadAppCacheResults();
        loadRubbishResults();
    }

    /**
     * Every cache starts checked, and the selected size is copied from totalSize, which the list
     * read here sets (the scan's cache thread may not have delivered yet). An empty list is still
     * stored, so the group shows with no children.
     */
    private void loadAppCacheResults() {
        List appcaches = TmsliteManager.getInstance().getCachedApps();

        ArrayList list = new ArrayList();
        if (appcaches != null) {
            for (AppCache cache : (List<AppCache>) appcaches) {
                SpaceCleanUIDataCenter.ScanFinishedChildModel cm = new SpaceCleanUIDataCenter.ScanFinishedChildModel();
                cm.appCache = cache;
                cm.checked = true;
                cm.itemType = 2;
                list.add(cm);
            }
        }

        updateAppCacheItem(appcaches);
        SpaceCleanItem item = getItem(2);
        if (item != null) {
            setSelectedSize(2, item.totalSize);
        }
        if (item != null && childrenMap != null) {
            childrenMap.put(item, list);
        }
    }

    /**
     * Holder fields pair with item types crosswise: type 1 takes rubbishType2, type 3 takes
     * rubbishType1 and type 5 takes rubbishType3. updateFromHolderType uses the same pairing, so
     * the two must change together. A null holder leaves the rubbish groups' previous rows in
     * place.
     */
    private void loadRubbishResults() {
        DataHolder holder = TmsliteManager.getInstance().getDataHolder();
        if (holder != null) {
            updateRubbishItem(1, holder.rubbishType2);
            updateRubbishItem(3, holder.rubbishType1);
            updateRubbishItem(4, holder.rubbishType4);
            updateRubbishItem(5, holder.rubbishType3);
        }
    }

    /**
     * Merges entries that share a description, in place. The first entry seen for each description
     * absorbs the later ones' sizes and paths, and that entry object is itself changed. For
     * example, [A 10, B 5, A 3] becomes A 13 and B 5, in HashMap order rather than the original
     * order. Null entries and null descriptions are dropped, and a vector with fewer than two
     * entries is left unchanged.
     */
    public void mergeRubbish(Vector rubbishes) {
        if (rubbishes != null && rubbishes.size() > 1) {
            HashMap map = new HashMap();
            for (SDRubbish s : (Vector<SDRubbish>) rubbishes) {
                if (s == null || s.description == null) {
                    continue;
                }
                if (!map.containsKey(s.description)) {
                    map.put(s.description, s);
                } else {
                    SDRubbish ss = (SDRubbish) map.get(s.description);
                    ss.size += s.size;
                    // Paths are appended only when both entries carry a list.
                    if (ss.paths != null && s.paths != null) {
                        ss.paths.addAll(s.paths);
                    }
                }
            }

            rubbishes.clear();
            for (Object o : map.values()) {
                rubbishes.add(o);
            }
        }
    }

    private void updateRubbishItem(int itemType, Vector rubbishes) {
        // Only type 4 merges duplicates before its rows are built.
        if (itemType == 4 && rubbishes != null) {
            mergeRubbish(rubbishes);
        }

        ArrayList list = new ArrayList();
        long selectedSize = 0L;
        boolean checked = true;
        SpaceCleanUIDataCenter.ScanFinishedChildModel cm;
        if (rubbishes != null) {
            for (SDRubbish s : (Vector<SDRubbish>) rubbishes) {
                cm = new SpaceCleanUIDataCenter.ScanFinishedChildModel();
                cm.rubbish = s;
                // An entry that isn't suggested starts unchecked and can't be toggled. Any such
                // entry clears the group's selected flag.
                cm.checked = s.suggested;
                cm.selectable = s.suggested;
                if (!cm.selectable) {
                    checked = false;
                }
                if (cm.checked) {
                    selectedSize += s.size;
                }
                cm.itemType = itemType;
                list.add(cm);
            }
        }

        SpaceCleanItem item = getItem(itemType);
        setSelectedSize(itemType, selectedSize);
        setItemSelected(itemType, checked);
        // Compares against the total that updateFromHolderType set earlier. If no total was set,
        // both are 0 and the flag becomes true. For example, suggested entries of 4 and 6 bytes
        // against a total of 10 give selected 10, fully selected. This method only ever raises the
        // flag.
        if (getSelectedSize(itemType) == getTotalSize(itemType) && item != null) {
            item.fullySelected = true;
        }
        if (item != null && childrenMap != null) {
            childrenMap.put(item, list);
        }
    }

    /**
     * -1 updates all four rubbish groups, and any other value updates at most the matching one;
     * type 2 is never touched here. Only totals change, not the child rows or states.
     */
    public void updateFromHolderType(DataHolder dataHolder, int dataHolderType) {
        if (dataHolder != null) {
            if (dataHolderType == 1
                    || dataHolderType == -1) {
                setTotalSize(1,
                        sumRubbishSize(dataHolder.rubbishType2));
            }
            if (dataHolderType == 3
                    || dataHolderType == -1) {
                setTotalSize(3,
                        sumRubbishSize(dataHolder.rubbishType1));
            }
            if (dataHolderType == 4
                    || dataHolderType == -1) {
                setTotalSize(4,
                        sumRubbishSize(dataHolder.rubbishType4));
            }
            if (dataHolderType == 5
                    || dataHolderType == -1) {
                setTotalSize(5,
                        sumRubbishSize(dataHolder.rubbishType3));
            }
        }
    }

    /**
     * A null vector gives 0. Entries must be non-null.
     */
    private long sumRubbishSize(Vector rubbishes) {
        long sum = 0L;
        if (rubbishes != null) {
            for (SDRubbish s : (Vector<SDRubbish>) rubbishes) {
                sum += s.size;
            }
        }
        return sum;
    }

    public void updateFromHolder(DataHolder dataHolder) {
        updateFromHolderType(dataHolder, -1);
    }

    public void markItemStates() {
        for (SpaceCleanItem item : (List<SpaceCleanItem>) itemList) {
            // Type 2 is skipped because updateAppCacheItem already sets its state from the cache
            // total. The others become warning when anything was found and ok at zero.
            if (item.type != 2) {
                if (item.totalSize > 0) {
                    item.state = SpaceCleanItem.State.warning;
                } else {
                    item.state = SpaceCleanItem.State.ok;
                }
            }
        }
    }

    // The dialog is shown only on the first call; later calls run the action directly.
    public static boolean showConfirmDialog(Runnable okRunnable) {
        // A null okRunnable runs nothing and returns true.
        if (okRunnable != null) {
            // Once the flag is set, the action runs at once and the method reports true.
            if (isDialogShowing) {
                okRunnable.run();
            } else {
                isDialogShowing = true;
                AppConst.TwoBtnDialogInfo info = new RunnableDialogInfo(
                        okRunnable);
                info.cancelable = false;
                info.title = AstApp.getInstanceBlocking().getString(R.string.space_clean_select_dialog_title);
                info.leftText = AstApp.getInstanceBlocking().getString(R.string.space_clean_select_dialog_cancel);
                info.rightText = AstApp.getInstanceBlocking().getString(R.string.space_clean_select_dialog_ok);
                info.dismissOnClick = true;
                info.message = AstApp.getInstanceBlocking().getString(R.string.space_clean_select_dialog_message);

                DialogUtils.showClickableTwoButtonDialog(info);
                // false means okRunnable went to the dialog instead of running here.
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live list, so the rows' checked flags changed through it are what updateItemSize
     * and getSelectedChildren read later.
     */
    public ArrayList getChildModels(SpaceCleanItem item) {
        if (item == null || childrenMap == null)
            return null;
        return (ArrayList) childrenMap.get(item);

    }

    public int indexOfItem(SpaceCleanItem item) {
        if (itemList == null || item == null)
            return -1;
        return itemList.indexOf(item);
    }

    /**
     * Counts loaded child lists, not items: 0 before loadScanResults, 1 if only the app caches
     * loaded, and 5 once the holder was present too.
     */
    public int getGroupCount() {

        if (childrenMap != null) {
            return childrenMap.size();
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        if (itemList != null && itemList.size() > 0 && groupPosition < itemList.size() && groupPosition >= 0) {
            Object group = itemList.get(groupPosition);
            return group;
        }

        return null;
    }

    /**
     * groupPosition and childPosition must be in range, since ArrayList.get throws otherwise. A
     * group with no loaded list gives null.
     */
    public Object getChild(int groupPosition, int childPosition) {
        if (itemList == null || childrenMap == null || itemList.size() <= 0)
            return null;
        
        ArrayList childItems = (ArrayList) childrenMap.get(itemList.get(groupPosition));
        if (childItems != null)
            return childItems.get(childPosition);
        return null;
    }
    
    /**
     * Sums the sizes of checked rows, using the rubbish size or, for app rows, the cache size. For
     * example, checked rows of 2 and 7 bytes plus an unchecked 5 give 9. A group with no list gets
     * 0.
     */
    public void updateItemSize(int itemType){
        SpaceCleanItem item = getItem(itemType);
        
        if (item == null || childrenMap == null)
            return;
        
        long sum = 0L;
        
        ArrayList childList =  (ArrayList) childrenMap.get(item);
        if(childList != null && childList.size() > 0){
            for(SpaceCleanUIDataCenter.ScanFinishedChildModel child : (ArrayList<SpaceCleanUIDataCenter.ScanFinishedChildModel>)childList){
                if(child.checked){
                    if(child.rubbish != null)
                        sum += child.rubbish.size;
                    else if(child.appCache != null)
                        sum += child.appCache.cacheSize;
                }
            }
        }
        
        setSelectedSize(itemType, sum);
    }
    
    /**
     * Collects the SDRubbish of each checked row. Type 2 rows never set rubbish, so their list
     * would hold nulls. An unknown type gives an empty list.
     */
    public ArrayList getSelectedChildren(int itemType){
        
        ArrayList selectedChildren = new ArrayList();
        SpaceCleanItem item = getItem(itemType);
        if(item == null)
            return selectedChildren;
        ArrayList list = (ArrayList) childrenMap.get(item);
        if(list != null && list.size() > 0){
            for(SpaceCleanUIDataCenter.ScanFinishedChildModel child : (ArrayList<SpaceCleanUIDataCenter.ScanFinishedChildModel>)list){
                if(child.checked){
                    selectedChildren.add(child.rubbish);
                }
            }
        }
        
        return selectedChildren;
        
    }

    public int getChildCount(int groupPosition) {
        int childCount = 0;
        if (itemList != null && childrenMap != null) {
            // groupPosition must index itemList. A group without a loaded list counts 0.
            SpaceCleanItem child = (SpaceCleanItem) itemList.get(groupPosition);
            if (child != null && childrenMap.get(child) != null) {
                childCount = ((ArrayList) childrenMap.get(child)).size();
            }
        }

        return childCount;
    }

    /**
     * Only the items are reset. The child lists stay until the next load replaces them.
     */
    public void resetItems() {
        for (SpaceCleanItem item : (Collection<SpaceCleanItem>) itemMap.values()) {
            item.reset();
        }

    }

    /**
     * One child row. The loaders set exactly one of rubbish or appCache. selectable is set only
     * for rubbish rows, so cache rows keep false. itemType repeats the owning group's type so
     * views and recycling can pick a layout.
     */
    public static class ScanFinishedChildModel {
        public SDRubbish rubbish;
        public AppCache appCache;
        public boolean selectable = false;
        public boolean checked = false;
        public int itemType;
    }
}
