/*
 * Runs scheduled jobs on the given looper. Each message's obj is a ScheduleJob, which is executed
 * and then handed back to the timer to be scheduled again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.assistant.module.timer.ScheduleJob;
import com.tencent.assistant.module.timer.SimpleTimer;

public class TimerHandler extends Handler {
    final SimpleTimer timer;

    public TimerHandler(SimpleTimer simpleTimer, Looper looper) {
        super(looper);
        this.timer = simpleTimer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Null messages and messages without an obj are ignored.
        if (msg != null && msg.obj != null) {
            ScheduleJob scheduleJob = (ScheduleJob) msg.obj;
            scheduleJob.execute();
            this.timer.schedule(scheduleJob);
        }
    }
}
