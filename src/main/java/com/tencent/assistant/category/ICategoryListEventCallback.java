package com.tencent.assistant.category;

import com.tencent.qqappmarket.hd.jce.CategoryDetail;
import com.tencent.qqappmarket.hd.jce.TagItem;

/**
 * Told which category or tag the user picked in the category lists; null when the picked row
 * has none.
 */
public interface ICategoryListEventCallback {

    void onCategoryClick(CategoryDetail category);

    void onTagClick(TagItem tag);
}
