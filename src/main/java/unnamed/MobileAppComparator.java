/*
 * Comparator that sorts MobileAccelerateAppInfo entries by total size, largest first. The adapter
 * is stored but not used.
 */
package unnamed;

import com.tordabex.accelerate.adpter.MobileAccelerateAdapter;
import com.tordabex.accelerate.models.MobileAccelerateAppInfo;

import java.util.Comparator;

/**
 * Larger total size sorts first, as in AccelerateAppComparator.
 */
public class MobileAppComparator implements Comparator {

    final MobileAccelerateAdapter adapter;

    public MobileAppComparator(MobileAccelerateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        long size1 = ((MobileAccelerateAppInfo) o1).getTotalSize();
        long size2 = ((MobileAccelerateAppInfo) o2).getTotalSize();
        // Compares instead of subtracting, so the long sizes never overflow an int result. For
        // example, 300 against 100 gives -1, so 300 sorts first.
        return size1 > size2 ? -1 : (size1 < size2 ? 1 : 0);
    }
}
