/*
 * Handles the result of loading a category's app list. It always hides the sticky header first,
 * then either shows the apps or, when no categories are loaded yet, shows an error view. The
 * message is chosen from the error code.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.CategoryComponentView;
import com.tencent.assistant.module.CategoryEngine;
import com.tencent.qqappmarket.hd.callback.CategoryAppEngineCallback;

import java.util.List;

public class CategoryAppLoadCallback implements CategoryAppEngineCallback
{
	
	CategoryComponentView view;

	public CategoryAppLoadCallback(CategoryComponentView categoryComponentView)
	{
		this.view = categoryComponentView;
	}

	@Override
	public void onCategoryAppLoaded(int callbackType, int errorCode, boolean hasNext, List datas)
	{
		//如果粘贴头存在的情况下就隐藏起来
		if (CategoryComponentView.getHeaderView(this.view) != null) {
			CategoryComponentView.getHeaderView(this.view).setVisibility(View.INVISIBLE);
		}
		
		// Without loaded categories this list is the only content, so every outcome is shown: the
		// data, an empty-result error, or a failure error.
		if (! CategoryEngine.getInstance().hasCategories()) {
			if (errorCode == 0) {
				if ((datas != null) && (datas.size() > 0)){
					CategoryComponentView.getAttachActivity(this.view).setContentVisible(true);
					CategoryComponentView.updateAppListOf(this.view, Boolean.valueOf(hasNext), datas);
				}
				else{
					CategoryComponentView.getAttachActivity(this.view).showError(1);
				}
			} else if (-800 == errorCode){
				CategoryComponentView.getAttachActivity(this.view).showError(3);
			}
			else{
				CategoryComponentView.getAttachActivity(this.view).showError(2);
			}
		} else if ((errorCode == 0) && (datas != null) && (datas.size() > 0)){
			CategoryComponentView.getAttachActivity(this.view).setContentVisible(true);
			CategoryComponentView.updateAppListOf(this.view, Boolean.valueOf(hasNext), datas);
		}

	}
}
