/*
 * Holds a start and an end value plus a count, which the constructor leaves at 0.
 */
package unnamed;

/**
 * 时间范围类
 */
public class TimeRange {
    public long count;
    public long start;
    public long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
