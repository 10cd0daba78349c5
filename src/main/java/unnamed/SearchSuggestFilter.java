/*
 * Filter for the suggestion adapter. performFiltering, which Filter runs off the UI thread, builds
 * a list of matches from the adapter's current items. publishResults, which runs on the UI thread,
 * stores that list as the adapter's items and notifies the adapter.
 */
package unnamed;

import android.widget.Filter;

import com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter;

import java.util.ArrayList;

public class SearchSuggestFilter extends Filter {
	final SearchSuggestAdapter adapter;

	private SearchSuggestFilter(SearchSuggestAdapter suggestAdapter) {
		super();
		adapter = suggestAdapter;
	}

	/**
	 * The second argument is unused; it only selects this public constructor.
	 */
	public SearchSuggestFilter(SearchSuggestAdapter suggestAdapter, SearchSuggestClickListener ignored) {
		this(suggestAdapter);
	}

	@Override
	protected android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {
		android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
		// A null list is replaced by an empty one, so the size and copy calls below cannot fail.
		if (SearchSuggestAdapter.getItems(adapter) == null) {
			synchronized (SearchSuggestAdapter.getLock(adapter)) {
				SearchSuggestAdapter.setItems(adapter, new ArrayList());
			}
		}
		if (constraint == null || constraint.length() == 0) {
			synchronized (SearchSuggestAdapter.getLock(adapter)) {
				// An empty or null query returns a copy of every item, not the list itself.
				ArrayList allItems = new ArrayList(SearchSuggestAdapter.getItems(adapter));
				results.values = allItems;
				results.count = allItems.size();
			}
		} else {
			String query = constraint.toString().toLowerCase();
			ArrayList items = SearchSuggestAdapter.getItems(adapter);
			int i = items.size();

			ArrayList matches = new ArrayList(i);
			for (int j = 0; j < i; j++) {
				com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter.SearchSuggestItem
				suggestItem = (com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter.SearchSuggestItem) items
						.get(j);
				// Prefix match first; otherwise match if any character of the query occurs in the text
				String text;
				// Type 1 items match on their app model's name and all others on their keyword.
				// Items whose text is null never match.
				if (suggestItem.type == 1) {
					text = suggestItem.appModel.name;
				} else {
					text = suggestItem.keyword;
				}
				if (text != null) {
					String lowerText = text.toString().toLowerCase();
					if (lowerText.startsWith(query)) {
						matches.add(suggestItem);
						continue;
					}
					int k = query.length();
					// Example: the query "ab" against the text "Cab" fails the prefix test, but
					// 'a' occurs in "cab", so the item matches.
					for (int l = 0; l < k; l++) {
						char c = query.charAt(l);

						String charText = new String(new char[] { c });
						if (text.contains(charText) || lowerText.contains(charText)) {
							matches.add(suggestItem);
							break;
						}
					}
				}
			}
			results.values = matches;
			results.count = matches.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			android.widget.Filter.FilterResults results) {
		// A result with no matches is not published, so the adapter keeps showing its previous
		// items.
		if (results.count > 0) {
			synchronized (SearchSuggestAdapter.getLock(adapter)) {
				SearchSuggestAdapter.setItems(adapter, (ArrayList) results.values);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
