/*
 * Closes a shown popup when its content view is clicked, unless the click comes within 2000 ms of
 * the show time the factory recorded for the owning PopupShowTask.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tencent.assistant.ui.PopupWindowFactory;

class PopupClickListener implements View.OnClickListener{
   
    final PopupShowTask task;
    final PopupWindow window;
    
    PopupClickListener(final PopupShowTask task, final PopupWindow window) {
        this.task = task;
        this.window = window;
    }
    
	@Override
	public void onClick(View v) {
		// ignore clicks within 2 seconds of the recorded show time
		if (System.currentTimeMillis() - PopupWindowFactory.getLastShowTime(task.factory) >= 2000) {
			// Example: shown at 10000 ms, a click at 11500 is ignored and a click at 12000
			// dismisses the popup.
			window.dismiss();  
		}
	}
	
}
