/*
 * Runnable that shows the soft keyboard for the search box. On first use it fetches the
 * InputMethodManager and caches it on the component.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.qq.AppService.AstApp;
import com.tencent.assistant.component.SearchZoneComponent;

public class SearchZoneShowKeyboardTask implements Runnable {
	final SearchZoneComponent component;
	
	public SearchZoneShowKeyboardTask(SearchZoneComponent searchZone) {
		component = searchZone;
	}

	@Override
	public void run() {
		if(SearchZoneComponent.getInputMethodManager(component) == null) {
			SearchZoneComponent.setInputMethodManager(component, ((InputMethodManager)AstApp.getInstanceBlocking().getSystemService(Context.INPUT_METHOD_SERVICE)));
		}
        // SHOW_IMPLICIT marks this as a request that the user did not make directly.
        SearchZoneComponent.getInputMethodManager(component).showSoftInput(SearchZoneComponent.searchBoxOf(component), InputMethodManager.SHOW_IMPLICIT);
	}

}
