package unnamed;

import com.tencent.assistant.module.init.InitManager;
import com.tencent.assistant.module.init.InitTask;

import java.util.concurrent.PriorityBlockingQueue;

public class InitTaskThread extends Thread {
    final InitManager manager;

    public InitTaskThread(InitManager initManager, String name) {
        super(name);
        this.manager = initManager;
    }

    /**
     * Runs every ready task on this thread, 10 ms apart, while holding the manager instance's
     * lock. The queue is cleared afterwards.
     */
    @Override
    public void run() {
        synchronized (InitManager.peekInstance()) {
            for (InitTask task : (PriorityBlockingQueue<InitTask>) InitManager.getReadyQueue(this.manager)) {
                try {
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
