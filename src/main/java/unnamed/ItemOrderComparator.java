package unnamed;

import java.util.Comparator;

/**
 * Orders holders ascending by position. Any other element type throws ClassCastException.
 */
public final class ItemOrderComparator implements Comparator {
    @Override
    public int compare(Object x0, Object x1) {
        return compareItems((ListItemHolder) x0, (ListItemHolder) x1);
    }

    public int compareItems(ListItemHolder v1, ListItemHolder v2) {
        // Example: positions 3 and 5 give -2, so the first sorts before the second.
        return v1.position - v2.position;
    }
}
