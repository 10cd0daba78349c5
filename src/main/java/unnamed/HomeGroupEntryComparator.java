/*
 * Orders Map entries keyed by HomeGroupInfo by ascending group type, so sorting the entries puts
 * lower type numbers first.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.adapter.HomeAdapter;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;

import java.util.Comparator;
import java.util.Map;

public class HomeGroupEntryComparator implements Comparator {

	final HomeAdapter adapter;

	public HomeGroupEntryComparator(HomeAdapter homeAdapter) {
		adapter = homeAdapter;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareGroupOrder((Map.Entry) o1, (Map.Entry) o2);
	}

	public int compareGroupOrder(Map.Entry entry, Map.Entry entry1) {
		// Returns the difference of the types: types 4 and 9 give -5, which puts 4 first, and
		// equal types give 0. Entries of any other shape throw ClassCastException.
		return ((HomeGroupInfo) entry.getKey()).type - ((HomeGroupInfo) entry1.getKey()).type;
	}

}
