/*
 * Remote SDK action callback stub that forwards each result byte array unchanged to the client's
 * onDataReceived.
 */
package unnamed;

import com.tencent.assistant.sdk.SDKClient;
import com.tencent.assistant.sdk.remote.SDKActionCallback;

public class SdkActionCallback extends SDKActionCallback.Stub {

	final SDKClient client;

	public SdkActionCallback(SDKClient client) {
		this.client = client;
	}

	@Override
	public void onActionResult(byte[] msg) {
		this.client.onDataReceived(msg);
	}
}
