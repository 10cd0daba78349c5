/*
 * Applies a search callback to a SearchResultPage. On success, a first page replaces the adapter's
 * items, or shows an error or sends a report when it is empty, and a later page is appended. On
 * failure, a first page shows an error view, and a later page ends the list's refresh and shows a
 * toast. While the page's search-started flag is set, a first-page result sends one statistics
 * report and clears the flag, so the report goes out once per started search.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.widget.Toast;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SearchResultPage;
import com.tencent.assistant.module.callback.HDSearchResultCallback;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;

public class SearchResultReceiver implements HDSearchResultCallback {
	final SearchResultPage resultPage;
	
	public SearchResultReceiver(SearchResultPage searchResultPage) {
		resultPage = searchResultPage;
	}

	@Override
	public void onSearchResultLoaded(int requestId, int errorCode,
			boolean isFirstPage, boolean hasNextPage, ArrayList applicationList) {
		XLog.debug("kevin", "searchResultEngine receive !!! isFirstPage: " + isFirstPage + " errorcode: " + errorCode);
        // 0 is the only success code; any other value takes the error branch at the end.
        if(errorCode == 0) {
            if(isFirstPage) {
                if(applicationList == null || applicationList.size() == 0) {
                	// For an empty first page with an engine present, the engine's error type
                	// chooses the error view and no report is sent; the report below runs only
                	// when there is no engine.
                	if(SearchResultPage.getEngine(resultPage) != null) {
                		SearchResultPage.showError(resultPage, SearchResultPage.getEngine(resultPage).getErrorType());
                    } else if(SearchResultPage.isSearchStarted(resultPage)) {
                    	SearchResultPage.setSearchStarted(resultPage, false);
	            		String keyWordName = resultPage.getSearchKey();
	                    // If a page id is already set, it is reported as it stands; otherwise
	                    // "_1_9" and "_1_11" are stored first, so the report and later reads carry
	                    // them.
	                    if(SearchResultPage.getPageId(resultPage) != null) {
	            			StatisticManager.reportExtended("_1_9", "_1_11", null, null, null,null, "6", SearchResultPage.getPageId(resultPage), SearchResultPage.getSubPageId(resultPage), null, null, null, "2",
	                    			keyWordName);
	            		} else {
	            			SearchResultPage.setPageId(resultPage, "_1_9");
	            			SearchResultPage.setSubPageId(resultPage, "_1_11");
	            			StatisticManager.reportExtended("_1_9", "_1_11", null, null, null,null, "6", SearchResultPage.getPageId(resultPage), SearchResultPage.getSubPageId(resultPage), null, null, null, "2",
	                    			keyWordName);
	            		}
                    }
                } else {
                	// A first page replaces the list: clearItems runs before addItems, then the
                	// list scrolls back to position 0.
                	SearchResultPage.showContent(resultPage, true);
                	if(SearchResultPage.getAdapter(resultPage) != null) {
                		SearchResultPage.getAdapter(resultPage).clearItems();
                		SearchResultPage.getAdapter(resultPage).addItems(applicationList);
                		SearchResultPage.getAdapter(resultPage).notifyDataSetChanged();
                		if(SearchResultPage.getResultListView(resultPage) != null) {
                			SearchResultPage.getResultListView(resultPage).setSelection(0);
                			// hasNextPage tells the list whether a further page can still be
                			// pulled.
                			SearchResultPage.getResultListView(resultPage).onRefreshComplete(hasNextPage);
                		}
                	}
                    // The flag is cleared before the report, so another first-page callback for
                    // the same search does not report again.
                    if(SearchResultPage.isSearchStarted(resultPage)) {
                    	SearchResultPage.setSearchStarted(resultPage, false);
                    	String keyWordName = resultPage.getSearchKey();
                        if(SearchResultPage.getPageId(resultPage) != null) {
                			StatisticManager.reportExtended("_1_9", "_1_10", null, null,null, null, "6", SearchResultPage.getPageId(resultPage), SearchResultPage.getSubPageId(resultPage), null, null, null, "2",
                        			keyWordName);
                		} else {
                			SearchResultPage.setPageId(resultPage, "_1_9");
                			// The non-empty case stores sub page "_1_10", while the empty case
                			// stores "_1_11".
                			SearchResultPage.setSubPageId(resultPage, "_1_10");
                			StatisticManager.reportExtended("_1_9", "_1_10", null, null,null, null, "6", SearchResultPage.getPageId(resultPage), SearchResultPage.getSubPageId(resultPage), null, null, null, "2",
                        			keyWordName);
                		}
                    }
                }
            } else {
            	if(SearchResultPage.getAdapter(resultPage) != null) {
            		// Later pages append to the items already shown, without clearing them first.
            		SearchResultPage.getAdapter(resultPage).addItems(applicationList);
            		SearchResultPage.getAdapter(resultPage).notifyDataSetChanged();
            		if(SearchResultPage.getResultListView(resultPage) != null){
            			SearchResultPage.getResultListView(resultPage).onRefreshComplete(hasNextPage);
            		}
            	}
            }
        } else {
        	if(isFirstPage) {
                // An errorCode of -800 selects error type 3, and every other failure selects type
                // 2.
                if(-800 == errorCode) {
                	SearchResultPage.showError(resultPage, 3);
    			} else {
    				SearchResultPage.showError(resultPage, 2);
    			}
        	} else {
        		// On a failed later page the list's refresh is ended before the toast, using the
        		// hasNextPage value that came with the failure.
        		if(SearchResultPage.getResultListView(resultPage) != null) {
    				SearchResultPage.getResultListView(resultPage).onRefreshComplete(hasNextPage);
    			}
        		// 给出提示
                Toast.makeText(SearchResultPage.getPageContext(resultPage), resultPage.getResources().getString(R.string.singleapp_load_fail) , Toast.LENGTH_SHORT).show();
        	}
        }
		
	}
}
