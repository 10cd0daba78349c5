/*
 * Handles the search box's clear button. It drops any hint and any cached text content. When the
 * box holds text, it also empties the box, closes its dropdown, hides the clear button, marks the
 * dropdown as not shown and asks the search activity to show its search input.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tencent.assistant.component.SearchZoneComponent;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;

public class SearchZoneClearListener extends OnTMAParamClickListener{
	final SearchZoneComponent component;
	
	public SearchZoneClearListener(SearchZoneComponent searchZone) {
		super();
		component = searchZone;
	}

	@Override
	public void onTMAClick(View v) {
		//如果之前有提示文字，需要先清空
		if(! TextUtils.isEmpty(SearchZoneComponent.getHintContent(component))) {
			// The hint is removed from the box as well as from the stored field, so the old hint
			// is not left on screen.
			SearchZoneComponent.searchBoxOf(component).setHint("");
			SearchZoneComponent.setHintContent(component, ((String)null));
		}
        //清空TextContent缓存
		if(! TextUtils.isEmpty(SearchZoneComponent.getTextContent(component))) {
			// SearchZoneSubmitListener copies this cached text into the box when a hint is also
			// set, so clearing it here stops a later submit from bringing it back.
			SearchZoneComponent.setTextContent(component, ((String)null));
		}
        //如果搜索框里面有文字，那么执行清空操作
		if(! TextUtils.isEmpty(SearchZoneComponent.searchBoxOf(component).getText().toString())) {
			if(SearchZoneComponent.searchBoxOf(component) != null) {
    			SearchZoneComponent.searchBoxOf(component).dismissDropDown();
    			SearchZoneComponent.searchBoxOf(component).setText("");
    		}
    		if(SearchZoneComponent.getClearButton(component) != null) {
    			SearchZoneComponent.getClearButton(component).setVisibility(View.GONE);
    		}
    		// The dropdown flag is reset even when there was no clear button to hide.
    		SearchZoneComponent.setDropDownShown(component, false);
    		if(component.searchActivity != null){
    			component.searchActivity.showSearchInput();
    		}
		}
	}
}
