package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.category.CategoryIndexView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

/**
 * Holds the index's card updates while the list flings, and loads more once the last row shows.
 */
public class CategoryScrollListener extends ListViewScrollListener {

    final CategoryIndexView view;

    public CategoryScrollListener(CategoryIndexView view) {
        this.view = view;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            CategoryIndexView.accessLoadData(this.view, false);
        }
    }
}
