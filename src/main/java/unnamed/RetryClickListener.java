/*
 * Click handler that hides the index content first and then asks the index view to load its data
 * again.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.category.CategoryIndexView;

/**
 * The error page's retry: loads the index again.
 */
public class RetryClickListener implements View.OnClickListener {

    final CategoryIndexView view;

    public RetryClickListener(CategoryIndexView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Content is hidden before the load starts, so old rows are not visible while it runs; the
        // true flag is passed unchanged to accessLoadData.
        CategoryIndexView.accessSetContentVisible(this.view, false);
        CategoryIndexView.accessLoadData(this.view, true);
    }
}
