/*
 * Handles pull-to-refresh on the category list by asking the view's app engine to reload. The
 * refresh state is not consulted, and if there is no engine nothing happens.
 */
package unnamed;

import com.tencent.assistant.component.CategoryComponentView;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class CategoryRefreshListener implements ITXRefreshListViewListener
{

	CategoryComponentView view;

	public CategoryRefreshListener(CategoryComponentView categoryComponentView)
	{
		this.view = categoryComponentView;
	}

	@Override
	public void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState refreshState)
	{
		if (CategoryComponentView.getAppEngine(this.view) != null)
			CategoryComponentView.getAppEngine(this.view).refresh();
	}

}
