/*
 * Applies CategoryIndexEngine results to the index view's adapter through the view's access
 * methods. The banner map goes straight in, and list loads and refreshes share deliver, which
 * clears the loading flag before it fills the adapter, retries or shows the error page.
 */
package unnamed;

import com.tencent.assistant.category.CategoryIndexAdapter;
import com.tencent.assistant.category.CategoryIndexView;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Puts what CategoryIndexEngine loads into the index: banners by their id, and the header (1),
 * middle (2) and content (3) groups. A failed load is retried while retries remain, then the
 * error page shows (no network: 3, else 2).
 */
public class CategoryEngineCallback implements CategoryIndexEngineCallback {

    final CategoryIndexView view;

    public CategoryEngineCallback(CategoryIndexView view) {
        this.view = view;
    }

    @Override
    public void onCategoryIndexMapLoaded(int seq, int errorCode, Map categoryMap) {
        CategoryIndexAdapter adapter = CategoryIndexView.accessAdapter(this.view);
        // An error, a missing adapter or a null map drops the whole map; entries with a
        // non-Integer key or a non-List value are skipped one by one.
        if (errorCode != 0 || adapter == null || categoryMap == null) {
            return;
        }
        for (Iterator it = categoryMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() instanceof Integer && entry.getValue() instanceof List) {
                adapter.putBannerList(((Integer) entry.getKey()).intValue(), (List) entry.getValue());
            }
        }
    }

    @Override
    public void onCategoryIndexLoaded(int seq, int errorCode, int listType, List list) {
        deliver(errorCode, listType, list);
    }

    @Override
    public void onCategoryIndexRefreshed(int seq, int errorCode, int listType, List list) {
        deliver(errorCode, listType, list);
    }

    private void deliver(int errorCode, int listType, List list) {
        CategoryIndexAdapter adapter = CategoryIndexView.accessAdapter(this.view);
        CategoryIndexView.accessSetLoading(this.view, false);
        // A successful but empty list keeps the adapter's current rows and still makes the content
        // visible.
        if (errorCode == 0) {
            if (adapter != null && list != null && list.size() > 0) {
                adapter.setDataList(listType, list);
            }
            CategoryIndexView.accessSetContentVisible(this.view, true);
        } else if (CategoryIndexView.accessDecrementRetryCount(this.view) > 0) {
            CategoryIndexView.accessLoadData(this.view, true);
        } else if (adapter == null || adapter.getDataCount() <= 0) {
            CategoryIndexView.accessShowError(this.view, CategoryIndexView.accessHasNetwork(this.view)
                    ? NormalErrorPage.ERROR_TYPE_FAIL : NormalErrorPage.ERROR_TYPE_NO_WIFI);
        }
    }
}
