/*
 * Keeps a CategoryAppListAdapter's list height in step with its data: each change notification
 * recomputes the height, while invalidation only runs the base behavior.
 */
package unnamed;

import android.database.DataSetObserver;

import com.tencent.assistant.category.CategoryAppListAdapter;

public class CategoryAppDataObserver extends DataSetObserver {
    final CategoryAppListAdapter adapter;

    public CategoryAppDataObserver(CategoryAppListAdapter categoryAppListAdapter) {
        this.adapter = categoryAppListAdapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        CategoryAppListAdapter.updateListHeightOf(this.adapter);
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
    }
}
