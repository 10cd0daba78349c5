/*
 * Flushes the pending statistics without syncing time.
 */
package unnamed;

import com.qq.st.StatisticManager;

public final class StatisticFlushTask implements Runnable {

    @Override
    public void run() {
        StatisticManager.flushStatistics();
    }
}
