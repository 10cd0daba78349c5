/*
 * Handles a click on a scan-finished child card. A child of item type 3 that is not selectable and
 * whose check box is off goes through SpaceCleanUIDataCenter.showConfirmDialog, which receives a
 * ChildToggleRunnable. Any other click toggles the check box directly.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SCUStateItemFinishCardChild;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;

public class FinishCardChildClickListener implements View.OnClickListener
{
	final SCUStateItemFinishCardChild childCard;
	
	public FinishCardChildClickListener(SCUStateItemFinishCardChild childCard)
    {
      this.childCard = childCard;
    }
    
    @Override
    public void onClick(View v)
    {
        // getModel is read afresh for each test, and a null model skips the dialog branch.
        // Example: a type-3, unselectable, unchecked child opens the dialog, while the same child
        // already checked is unchecked at once with no dialog.
        if ((SCUStateItemFinishCardChild.getModel(this.childCard) != null) && (SCUStateItemFinishCardChild.getModel(this.childCard).itemType == 3) && (!SCUStateItemFinishCardChild.getModel(this.childCard).selectable) && (!childCard.checkBox.getState()))
          SpaceCleanUIDataCenter.showConfirmDialog(new ChildToggleRunnable(this));
        else if (childCard.checkBox != null)
            childCard.checkBox.toggleState();
    }
  }
