package com.tencent.assistant.sdk;

import com.tencent.assistant.sdk.param.IPCPackageTools;
import com.tencent.assistant.sdk.param.jce.IPCHead;
import com.tencent.assistant.sdk.param.jce.ServiceFreeActionResponse;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;

public class SDKIPCBroadcaster$CheckRunnable implements Runnable {
    final SDKIPCBroadcaster owner;
    private boolean running = false;
    private Object lock = new Object();

    public SDKIPCBroadcaster$CheckRunnable(SDKIPCBroadcaster sDKIPCBroadcaster) {
        this.owner = sDKIPCBroadcaster;
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this.lock) {
                while (!this.running) {
                    try {
                        this.lock.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Releases non-plugin clients without an active download after 30 seconds of inactivity.
                for (String str : new HashSet<String>(((AbstractMap) SDKIPCBroadcaster.resolverMap).keySet())) {
                    ArrayList arrayList = (ArrayList) SDKIPCBroadcaster.resolverMap.get(str);
                    ArrayList arrayList2 = new ArrayList();
                    if (arrayList != null) {
                        arrayList2.addAll(arrayList);
                    }
                    if (!(this.owner.hasActiveDownload(arrayList2) || this.owner.isPluginKey(str) || this.owner.lastActiveTimes == null || str == null)) {
                        long longValue = ((Long) this.owner.lastActiveTimes.get(str)).longValue();
                        if (System.currentTimeMillis() - longValue > 30000) {
                            IPCHead iPCHead = new IPCHead();
                            iPCHead.cmdId = 8;
                            RequestHandler.getInstance().broadcastResult(str, IPCPackageTools.encodeResponse(IPCPackageTools.buildResponse(iPCHead, new ServiceFreeActionResponse())));
                            this.owner.unregisterKey(str);
                        }
                    }
                }
                try {
                    Thread.sleep(5000);
                } catch (Exception e2) {
                }
            }
        }
    }

    final void setRunning(boolean running) {
        if (this.running != running) {
            this.running = running;
            if (this.running) {
                synchronized (this.lock) {
                    this.lock.notify();
                }
            }
        }
    }
}
