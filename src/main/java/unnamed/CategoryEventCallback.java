/*
 * Relays taps from the category list to the category view. A category tap switches to that
 * category id with 0 as the second argument, and a tag tap switches to the tag's item id.
 */
package unnamed;

import com.tencent.assistant.category.ICategoryListEventCallback;
import com.tencent.assistant.component.CategoryComponentView;
import com.tencent.qqappmarket.hd.jce.CategoryDetail;
import com.tencent.qqappmarket.hd.jce.TagItem;

public class CategoryEventCallback implements ICategoryListEventCallback
{

	CategoryComponentView view;

	public CategoryEventCallback(CategoryComponentView categoryComponentView)
	{
		this.view = categoryComponentView;
	}

	@Override
	public void onCategoryClick(CategoryDetail category)
	{
		// Null categories and null tags are ignored.
		if (category != null)
			this.view.ChangeCategory(category.categoryId, 0L, true);
	}

	@Override
	public void onTagClick(TagItem tag)
	{
		if (tag != null)
			CategoryComponentView.changeTagOf(view, tag.itemId);
	}

}
