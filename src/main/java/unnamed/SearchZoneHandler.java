/*
 * Handler for the search zone that sends the text of a message with what 0 and a non-null obj to
 * the network through the component. Every other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.component.SearchZoneComponent;

public class SearchZoneHandler extends Handler {
	final SearchZoneComponent component;
	
	public SearchZoneHandler(SearchZoneComponent searchZoneComponent) {
		// Without a Looper argument, the handler binds to the looper of the thread that creates
		// it, so messages are handled on that thread.
		super();
		component = searchZoneComponent;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        switch(msg.what) {
        case 0:
        	Object query = msg.obj;
            if(query != null) {
            	// obj must be a String here, or the cast throws.
            	String textContent = (String)query;
                component.sendRequestToNetwork(textContent);
            }
            break;
        }
	}
}
