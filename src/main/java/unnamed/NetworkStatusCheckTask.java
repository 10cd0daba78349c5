/*
 * After a 2 second delay, requests settings from GetSettingEngine when no pid is set and the
 * device reports a network type of 0 or above. The receiver's static checking flag stays set for
 * the whole run.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.module.GetSettingEngine;
import com.tencent.assistant.receiver.NetworkMonitorReceiver;
import com.tencent.assistant.utils.DeviceUtils;

public class NetworkStatusCheckTask implements Runnable {

	final NetworkMonitorReceiver networkMonitorReceiver;
	
	public NetworkStatusCheckTask(NetworkMonitorReceiver networkMonitorReceiver) {
		this.networkMonitorReceiver = networkMonitorReceiver;
	}

	@Override
	public void run() {
		// The flag is cleared in finally, so it resets even when a step throws.
		NetworkMonitorReceiver.setChecking(true);

		try {
			try {
				// An interrupt is only logged, and the checks continue at once.
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// A non-empty pid ends the run without a settings request.
			if (!TextUtils.isEmpty(Global.getPidForUse())) {
				return;
			}
			if (DeviceUtils.getNetworkType3(AstApp.getInstanceBlocking()) < 0) {
				return;
			}
			GetSettingEngine.getInstance().requestSetting();
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			NetworkMonitorReceiver.setChecking(false);
		}

	}
}
