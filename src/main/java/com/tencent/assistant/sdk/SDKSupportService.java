/*
 * Android bound service that hands every client the same SdkSupportStub binder.
 */
package com.tencent.assistant.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.assistant.sdk.remote.BaseService;

import unnamed.SdkSupportStub;

public class SDKSupportService extends Service {
    /**
     * One binder per service instance, built with this service.
     */
    private BaseService.Stub binder = new SdkSupportStub(this);

    public byte getProtocolVersion() {
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
