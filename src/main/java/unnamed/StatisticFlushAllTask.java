/*
 * Syncs the server time first, then flushes the pending statistics.
 */
package unnamed;

import com.qq.st.StatisticManager;

public final class StatisticFlushAllTask implements Runnable {

    @Override
    public void run() {
        StatisticManager.syncServerTime();
        StatisticManager.flushStatistics();
    }
}
