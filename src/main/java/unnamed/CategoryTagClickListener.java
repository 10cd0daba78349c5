/*
 * Passes the TagItem from a clicked view's tag to the tag adapter's event callback.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.category.CategoryTagAdapter;
import com.tencent.qqappmarket.hd.jce.TagItem;

public class CategoryTagClickListener implements View.OnClickListener {
    final CategoryTagAdapter adapter;

    public CategoryTagClickListener(CategoryTagAdapter categoryTagAdapter) {
        this.adapter = categoryTagAdapter;
    }

    @Override
    public void onClick(View view) {
        TagItem tagItem = (TagItem) view.getTag();
        // A missing tag still notifies the callback, with null; without a callback the click is
        // dropped.
        if (tagItem == null || CategoryTagAdapter.getEventCallback(this.adapter) == null) {
            if (CategoryTagAdapter.getEventCallback(this.adapter) != null) {
                CategoryTagAdapter.getEventCallback(this.adapter).onTagClick((TagItem) null);
            }
        } else {
            CategoryTagAdapter.getEventCallback(this.adapter).onTagClick(tagItem);
        }
    }
}
