package unnamed;

import com.tencent.assistant.activity.fragment.adapter.HomeAdapter;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;

import java.util.Comparator;

public class HomeGroupComparator implements Comparator {
	
	final HomeAdapter adapter;
	
	public HomeGroupComparator(HomeAdapter adapter2) {
		this.adapter = adapter2;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareByPosition((HomeGroupInfo) o1, (HomeGroupInfo) o2);
	}

	/**
	 * Sorts groups by ascending type. Both arguments must be HomeGroupInfo, or a
	 * ClassCastException is thrown.
	 */
	public int compareByPosition(HomeGroupInfo obj1, HomeGroupInfo obj2) {
		return obj1.type - obj2.type;
	}
}
