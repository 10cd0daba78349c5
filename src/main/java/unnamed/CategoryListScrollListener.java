/*
 * Reacts to scrolling of the category app list. Starting a drag hides the category list, and each
 * scroll update shows or hides the back-to-top button from the first visible position and logs the
 * positions. Both methods also run the base listener's handling.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.assistant.component.CategoryComponentView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.utils.XLog;

public class CategoryListScrollListener extends ListViewScrollListener
{

	CategoryComponentView view;

	public CategoryListScrollListener(CategoryComponentView categoryComponentView)
	{
		this.view = categoryComponentView;
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState)
	{
		// State 1 is SCROLL_STATE_TOUCH_SCROLL, so the category list is hidden as soon as the user
		// starts dragging, before the base handling runs.
		if (scrollState == 1) {
			this.view.ShowCategoryList(false, true);
		}
		super.onScrollStateChanged(listView, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// Back-to-top appears from position index 5 onward: firstVisibleItem 5 shows it, and 4
		// hides it.
		if (firstVisibleItem >= 5)
			CategoryComponentView.getBackToTopButton(this.view).setVisibility(View.VISIBLE);
		else {
			CategoryComponentView.getBackToTopButton(this.view).setVisibility(View.GONE);
		}
		XLog.debug("Category", "firstVisibleItem = " + firstVisibleItem + " visibleItemCount = " + visibleItemCount + " totalItemCount = " + totalItemCount);
	}

}
