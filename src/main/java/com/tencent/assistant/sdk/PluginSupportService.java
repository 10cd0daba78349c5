/*
 * An SDKSupportService that reports protocol version 2 and ties a LoginIPCCallBackManager to
 * binding. The manager is created and registered on bind and unregistered and dropped on unbind.
 */
package com.tencent.assistant.sdk;

import android.content.Intent;
import android.os.IBinder;

public class PluginSupportService extends SDKSupportService {

	LoginIPCCallBackManager loginCallBackManager;
	
	
	@Override
    public byte getProtocolVersion() {
        return 2;
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		// The null check stops repeated binds from registering the same listener again.
		if (loginCallBackManager == null) {
			loginCallBackManager = new LoginIPCCallBackManager();
			loginCallBackManager.registerListeners();
		}
		return super.onBind(intent);
		
		
	}
	@Override
	public boolean onUnbind(Intent intent) {
		if (loginCallBackManager != null){
			loginCallBackManager.unregisterListeners();
			loginCallBackManager = null;
		}
		return super.onUnbind(intent);
	}

}
