/*
 * Orders list item holders by ascending position. For example, positions 3 and 5 give −2, so 3
 * sorts first.
 */
package unnamed;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((ListItemHolder) o1, (ListItemHolder) o2);
    }

    public int compareItems(ListItemHolder holder1, ListItemHolder holder2) {
        return holder1.position - holder2.position;
    }
}
