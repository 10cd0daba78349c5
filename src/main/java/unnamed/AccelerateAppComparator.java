/*
 * Orders MobileAccelerateAppInfo items by total size, largest first, and keeps the
 * AccelerateAdapter it was built with.
 */
package unnamed;

import com.tordabex.accelerate.adpter.AccelerateAdapter;
import com.tordabex.accelerate.models.MobileAccelerateAppInfo;

import java.util.Comparator;

public class AccelerateAppComparator implements Comparator {

	final AccelerateAdapter adapter;
	
	public AccelerateAppComparator(final AccelerateAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareInfos((MobileAccelerateAppInfo)o1,(MobileAccelerateAppInfo)o2);
	}

	public int compareInfos(MobileAccelerateAppInfo info1,MobileAccelerateAppInfo info2) {
		int result = 0;
		
		// The size difference is negated to get the order: sizes 300 and 100 give -200, so the
		// larger item sorts first. The long difference is cast to int before it is negated.
		result = result - (int)(info1.getTotalSize()-info2.getTotalSize());
			
		return result;
	}
}
