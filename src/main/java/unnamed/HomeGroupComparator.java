/*
 * Sorts HomeGroupInfo items by ascending type through an untyped Comparator that casts both
 * arguments. The adapter is stored but not consulted.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.adapter.HomeAdapter;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;

import java.util.Comparator;

public class HomeGroupComparator implements Comparator {
	
	final HomeAdapter adapter;
	
	public HomeGroupComparator(HomeAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareByType((HomeGroupInfo) o1, (HomeGroupInfo) o2);
	}

	public int compareByType(HomeGroupInfo group1, HomeGroupInfo group2) {
		// For example, types 2 and 5 give -3, placing type 2 first; equal types return 0.
		return group1.type - group2.type;
	}
}
