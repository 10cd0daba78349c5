package unnamed;

import android.widget.Filter;

import com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter;

import java.util.ArrayList;

public class SearchSuggestFilter extends Filter {
	final SearchSuggestAdapter adapter;

	private SearchSuggestFilter(SearchSuggestAdapter searchsuggestadapter1) {
		super();
		adapter = searchsuggestadapter1;
	}

	public SearchSuggestFilter(SearchSuggestAdapter searchsuggestadapter1, SearchSuggestClickListener searchsuggestclicklistener) {
		this(searchsuggestadapter1);
	}

	@Override
	protected android.widget.Filter.FilterResults performFiltering(CharSequence charsequence) {
		android.widget.Filter.FilterResults filterresults = new android.widget.Filter.FilterResults();
		// A null item list is replaced by an empty one under the adapter lock, so both branches
		// below can read its size.
		if (SearchSuggestAdapter.getItems(adapter) == null) {
			synchronized (SearchSuggestAdapter.getLock(adapter)) {
				SearchSuggestAdapter.setItems(adapter, new ArrayList());
			}
		}
		if (charsequence == null || charsequence.length() == 0) {
			synchronized (SearchSuggestAdapter.getLock(adapter)) {
				// An empty or null query returns a copy of all items, taken under the lock.
				ArrayList arraylist = new ArrayList(SearchSuggestAdapter.getItems(adapter));
				filterresults.values = arraylist;
				filterresults.count = arraylist.size();
			}
		} else {
			// Matching ignores case through default-locale lowercasing. For example, the query
			// "ab" keeps "Abc" by prefix and "xb" because 'b' occurs in it.
			String s = charsequence.toString().toLowerCase();
			ArrayList arraylist1 = SearchSuggestAdapter.getItems(adapter);
			int i = arraylist1.size();

			ArrayList arraylist3 = new ArrayList(i);
			for (int j = 0; j < i; j++) {
				com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter.SearchSuggestItem
				searchsuggestitem = (com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter.SearchSuggestItem) arraylist1
						.get(j);
				// Prefix match first; otherwise match if any character of the query occurs in the text
				String s1;
				// Type 1 items match on the app name, all others on the keyword; a null text never
				// matches.
				if (searchsuggestitem.type == 1) {
					s1 = searchsuggestitem.appModel.name;
				} else {
					s1 = searchsuggestitem.keyword;
				}
				if (s1 != null) {
					String s2 = s1.toString().toLowerCase();
					if (s2.startsWith(s)) {
						arraylist3.add(searchsuggestitem);
						continue;
					}
					int k = s.length();
					for (int l = 0; l < k; l++) {
						char c = s.charAt(l);

						String s3 = new String(new char[] { c });
						if (s1.contains(s3) || s2.contains(s3)) {
							arraylist3.add(searchsuggestitem);
							break;
						}
					}
				}
			}
			filterresults.values = arraylist3;
			filterresults.count = arraylist3.size();
		}
		return filterresults;
	}

	@Override
	protected void publishResults(CharSequence charsequence,
			android.widget.Filter.FilterResults filterresults) {
		// An empty result leaves the current items unchanged, so a query that matches nothing does
		// not clear the list.
		if (filterresults.count > 0) {
			synchronized (SearchSuggestAdapter.getLock(adapter)) {
				// The filtered list replaces the adapter's items, so the next filtering starts
				// from this subset.
				SearchSuggestAdapter.setItems(adapter, (ArrayList) filterresults.values);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
