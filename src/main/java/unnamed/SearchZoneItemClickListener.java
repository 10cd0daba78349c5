/*
 * Handles a tap on a suggestion row, skipping rapid repeat taps. It looks up the suggest item at
 * the tapped position, then either selects it as an app entry (type 1) or uses the row's keyword
 * text as the search key.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter.SearchSuggestItem;
import com.tencent.assistant.component.SearchZoneComponent;
import com.tencent.assistant.utils.ViewUtils;

public class SearchZoneItemClickListener implements AdapterView.OnItemClickListener {
	final SearchZoneComponent component;
	
	public SearchZoneItemClickListener(SearchZoneComponent searchZone) {
		component = searchZone;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		if(ViewUtils.isRapidClick()) {
			return;
		}
		if(view != null) {
			// A row with no keyword TextView is ignored, even for an app entry, because this check
			// runs before the item's type is read.
			TextView textView = (TextView)view.findViewById(R.id.keyword);
			if(textView != null) {
	            if(SearchZoneComponent.getSuggestAdapter(component) != null) {
                    SearchSuggestItem item = (SearchSuggestItem)SearchZoneComponent.getSuggestAdapter(component).getItem(position);
                    if(item != null) {
                        if(item.type == 1) {
                        	SearchZoneComponent.selectSuggestItem(component, item);
                        } else {
                        	// The search key comes from the text the row displays, not from the
                        	// item's keyword field.
                        	component.setSearchKey(textView.getText().toString());
                        }
                    }
                }
			}
		}
	}
}
