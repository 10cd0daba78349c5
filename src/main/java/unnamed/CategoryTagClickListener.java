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
        // The view tag must be a TagItem or null.
        TagItem tagItem = (TagItem) view.getTag();
        // A missing tag still calls the listener with null. With no listener set, the click does
        // nothing.
        if (tagItem == null || CategoryTagAdapter.getTagListener(this.adapter) == null) {
            if (CategoryTagAdapter.getTagListener(this.adapter) != null) {
                CategoryTagAdapter.getTagListener(this.adapter).onTagClick((TagItem) null);
            }
        } else {
            CategoryTagAdapter.getTagListener(this.adapter).onTagClick(tagItem);
        }
    }
}
