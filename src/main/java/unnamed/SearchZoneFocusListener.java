/*
 * Hides the soft keyboard through component.hideKeyboard when the search box loses focus; gaining
 * focus does nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SearchZoneComponent;

public class SearchZoneFocusListener implements View.OnFocusChangeListener {
	final SearchZoneComponent component;
	
	public SearchZoneFocusListener(SearchZoneComponent searchZone) {
		component = searchZone;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus) {
			component.hideKeyboard(0);
		}
	}
}
