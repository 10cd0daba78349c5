/*
 * On every touch event on the search box, lets the component handle the text change and does not
 * consume the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.assistant.component.SearchZoneComponent;

public class SearchZoneTouchListener implements View.OnTouchListener{
	final SearchZoneComponent component;
	
	public SearchZoneTouchListener(SearchZoneComponent searchZone) {
		component = searchZone;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		component.handleTextChange();
        // Returning false lets the box's own touch handling, such as focus and cursor placement,
        // still run.
        return false;
	}
}
