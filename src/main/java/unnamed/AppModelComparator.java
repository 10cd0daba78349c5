/*
 * Orders SimpleAppModel entries for the app manager list. Nulls come first and flagged apps last;
 * the rest follow the mode in sortType, falling back to the pinyin of the app name. Pinyin strings
 * are cached per name across calls.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.appmgrlocal.AppManagerListAdapter;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.PinyinUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class AppModelComparator implements Comparator {
    /**
     * sortType 2 sorts by modify time and 4 by install time, both newest first; 3 sorts by
     * installed size, smallest first; any other value sorts by name.
     */
    public int sortType;
    Map pinyinCache;
    final AppManagerListAdapter adapter;

    public AppModelComparator(AppManagerListAdapter appManagerListAdapter) {
        this.adapter = appManagerListAdapter;
        this.pinyinCache = new HashMap();
    }

    @Override
    public int compare(Object first, Object second) {
        return compareModels((SimpleAppModel) first, (SimpleAppModel) second);
    }

    String getPinyin(String name) {
        String cached = (String) this.pinyinCache.get(name);
        // An empty cached value counts as a miss, so a name whose pinyin is empty is converted
        // again on every lookup.
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        String pinyin = PinyinUtils.toPinyin(name);
        this.pinyinCache.put(name, pinyin);
        return pinyin;
    }

    int compareLong(long left, long right) {
        if (left > right) {
            return 1;
        }
        return left == right ? 0 : -1;
    }

    boolean isFlagSet(long flags) {
        return (flags & 1) != 0;
    }

    // Apps with the lowest flag bit set go last; the rest is ordered by sortType, else by pinyin name.
    public int compareModels(SimpleAppModel simpleAppModel, SimpleAppModel simpleAppModel2) {
        String leftName;
        String rightName;
        // A null left model sorts first, even when the right model is also null.
        if (simpleAppModel == null) {
            return -1;
        }
        if (simpleAppModel2 == null) {
            return 1;
        }
        if (!isFlagSet(simpleAppModel.flags) && isFlagSet(simpleAppModel2.flags)) {
            return -1;
        }
        if (isFlagSet(simpleAppModel.flags) && !isFlagSet(simpleAppModel2.flags)) {
            return 1;
        }
        if (this.sortType == 2) {
            // The arguments are swapped for descending order. For modify times 100 and 200,
            // compareLong(200, 100) returns 1, so the older app is placed after the newer one.
            return compareLong(simpleAppModel2.fileModifyTime, simpleAppModel.fileModifyTime);
        }
        if (this.sortType == 3) {
            return compareLong(simpleAppModel.installedSize, simpleAppModel2.installedSize);
        }
        if (this.sortType == 4) {
            return compareLong(simpleAppModel2.installTime, simpleAppModel.installTime);
        }
        // Missing names compare as the empty string, so in name mode they sort before any named
        // app.
        if (TextUtils.isEmpty(simpleAppModel.name)) {
            leftName = "";
        } else {
            leftName = getPinyin(simpleAppModel.name);
        }
        if (TextUtils.isEmpty(simpleAppModel2.name)) {
            rightName = "";
        } else {
            rightName = getPinyin(simpleAppModel2.name);
        }
        return leftName.compareTo(rightName);
    }
}
