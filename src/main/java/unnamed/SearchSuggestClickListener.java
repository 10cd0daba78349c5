/*
 * Click handler for one search suggestion; it hands the item's app model to
 * AppAction.handleAppAction with the adapter's context, false, and fixed statistics path tokens.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter;
import com.tencent.assistant.appmgrlocal.AppAction;

public class SearchSuggestClickListener implements android.view.View.OnClickListener {

	final SearchSuggestAdapter adapter;
	final SearchSuggestAdapter.SearchSuggestItem item;

	public SearchSuggestClickListener(SearchSuggestAdapter suggestAdapter,
			SearchSuggestAdapter.SearchSuggestItem suggestItem) {
		adapter = suggestAdapter;
		item = suggestItem;
	}

	@Override
	public void onClick(View view) {
		// The same two tokens appear twice, once in each group of path arguments, and the nulls
		// fill the unused slots.
		AppAction.handleAppAction(this.item.appModel,
				SearchSuggestAdapter.getContext(this.adapter), false, null,
				"_1_9", "_2_23", null,null,
				"_1_9", "_2_23", null,null,null);
	}

}
