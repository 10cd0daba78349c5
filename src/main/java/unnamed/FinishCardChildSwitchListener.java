/*
 * Reacts to the child card's switch. It copies the new on/off state into the child's model, then
 * reports that model to the card's notifyDataChange callback, such as
 * ScanFinishedDataChangeListener.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SCUStateItemFinishCardChild;
import com.tencent.assistant.component.TwoStateComponent;

public class FinishCardChildSwitchListener implements TwoStateComponent.onSwitchButtonClickListener
{
    final SCUStateItemFinishCardChild childCard;
    
    public FinishCardChildSwitchListener(SCUStateItemFinishCardChild childCard)
    {
      this.childCard = childCard;
    }
    
    @Override
    public void onSwitchButtonClick(View view, boolean isOn)
    {
        if (SCUStateItemFinishCardChild.getModel(this.childCard) != null)
            SCUStateItemFinishCardChild.getModel(this.childCard).checked = isOn;
        
        // The callback still runs when the model is null and receives null;
        // ScanFinishedDataChangeListener.childChange returns early in that case.
        if (childCard.notifyDataChange != null)
            childCard.notifyDataChange.childChange(SCUStateItemFinishCardChild.getModel(this.childCard));
    }
  }
