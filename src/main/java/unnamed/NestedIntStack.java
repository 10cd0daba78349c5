/*
 * Keeps every group in one int array that grows on demand. push and pop change only the innermost
 * group, and they find where it starts from the trailing count at the top; beginGroup opens a
 * group and endGroup drops one. getAt reads pairs by position starting from the oldest group, and
 * searchIndex matches from the newest pair downward.
 */
package unnamed;

/**
 * Stack of int pairs split into nested groups; each group stores its pair count
 * both before its first pair and after its last pair.
 */
public final class NestedIntStack {

    private int top; // number of used slots
    private int count; // number of pairs over all groups
    private int depth; // number of groups

    /**
     * Layout example: after push(5,7) and then push(6,8) on an empty stack, the array holds
     * [2,5,7,6,8,2], top is 6 and depth is 1.
     */
    private int[] values = new int[32];


    public final void clear() {
        this.top = 0;
        this.count = 0;
        this.depth = 0;
    }

    public final int peek() {
        // This reads the trailing count slot, so the result is the pair count of the innermost
        // group, or 0 when the stack is empty.
        return this.top == 0 ? 0 : this.values[this.top - 1];
    }

    public final int sumOfFirst(int value) {
        int result = 0;
        if (this.top == 0 || value < 0) return 0;
        // Clamping to depth stops the walk at the last group. For example, with group sizes 2 and
        // 1, sumOfFirst(1) is 2 and sumOfFirst(9) is 3.
        if (value > depth) {
            value = depth;
        }
        int i = 0, s;
        while (value != 0) {
            s = values[i];
            value--;
            i += 2 + s * 2;
            result += s;
        }
        return result;
    }

    /**
     * add index-value pair
     */
    public final void push(int index, int value) {
        if (depth == 0) {
            beginGroup();
        }
        ensureCapacity(2);

        // The old trailing count slot becomes the new key slot, and the count moves two slots up.
        int lastSize = this.top - 1;
        int lastIndex = this.values[lastSize];
        this.values[lastSize - (lastIndex * 2 + 1)] = lastIndex + 1; // leading size of the group

        this.values[lastSize] = index;
        this.values[lastSize + 1] = value;
        this.values[lastSize + 2] = lastIndex + 1; // trailing size of the group
        this.top += 2;
        this.count++;
    }

    public final boolean pop() {
        if (this.top == 0) return false;

        int pair = this.top - 1;

        int size = this.values[pair];
        // An empty innermost group stops the pop; it never reaches into the enclosing group.
        if (size == 0) return false;

        size--;
        pair -= 2;

        this.values[pair] = size; // trailing size of the group
        this.values[pair - (size * 2 + 1)] = size; // leading size of the group

        this.top -= 2;
        this.count--;

        return true;
    }

    public final int getKeyAt(int occurrence) {
        return getAt(occurrence, true);
    }

    public final int getValueAt(int occurrence) {
        return getAt(occurrence, false);
    }

    private final int getAt(int occurrence, boolean key) {

        if (this.top == 0 || occurrence < 0) return -1;

        int levelBase = 0;
        int depth = this.depth;
        while (depth != 0) {

            int size = this.values[levelBase];

            // occurrence counts across all groups, starting from the oldest. For example, with
            // sizes 2 and 1, occurrence 2 skips the first group and reads the first pair of the
            // second.
            if (occurrence < size) {

                return values[levelBase + 1 + occurrence * 2 + (key ? 0 : 1)];
            } else {

                occurrence -= size;
                levelBase += 2 + size * 2;
            }
            depth--;
        }
        return -1;
    }

    public final int findKeyByValue(int value) {
        return searchIndex(value, false);
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void beginGroup() {
        ensureCapacity(2);
        final int index = this.top;
        this.values[index] = 0;
        this.values[index + 1] = 0;
        this.top += 2;
        this.depth++;
    }

    public final void endGroup() {

        if (this.top == 0) return;

        int index = this.top - 1;
        int topSize = this.values[index];
        int prevMaxFound = index - 1 - topSize * 2;
        // A leading count at index 0 means this is the outermost group, and endGroup never removes
        // that group.
        if (prevMaxFound == 0) return;

        this.top -= 2 + topSize * 2;
        this.count -= topSize;
        this.depth--;
    }

    private void ensureCapacity(int slots) {

        int freeSpace = this.values.length - this.top;
        if (freeSpace <= slots) {
            // The array grows when two or fewer slots are free. For example, an array of length 32
            // with top at 30 grows to length 68.
            int[] newValues = new int[(this.values.length + freeSpace) * 2];
            System.arraycopy(this.values, 0, newValues, 0, this.top);
            this.values = newValues;
        }
    }

    /**
     * Scans from the innermost group outward, newest pair first, and returns the partner of the
     * first match: the value when key is true, the key otherwise. It returns -1 if nothing
     * matches.
     */
    private final int searchIndex(int value, boolean key) {
        if (this.top == 0) return -1;
        int levelBase = this.top - 1;
        int depth = this.depth;

        while (depth != 0) {
            int size = this.values[levelBase];
            levelBase -= 2;

            do {
                if (size == 0 ) break;

                if (key) {
                    if (this.values[levelBase] == value) {
                        return this.values[levelBase + 1];
                    }
                } else {
                    if (this.values[levelBase + 1] == value) {
                        return this.values[levelBase];
                    }
                }

                levelBase -= 2;
                size--;
            } while (true);

            depth--;
        }
        return -1;
    }

}
