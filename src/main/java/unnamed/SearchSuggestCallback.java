/*
 * Builds the suggestion dropdown list from a loaded suggest model and hands it to the component's
 * suggest adapter. The first hot word, if any, becomes one app entry at the top, and keyword
 * suggestions fill the rest up to ten entries in total.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter.SearchSuggestItem;
import com.tencent.assistant.activity.fragment.model.HDSearchSuggestModel;
import com.tencent.assistant.component.SearchZoneComponent;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.callback.HDSearchSuggestCallback;

import java.util.ArrayList;

public class SearchSuggestCallback implements
		HDSearchSuggestCallback {
	final SearchZoneComponent component;
	
	public SearchSuggestCallback(SearchZoneComponent searchZone) {
		component = searchZone;
	}

	@Override
	public void onSuggestLoaded(int seq, HDSearchSuggestModel suggestModel) {
        // A null model or a missing adapter leaves the current suggestions unchanged.
        if(suggestModel != null && SearchZoneComponent.getSuggestAdapter(component) != null)            
        {
	        //将第一个应用放在首位
        	ArrayList list = new ArrayList();
	        ArrayList hotWords = suggestModel.hotWords;
	        if(hotWords != null && hotWords.size() > 0) {
    			SearchSuggestItem item = new SearchSuggestItem();
    			// Type 1 marks an app entry; SearchZoneItemClickListener selects type-1 items as
    			// apps and treats any other type as a keyword.
    			item.type = 1;
    			item.appModel = ((SimpleAppModel)hotWords.get(0));
    			list.add(item);
            }
    		int suggestSize = suggestModel.suggestions != null ? suggestModel.suggestions.size() : 0;
    		// Example: with a hot word, maxCount is 9, so 15 suggestions give 1 app plus 9
    		// keywords; without one, the first 10 keywords are used.
    		int maxCount = 10 - list.size();
    		int j = 0;
    		int i = 0;
    		// i and j always move together, so the loop stops at whichever comes first,
    		// suggestSize or maxCount.
    		for(; i < suggestSize && j < maxCount; i++, j++) {
    			SearchSuggestItem item = new SearchSuggestItem();
    			item.type = 0;
    			item.keyword = ((String)suggestModel.suggestions.get(i));
                list.add(item);
    		}
            SearchZoneComponent.getSuggestAdapter(component).updateItems(list);
        }
	}
}
