/*
 * Sends the setting of one automatic-download switch. run builds a single UserProfile for the
 * UPDATE or NEW_DOWNLOAD switch, wraps it in a SetUserProfileRequest and sends it through the
 * engine. It then records the returned request id in the engine's pending map against the profile
 * type number.
 */
package unnamed;

import com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE;
import com.tencent.assistant.module.SetUserProfileEngine;
import com.tencent.assistant.protocol.jce.AutoDownloadNewAppUserProfile;
import com.tencent.assistant.protocol.jce.AutoDownloadUserProfile;
import com.tencent.assistant.protocol.jce.SetUserProfileRequest;
import com.tencent.assistant.protocol.jce.UserProfile;
import com.tencent.assistant.utils.JceUtils;

import java.util.ArrayList;

public class WiseDownloadProfileUpdater implements Runnable {
	final SetUserProfileEngine engine;
	final WISE_DOWNLOAD_SWITCH_TYPE type;
	final boolean enabled;
	
	public WiseDownloadProfileUpdater(SetUserProfileEngine host, WISE_DOWNLOAD_SWITCH_TYPE mode, boolean flag) {
		this.engine = host;
		this.type = mode;
		this.enabled = flag;
	}

	@Override
	public void run() {
		UserProfile userProfile;
		// wiseDownload first holds the switch value, 1 when enabled and 0 otherwise, and is then
		// reused for the profile type that goes into the pending map.
		int wiseDownload = 0;
		ArrayList profiles;
		int reqId;
		SetUserProfileRequest request;
		if(this.type != WISE_DOWNLOAD_SWITCH_TYPE.UPDATE) {
			if(this.type != WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD) {
				// Any other switch type sends nothing.
				return;
			}
			if(this.enabled) {
				wiseDownload = 1;
			}
			AutoDownloadNewAppUserProfile autoDownloadNewAppUserProfile = new AutoDownloadNewAppUserProfile(wiseDownload);
			// For example, NEW_DOWNLOAD with enabled true encodes an AutoDownloadNewAppUserProfile
			// holding 1 under profile type 3, and the map then gets reqId to 3.
			userProfile = new UserProfile((byte)3, JceUtils.encodeStruct(autoDownloadNewAppUserProfile), 0L);
			wiseDownload = 3;
		} else {
			if(this.enabled) {
				wiseDownload = 1;
			}
			AutoDownloadUserProfile autoDownloadUserProfile = new AutoDownloadUserProfile(wiseDownload);
			// UPDATE uses profile type 1 and maps reqId to 1; when disabled, the encoded profile
			// holds 0.
			userProfile = new UserProfile((byte)1, JceUtils.encodeStruct(autoDownloadUserProfile), 0L);
			wiseDownload = 1;
		}
		profiles = new ArrayList();
		profiles.add(userProfile);
		request = new SetUserProfileRequest();
		request.profiles = profiles;
		reqId = this.engine.sendRequest(request);
		SetUserProfileEngine.getPendingRequests(this.engine).put(reqId, wiseDownload);
	}
}
