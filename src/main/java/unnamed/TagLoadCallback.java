/*
 * Stores loaded tags on the category view when loading succeeds with a non-null list. Errors and
 * null lists leave the existing tags in place.
 */
package unnamed;

import com.tencent.assistant.component.CategoryComponentView;
import com.tencent.qqappmarket.hd.callback.TagEngineCallback;

import java.util.List;

public class TagLoadCallback implements TagEngineCallback
{

	CategoryComponentView view;

	public TagLoadCallback(CategoryComponentView categoryComponentView)
	{
		this.view = categoryComponentView;
	}

	@Override
	public void onTagEngineLoaded(int callbackType, int errorCode, List tagList)
	{
		if ((errorCode == 0) && (tagList != null)) {
			CategoryComponentView.setTagItemsOf(this.view, tagList);
		}
	}

}
