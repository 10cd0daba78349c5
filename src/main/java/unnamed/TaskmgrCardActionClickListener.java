/*
 * Runs the card's app action on a click: it passes the card's app model, context and stored
 * source, slot, extra and statistics paths to the shared app-action handler. The clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.TaskmgrCard;

public class TaskmgrCardActionClickListener implements View.OnClickListener {
    final TaskmgrCard card;
    
    public TaskmgrCardActionClickListener(TaskmgrCard card) {
        this.card = card;
    }
    
    public void onClick(View v) {
        AppAction.handleAppAction(TaskmgrCard.getAppModel(card), card.getContext(), true, null, TaskmgrCard.getDefaultSrcPath(card), TaskmgrCard.getDefaultSlotPath(card), TaskmgrCard.getExtraPath(card), TaskmgrCard.getExtraSlotPath(card), TaskmgrCard.getStatPath(card), TaskmgrCard.getStatSlot(card), TaskmgrCard.getStatExtra(card), TaskmgrCard.getStatExtraSlot(card), null);
    }
}
