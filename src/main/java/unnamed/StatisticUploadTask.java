package unnamed;

import com.tencent.assistant.service.StatisticService;

/**
 * The traffic monitor thread of StatisticService: after restoring what was counted before a
 * shutdown, it records the traffic every check interval while a network is up, uploading when
 * the service's rules say so. Without a network it sleeps until the connectivity receiver wakes
 * it.
 */
public class StatisticUploadTask implements Runnable {
    final StatisticService service;

    public StatisticUploadTask(StatisticService service) {
        this.service = service;
    }

    @Override
    public void run() {
        StatisticService.restoreShutdownFlow(this.service);
        Object lock = StatisticService.getLock(this.service);
        while (true) {
            synchronized (lock) {
                try {
                    if (StatisticService.isNetworkAvailable(this.service)) {
                        lock.wait(StatisticService.getCheckInterval(this.service));
                    } else {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (StatisticService.isNetworkAvailable(this.service)) {
                StatisticService.recordFlow(this.service, StatisticService.getNetworkType2());
                StatisticService.checkUploadFor(this.service, false);
            }
        }
    }
}
