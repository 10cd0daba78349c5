/*
 * Runs the ready init tasks on this thread in the ready queue's priority order while holding the
 * InitManager instance's lock, then clears the queue.
 */
package unnamed;

import com.tencent.assistant.module.init.InitManager;
import com.tencent.assistant.module.init.InitTask;

import java.util.Arrays;
import java.util.concurrent.PriorityBlockingQueue;

public class InitTaskThread extends Thread {
    final InitManager manager;

    public InitTaskThread(InitManager initManager, String name) {
        super(name);
        this.manager = initManager;
    }

    @Override
    public void run() {
        synchronized (InitManager.peekInstance()) {
            PriorityBlockingQueue<InitTask> queue = (PriorityBlockingQueue<InitTask>) InitManager.getReadyQueue(this.manager);
            // A PriorityBlockingQueue's toArray is not in priority order, so the snapshot is
            // sorted with the queue's own comparator before anything runs.
            InitTask[] tasks = queue.toArray(new InitTask[0]);
            Arrays.sort(tasks, queue.comparator());
            for (InitTask task : tasks) {
                try {
                    // Pauses 10 ms before each task. An interrupt only prints its stack trace, and
                    // the task still runs.
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                task.run();
            }
            InitManager.getReadyQueue(this.manager).clear();
        }
    }
}
