/*
 * Delivers one ViewInvalidateMessage to its own target handler when it has one, and otherwise to
 * the invalidater. In both cases it then asks the invalidater to drain its pending messages.
 */
package unnamed;

import com.tencent.assistant.component.invalidater.CommonViewInvalidater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;

public class MessageDispatchRunnable implements Runnable {
	 final CommonViewInvalidater invalidater;
	   final ViewInvalidateMessage message;

	   public MessageDispatchRunnable(CommonViewInvalidater invalidater, ViewInvalidateMessage message) {
	      this.invalidater = invalidater;
	      this.message = message;
	   }

	   public void run() {
	      if(this.message.target != null) {
	         this.message.target.handleMessage(this.message);
	      } else {
	         this.invalidater.handleMessage(this.message);
	      }

	      this.invalidater.drainPendingMessages();
	   }
	}
