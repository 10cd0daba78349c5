/*
 * Runnable that passes one intent to the phone status receiver's handleStatusChange, so the
 * handling runs on whichever thread executes it.
 */
package unnamed;

import android.content.Intent;

import com.tencent.assistant.receiver.PhoneStatusReceiver;

public class PhoneStatusTask implements Runnable {

	public PhoneStatusTask(PhoneStatusReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}


	@Override
	public void run() {
		this.receiver.handleStatusChange(this.intent);
	}
	
	final PhoneStatusReceiver receiver;
	final Intent intent;
}
