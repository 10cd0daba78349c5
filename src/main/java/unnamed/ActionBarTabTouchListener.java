/*
 * Passes a touch-down on an action bar tab to the bar's tab event listener, with the tab's
 * position taken from the view's tag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.assistant.component.TXActionBar;

public class ActionBarTabTouchListener implements View.OnTouchListener {
	final TXActionBar actionBar;
	
	public ActionBarTabTouchListener(TXActionBar txActionBar) {
		actionBar = txActionBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The tag must hold an Integer, or the cast throws.
            Integer position = (Integer) v.getTag();
            if(TXActionBar.getTabEventListener(actionBar) != null) {
            	TXActionBar.getTabEventListener(actionBar).onTabClick(position);
            }
        }
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
