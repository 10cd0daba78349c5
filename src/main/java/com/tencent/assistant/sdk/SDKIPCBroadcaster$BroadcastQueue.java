package com.tencent.assistant.sdk;

import java.util.concurrent.LinkedBlockingQueue;

import unnamed.SdkIpcMessage;

class SDKIPCBroadcaster$BroadcastQueue extends LinkedBlockingQueue implements Runnable {
    final SDKIPCBroadcaster owner;
    private Object lock = new Object();

    SDKIPCBroadcaster$BroadcastQueue(SDKIPCBroadcaster sDKIPCBroadcaster) {
        this.owner = sDKIPCBroadcaster;
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this.lock) {
                while (size() == 0) {
                    try {
                        this.lock.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    SdkIpcMessage sdkIpcMessage = (SdkIpcMessage) take();
                    RequestHandler.getInstance().broadcastResult(sdkIpcMessage.key, sdkIpcMessage.payload);
                    this.owner.lastActiveTimes.put(sdkIpcMessage.key, Long.valueOf(System.currentTimeMillis()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public void enqueue(SdkIpcMessage sdkIpcMessage) {
        synchronized (this.lock) {
            try {
                super.put(sdkIpcMessage);
                this.lock.notify();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
