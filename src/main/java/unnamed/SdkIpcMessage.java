/*
 * Holds one IPC message, an action id as key and its byte payload, along with the broadcaster
 * passed in.
 */
package unnamed;

import com.tencent.assistant.sdk.SDKIPCBroadcaster;

public class SdkIpcMessage {
	public SdkIpcMessage(SDKIPCBroadcaster broadcaster, String actionId,
			byte[] data) {
		this.broadcaster = broadcaster;
		this.key = actionId;
		this.payload = data;
	}


	final SDKIPCBroadcaster broadcaster;
	public String key;
	public byte[] payload;
}
