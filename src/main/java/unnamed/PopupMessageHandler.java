/*
 * Message handler that closes all popup activities when it receives message code 10086 and ignores
 * every other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.activity.PopupActivityBase;

public final class PopupMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10086: {
				PopupActivityBase.finishAllPopups();
			}	
		}
	}
}
