/*
 * Runnable that removes focus from the search box and hides the soft keyboard for the box's
 * window. Before that, it fetches the InputMethodManager and stores it on the component if none is
 * stored yet.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.qq.AppService.AstApp;
import com.tencent.assistant.component.SearchZoneComponent;

public class SearchZoneHideKeyboardTask implements Runnable {
	final SearchZoneComponent component;
	
	public SearchZoneHideKeyboardTask(SearchZoneComponent searchZone) {
		component = searchZone;
	}

	@Override
	public void run() {
		if(SearchZoneComponent.getInputMethodManager(component) == null) {
			// The manager is cached on the component, so later runs and SearchZoneShowKeyboardTask
			// reuse it.
			SearchZoneComponent.setInputMethodManager(component, ((InputMethodManager)AstApp.getInstanceBlocking().getSystemService(Context.INPUT_METHOD_SERVICE)));
		}
        if(SearchZoneComponent.searchBoxOf(component) != null) {
        	SearchZoneComponent.searchBoxOf(component).clearFocus();
        	// HIDE_NOT_ALWAYS leaves up a keyboard that was shown with SHOW_FORCED.
        	SearchZoneComponent.getInputMethodManager(component).hideSoftInputFromWindow(SearchZoneComponent.searchBoxOf(component).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
	}
}
