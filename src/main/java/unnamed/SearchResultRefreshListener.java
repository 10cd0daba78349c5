/*
 * Loads the next page of search results when the refresh list view reports a pull from its end.
 * Refreshes from any other scroll state are ignored.
 */
package unnamed;

import com.tencent.assistant.component.SearchResultPage;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase.ScrollState;

public class SearchResultRefreshListener implements ITXRefreshListViewListener {
	final SearchResultPage resultPage;
	
	public SearchResultRefreshListener(SearchResultPage searchResultPage) {
		resultPage = searchResultPage;
	}

	@Override
	public void onTXRefreshListViewRefresh(ScrollState scrollState) {
        if(ScrollState.ScrollState_FromEnd == scrollState) {//加载下一页
        	if(SearchResultPage.getEngine(resultPage) != null) {
	        	// When the page holds no engine, the pull is dropped and nothing is loaded.
	        	SearchResultPage.getEngine(resultPage).loadNextPage();
        	}
        }
	}
}
