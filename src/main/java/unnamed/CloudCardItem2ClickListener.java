/*
 * Passes a click on the item to the shared app-action handler with its app, icon, four level
 * values and path1 to path4. It does nothing while the item has no context.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.CloudCardItem2;

public class CloudCardItem2ClickListener implements View.OnClickListener
{

	CloudCardItem2 item;

	public CloudCardItem2ClickListener(CloudCardItem2 cloudCardItem2)
	{
		this.item = cloudCardItem2;
	}

	@Override
	public void onClick(View v)
	{
		if (CloudCardItem2.getItemContext(item) != null)
			AppAction.handleAppAction(item.app, CloudCardItem2.getItemContext(item), false, CloudCardItem2.getIconView(item), item.first_lev, item.second_lev, item.third_lev, item.fourth_lev, item.path1, item.path2, item.path3, item.path4, null);
	}

}
