/*
 * Receives loaded category lists and keeps the view's category details and both adapters in step.
 * The view type picks which list is stored. Each adapter is then rebuilt only if its item count
 * differs from the stored details.
 */
package unnamed;

import com.tencent.assistant.category.CategoryViewType;
import com.tencent.assistant.component.CategoryComponentView;
import com.tencent.assistant.module.callback.CategoryEngineCallback;
import com.tencent.assistant.utils.XLog;

import java.util.List;

public class CategoryLoadCallback implements CategoryEngineCallback
{
	
	CategoryComponentView view;

	public CategoryLoadCallback(CategoryComponentView categoryComponentView)
	{
		this.view = categoryComponentView;
	}

	@Override
	public void onCategoriesLoaded(int callbackType, int errorCode, List primary, List app, List other)
	{
		if (errorCode == 0) {
			// The App view type stores the app list; every other type stores the other list.
			if (CategoryComponentView.getViewType(this.view) == CategoryViewType.App)
				CategoryComponentView.setCategoryDetails(this.view, app);
			else {
				CategoryComponentView.setCategoryDetails(this.view, other);
			}

			// A rebuild happens only on a size mismatch, so equal counts keep old items even if
			// the contents changed. For example, adapter 10 and details 12 leads to clear, add 12
			// and notify, then a header refresh.
			if ((CategoryComponentView.getCategoryAdapter(this.view) != null) && (CategoryComponentView.getCategoryDetails(this.view) != null) && (CategoryComponentView.getCategoryAdapter(this.view).getDataCount() != CategoryComponentView.getCategoryDetails(this.view).size())) {
				CategoryComponentView.getCategoryAdapter(this.view).clearItems();
				CategoryComponentView.getCategoryAdapter(this.view).addItems(CategoryComponentView.getCategoryDetails(this.view));
				CategoryComponentView.getCategoryAdapter(this.view).notifyDataSetChanged();
				CategoryComponentView.refreshHeaderOf(this.view);
			}

			// The wrap list adapter is synced the same way, independently of the first adapter,
			// and its rebuild does not refresh the header.
			if ((CategoryComponentView.getWrapListAdapter(this.view) != null) && (CategoryComponentView.getCategoryDetails(this.view) != null) && (CategoryComponentView.getWrapListAdapter(this.view).getDataCount() != CategoryComponentView.getCategoryDetails(this.view).size())) {
				CategoryComponentView.getWrapListAdapter(this.view).clearItems();
				CategoryComponentView.getWrapListAdapter(this.view).addItems(CategoryComponentView.getCategoryDetails(this.view));
				CategoryComponentView.getWrapListAdapter(this.view).notifyDataSetChanged();
			}
		} else {
			// On error, the stored details and both adapters keep their previous contents; the
			// failure is only logged.
			XLog.error("onCategoryListLoadFinished with error=" + errorCode);
		}
	}

}
