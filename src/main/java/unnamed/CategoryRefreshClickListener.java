/*
 * When the retry control is clicked, reloads the categories and refreshes the view, but only if
 * the category view exists and reports that it needs a refresh.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppCategoryActivity;
import com.tencent.assistant.module.CategoryEngine;

public class CategoryRefreshClickListener implements View.OnClickListener {

    final AppCategoryActivity activity;

    public CategoryRefreshClickListener(AppCategoryActivity appCategoryActivity) {
        this.activity = appCategoryActivity;
    }

    @Override
    public void onClick(View view) {
        if (AppCategoryActivity.getCategoryView(this.activity) != null && AppCategoryActivity.getCategoryView(this.activity).needRefresh()) {
            CategoryEngine.getInstance().loadCategories();
            AppCategoryActivity.getCategoryView(this.activity).refreshData();
        }
    }
}
