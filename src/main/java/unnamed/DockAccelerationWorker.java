/*
 * Frees memory on behalf of the acceleration service and reports how much was freed. run reads
 * free memory, calls the service's background-task kill, then reads free memory again. It then
 * sends the value the kill call returned as message 1147 and writes that value to the service's
 * result. The before and after readings only go to the log; the reported figure is the kill call's
 * return value alone.
 */
package unnamed;

import android.os.Message;

import com.tordabex.accelerate.DockAccelerationService;
import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.utils.XLog;

public class DockAccelerationWorker implements Runnable {

    /**
     * Service whose optimize manager, memory helper and result writer run reads and calls.
     */
    final DockAccelerationService service;

    private DockAccelerationWorker(DockAccelerationService dockAccelerationService) {
        this.service = dockAccelerationService;
    }

    public DockAccelerationWorker(DockAccelerationService dockAccelerationService, DockAccelerationConfig dockAccelerationConfig) {
        this(dockAccelerationService);
    }

    @Override // java.lang.Runnable
    public void run() {
        XLog.debug("Marlow", "WorkRunnable--run");
        long beforeOptMemFree = DockAccelerationService.getOptimizeManager(this.service).getMemoryHelper().getFreeMemery();
        // Sits between the two free-memory readings so that the logged pair brackets the kill.
        long fakeMemFree = DockAccelerationService.callKillBackgroundTasks(this.service);
        long afterOptMemFree = DockAccelerationService.getOptimizeManager(this.service).getMemoryHelper().getFreeMemery();
        XLog.debug("Marlow", "WorkRunnable----afterOptMemFree = " + afterOptMemFree + " beforeOptMemFree = " + beforeOptMemFree + " totalMemery() = " + DockAccelerationService.getMemoryHelper(this.service).getTotalMemery());
        XLog.debug("Marlow", "fakeMemFree = " + fakeMemFree);
        Message msg = PluginLoginIn.getEventDispatcher().obtainMessage(1147);
        // Boxed as a Long, so receivers of this message must cast obj to Long.
        msg.obj = Long.valueOf(fakeMemFree);
        XLog.debug("Marlow", ">>dockAcceleration msg send>>>");
        PluginLoginIn.getEventDispatcher().sendMessage(msg);
        // With a returned value of 1048576 this writes "resultcode:0", a newline and
        // "freedsize:1048576"; the result code written here is always 0.
        DockAccelerationService.callWriteResult(this.service, new StringBuilder().append("resultcode:").append("0").append("\n").append("freedsize:").append(fakeMemFree).toString());
    }
}
