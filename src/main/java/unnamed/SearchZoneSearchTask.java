/*
 * Runnable that asks the search activity to search for the stored keyword and, if the keyword is
 * non-empty, reports the search under "_1_9" and "_2_22".
 */
package unnamed;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SearchZoneComponent;

public class SearchZoneSearchTask implements Runnable {
	final String keyword;
	final SearchZoneComponent component;
	
	public SearchZoneSearchTask(SearchZoneComponent searchZone, String s) {
		component = searchZone;
		keyword = s;
	}

	@Override
	public void run() {
		if(component.searchActivity != null){
			component.searchActivity.searchFor(keyword);
			// The search is still requested for a null or empty keyword; only the report is
			// skipped.
			if(keyword != null && keyword.length() > 0) {
				StatisticManager.reportSevenFields("_1_9", "_2_22", null, keyword, null, null, "8");
            }
		}
	}
}
