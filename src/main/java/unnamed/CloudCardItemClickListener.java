/*
 * Passes a click on the item to the shared app-action handler with its app, its icon, the first to
 * fourth level values and path1 to path4. It is ignored while the item's context is null.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.CloudCardItem;

public class CloudCardItemClickListener implements View.OnClickListener
{

	CloudCardItem item;

	public CloudCardItemClickListener(CloudCardItem cloudCardItem)
	{
		this.item = cloudCardItem;
	}

	@Override
	public void onClick(View v)
	{
		if (CloudCardItem.getItemContext(item) != null)
			AppAction.handleAppAction(item.app, CloudCardItem.getItemContext(item), false, CloudCardItem.getIconView(item), item.first_lev, item.second_lev, item.third_lev, item.fourth_lev, item.path1, item.path2, item.path3, item.path4, null);
	}

}
