/*
 * Handles a click on a category item. The CategoryDetail stored in the view's tag goes to the
 * adapter's event callback, and when the adapter has a first-level statistics value the click is
 * also reported. Game and app views report under different display names and slot prefixes.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.category.CategoryListAdapter;
import com.tencent.assistant.category.CategoryViewType;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.jce.CategoryDetail;

public class CategoryItemClickListener implements View.OnClickListener {
    final CategoryListAdapter adapter;

    public CategoryItemClickListener(CategoryListAdapter categoryListAdapter) {
        this.adapter = categoryListAdapter;
    }

    @Override
    public void onClick(View view) {
        String displayName;
        CategoryDetail categoryDetail = (CategoryDetail) view.getTag();
        // With a callback but no tag, the callback still receives a null click; with no callback,
        // nothing happens and nothing is reported.
        if (categoryDetail == null || CategoryListAdapter.getEventCallback(this.adapter) == null) {
            if (CategoryListAdapter.getEventCallback(this.adapter) != null) {
                CategoryListAdapter.getEventCallback(this.adapter).onCategoryClick((CategoryDetail) null);
            }
            return;
        }
        CategoryListAdapter.getEventCallback(this.adapter).onCategoryClick(categoryDetail);
        // Reporting is skipped unless the first-level value is set, although the callback has
        // already been notified.
        if (CategoryListAdapter.getFirstLevel(this.adapter) != null) {
            String categoryName = categoryDetail.categoryName;
            String allLabel = view.getContext().getString(R.string.category_all);
            // the generic "all" entry is reported under a game- or app-specific label
            if (categoryName == null || !categoryName.equals(allLabel)) {
                displayName = categoryName;
            } else if (CategoryListAdapter.getViewType(this.adapter) == CategoryViewType.Game) {
                displayName = view.getContext().getString(R.string.category_display_all_games);
            } else {
                displayName = view.getContext().getString(R.string.category_display_all_apps);
            }
            // The slot is the display name prefixed by view kind. For example, a game view
            // clicking a category named Puzzle gives gameCategory-Puzzle.
            String statSlot = CategoryListAdapter.getViewType(this.adapter) == CategoryViewType.Game ? "gameCategory-" + displayName : "appCategory-" + displayName;
            StatisticManager.reportDetailed(CategoryListAdapter.getFirstLevel(this.adapter), displayName, null, null, null, null, "2", CategoryListAdapter.getPath1(this.adapter), CategoryListAdapter.getPath2(this.adapter), CategoryListAdapter.getPath3(this.adapter), CategoryListAdapter.getPath4(this.adapter), statSlot, "1");
        }
    }
}
