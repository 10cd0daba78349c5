/*
 * Scroll listener for the search result list that only hands each event to ListViewScrollListener.
 * The stored page reference is not read by either method.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.component.SearchResultPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class SearchResultScrollListener extends ListViewScrollListener{
	final SearchResultPage resultPage;
	
	public SearchResultScrollListener(SearchResultPage searchResultPage) {
		super();
		resultPage = searchResultPage;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		super.onScrollStateChanged(absListView, scrollState);
	};

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int i, int j) {
		super.onScroll(absListView, firstVisibleItem, i, j);
        
	};
}
