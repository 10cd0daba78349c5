/*
 * On a switch click, flips the selection of the item's app info. It then sets the checkbox to the
 * opposite of the new selection and passes that opposite value to the item's event.
 */
package unnamed;

import android.view.View;

import com.tordabex.accelerate.support.view2.AccelerateListItem;
import com.tencent.assistant.component.TwoStateComponent;

public class AccelerateListItemSwitchListener
  implements TwoStateComponent.onSwitchButtonClickListener
{
	final AccelerateListItem item;

	public AccelerateListItemSwitchListener(AccelerateListItem item)
	{
		this.item = item;
	}

	@Override
	public void onSwitchButtonClick(View view, boolean isOn) {

		// Example: an unselected app info becomes selected. The checkbox is then set to unselected
		// and the event receives false.
		if (AccelerateListItem.getAppInfo(item) != null)
			AccelerateListItem.getAppInfo(item).setSelected(!AccelerateListItem.getAppInfo(item).isSelected());
		if (AccelerateListItem.getAppInfo(item) != null)
			AccelerateListItem.getCheckBox(item).setSelected(!AccelerateListItem.getAppInfo(item).isSelected());
		// The event is notified only when both item.event and the app info exist.
		if ((item.event != null) && (AccelerateListItem.getAppInfo(item) != null))
			item.event.updateSelectedProcesses(!AccelerateListItem.getAppInfo(item).isSelected());
	}
}
