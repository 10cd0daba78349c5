/*
 * Comparator that sorts LocalApkInfo entries without hasNewerVersion before those with it. Pairs
 * with equal flags, or with a null side, compare as 0.
 */
package unnamed;

import com.tencent.assistant.localres.model.LocalApkInfo;

import java.util.Comparator;

public final class LocalApkInfoComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareInfos((LocalApkInfo) o1, (LocalApkInfo) o2);
    }

    public int compareInfos(LocalApkInfo info1, LocalApkInfo info2) {
        int compare = 0;
        // If either argument is null the result stays 0, so nulls never move relative to their
        // neighbours.
        if (!(info1 == null || info2 == null)) {
            // Example: info1 flagged and info2 not gives 1, so info1 sorts after; info1 unflagged
            // and info2 flagged gives -1; two flagged or two unflagged give 0.
            if (!info2.hasNewerVersion) {
                if (info1.hasNewerVersion) {
                    compare = 1;
                }
            } else if (!info1.hasNewerVersion) {
                compare = -1;
            }
        }
        return compare;
    }
}
