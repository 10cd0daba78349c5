/*
 * Handles a click on a group card's check area. It mirrors the child listener, but a type-3 group
 * that is not selected and unchecked gets a confirm dialog with a GroupToggleRunnable. It also
 * depends on the group's expanded flag.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SCUStateItemFinishCardGroup;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;

public class FinishCardGroupClickListener implements View.OnClickListener
{
    final SCUStateItemFinishCardGroup groupCard;
    
    public FinishCardGroupClickListener(SCUStateItemFinishCardGroup groupCard)
    {
      this.groupCard = groupCard;
    }
    
    @Override
    public void onClick(View v)
    {
      // A collapsed group with data does nothing, because the statement after this condition is
      // empty and the click is swallowed. With null data both conditions fail, so only the check
      // box toggles.
      if ((SCUStateItemFinishCardGroup.getItemData(this.groupCard) != null) && (!SCUStateItemFinishCardGroup.getItemData(this.groupCard).expanded));
      
      else if ((SCUStateItemFinishCardGroup.getItemData(this.groupCard) != null) && (SCUStateItemFinishCardGroup.getItemData(this.groupCard).type == 3) && (!SCUStateItemFinishCardGroup.getItemData(this.groupCard).selected) && (!groupCard.checkBox.getState()))
          SpaceCleanUIDataCenter.showConfirmDialog(new GroupToggleRunnable(this));
      else if (groupCard.checkBox != null)
          groupCard.checkBox.toggleState();
    }
  }
