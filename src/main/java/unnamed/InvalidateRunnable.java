/*
 * Builds a ViewInvalidateMessage from the stored what code with null for the other arguments. If
 * the invalidater is ready, the message is handled at once and the pending messages are drained;
 * otherwise it is appended to the invalidater's pending list.
 */
package unnamed;

import com.tencent.assistant.component.invalidater.CommonViewInvalidater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;

public class InvalidateRunnable implements Runnable {
	   final CommonViewInvalidater invalidater;
	   final int what;

	   public InvalidateRunnable(CommonViewInvalidater invalidater, int what) {
	      this.invalidater = invalidater;
	      this.what = what;
	   }

	   public void run() {
	      ViewInvalidateMessage message = new ViewInvalidateMessage(this.what, null, null);
	      if(this.invalidater.isReady()) {
	         this.invalidater.handleMessage(message);
	         this.invalidater.drainPendingMessages();
	      } else {
	         CommonViewInvalidater.getPendingMessages(this.invalidater).add(message);
	      }

	   }
	}
