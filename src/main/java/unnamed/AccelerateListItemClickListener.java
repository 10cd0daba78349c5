/*
 * Toggles the list item's checkbox on each click. Clicks are ignored when the item has no
 * checkbox.
 */
package unnamed;

import android.view.View;

import com.tordabex.accelerate.support.view2.AccelerateListItem;

public class AccelerateListItemClickListener
  implements View.OnClickListener
{
	final AccelerateListItem item;

	public AccelerateListItemClickListener(AccelerateListItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (AccelerateListItem.getCheckBox(this.item) != null)
			AccelerateListItem.getCheckBox(this.item).toggleState();
	}
}
