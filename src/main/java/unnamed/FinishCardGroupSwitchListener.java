/*
 * Applies a group switch flip to the group's data. It marks the group fully selected or not, sets
 * selectedSize to all or none of totalSize, redraws the card with updateValue, then notifies the
 * data-change callback.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SCUStateItemFinishCardGroup;
import com.tencent.assistant.component.TwoStateComponent;

public class FinishCardGroupSwitchListener implements TwoStateComponent.onSwitchButtonClickListener
{
	final SCUStateItemFinishCardGroup groupCard;
	
	public FinishCardGroupSwitchListener(SCUStateItemFinishCardGroup groupCard)
    {
      this.groupCard = groupCard;
    }
    
    @Override
    public void onSwitchButtonClick(View view, boolean isOn)
    {
        if (SCUStateItemFinishCardGroup.getItemData(this.groupCard) != null)
        {
            SCUStateItemFinishCardGroup.getItemData(this.groupCard).fullySelected = isOn;
            
            // Example: with totalSize 5000, switching on gives selectedSize 5000 and switching off
            // gives 0, so any partial selection is replaced.
            if (isOn)
                SCUStateItemFinishCardGroup.getItemData(this.groupCard).selectedSize = SCUStateItemFinishCardGroup.getItemData(this.groupCard).totalSize;
            else
                SCUStateItemFinishCardGroup.getItemData(this.groupCard).selectedSize = 0L;
            
            groupCard.updateValue(SCUStateItemFinishCardGroup.getItemData(this.groupCard));
            // ScanFinishedDataChangeListener.groupChange compares selectedSize with totalSize to
            // decide whether every child is checked, so the sizes must be set before this call.
            if (groupCard.notifyDataChange != null)
                groupCard.notifyDataChange.groupChange(SCUStateItemFinishCardGroup.getItemData(this.groupCard));
        }
    }
  }
