/*
 * Runnable that, when run, passes its stored package list and service to
 * DockDeepAccelerationService.runKillPackages, but only while PluginProxyManager reports it is
 * enabled.
 */
package unnamed;

import com.tordabex.accelerate.DockDeepAccelerationService;
import com.tencent.assistant.plugin.PluginProxyManager;

import java.util.ArrayList;

public class DeepAccelerationTask implements Runnable {
    final ArrayList list;
    final DockDeepAccelerationService service;

    public DeepAccelerationTask(DockDeepAccelerationService dockDeepAccelerationService, ArrayList arrayList) {
        this.service = dockDeepAccelerationService;
        this.list = arrayList;
    }

    @Override
    public void run() {
        // The check happens at run time, not at construction, so a task created while enabled
        // still does nothing if it runs after the proxy is disabled.
        if (PluginProxyManager.isEnabled()) {
            DockDeepAccelerationService.runKillPackages(this.service, this.list);
        }
    }
}
