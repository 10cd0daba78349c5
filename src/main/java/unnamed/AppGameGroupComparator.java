/*
 * Orders AppGameGroupInfo items by ascending groupId through an untyped Comparator whose compare
 * casts both arguments. The adapter reference is stored but not consulted.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.adapter.AppGameAdapter;
import com.tencent.assistant.activity.fragment.model.AppGameGroupInfo;

import java.util.Comparator;

public class AppGameGroupComparator implements Comparator {
    
    final AppGameAdapter adapter;
    
    public AppGameGroupComparator(AppGameAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareByOrder((AppGameGroupInfo) o1, (AppGameGroupInfo) o2);
    }
    
    public int compareByOrder(AppGameGroupInfo group1, AppGameGroupInfo group2) {
        // Subtraction gives a negative, zero or positive result. For example, ids 3 and 7 give -4,
        // so group 3 sorts first.
        return group1.groupId - group2.groupId;
    }
}
