/*
 * Passes every click on the attached view straight to the page's reloadData, whatever the view's
 * id.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SearchResultPage;

/**
 * 重新加载
 */
public class SearchResultReloadListener implements View.OnClickListener {
	final SearchResultPage resultPage;
	
	public SearchResultReloadListener(SearchResultPage searchResultPage) {
		resultPage = searchResultPage;
	}

	@Override
	public void onClick(View v) {
		resultPage.reloadData();
	}
}
