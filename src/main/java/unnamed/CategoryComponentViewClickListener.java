/*
 * On click, asks the category view to show its category list with both flags true; the scroll
 * listener makes the same call to hide the list.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.CategoryComponentView;

public class CategoryComponentViewClickListener implements View.OnClickListener
{

	CategoryComponentView view;

	public CategoryComponentViewClickListener(CategoryComponentView categoryComponentView)
	{
		this.view = categoryComponentView;
	}

	@Override
	public void onClick(View v)
	{
		this.view.ShowCategoryList(true, true);
	}

}
