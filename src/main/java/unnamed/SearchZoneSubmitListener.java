/*
 * Handles the search submit button, skipping rapid repeat clicks and returning when the box or
 * context is missing. It picks the text to search, and for non-empty text it reports the click,
 * hides the keyboard and triggers the suggest flow.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SearchZoneComponent;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class SearchZoneSubmitListener extends OnTMAParamClickListener{
	final SearchZoneComponent component;
	
	public SearchZoneSubmitListener(SearchZoneComponent searchZone) {
		super();
		component = searchZone;
	}

	@Override
	public void onTMAClick(View v) {
		if(ViewUtils.isRapidClick()) {
			return;
		}
        if(SearchZoneComponent.searchBoxOf(component) == null || SearchZoneComponent.getComponentContext(component) == null){
            return;
        }
        
        String content = null;
        // When both a hint and cached text exist, the cached text is put into the box and both
        // fields are set to "", so the next submit reads the box instead. Example: with a hint and
        // cached text "abc", the box shows "abc" and content is "abc".
        if(!TextUtils.isEmpty(SearchZoneComponent.getHintContent(component)) && !TextUtils.isEmpty(SearchZoneComponent.getTextContent(component))) {
        	String reportName = SearchZoneComponent.getTextContent(component);
        	SearchZoneComponent.searchBoxOf(component).setText(SearchZoneComponent.getTextContent(component));
        	SearchZoneComponent.setHintContent(component, "");
        	SearchZoneComponent.setTextContent(component, "");
        	content = reportName;
        } else {
        	content = SearchZoneComponent.searchBoxOf(component).getText().toString();
        }
        
        // If both the cached text and the box are empty, nothing happens: no report is sent and
        // the keyboard stays up.
        if(!TextUtils.isEmpty(content)) {
            StatisticManager.reportDetailed("_1_9", "_2_21", null, null, null, null, "3",
                    "_1_9", "_2_21", null, null, null, "1");
            component.hideKeyboard(0);
            SearchZoneComponent.triggerSuggest(component);
        }
	}
}
