package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.IProgressButtonStateChangeListener;
import com.tencent.assistant.component.TaskmgrCard;

/**
 * Keeps the card's display in step with download and install state changes for its own app.
 */
public class TaskmgrCardStateListener implements IProgressButtonStateChangeListener {
    final TaskmgrCard card;
    
    public TaskmgrCardStateListener(TaskmgrCard card) {
        this.card = card;
    }
    
    public void onStateChange(String key, AppConst.AppState state) {
        // The button tells the key it is bound to, the card's download key. Other keys, an empty
        // key, or a card without a model are ignored.
        if (!TextUtils.isEmpty(key) && TaskmgrCard.getAppModel(card) != null && key.equals(card.getKey())) {
            // The card refreshes before its listener is told, so the listener sees the new state.
            TaskmgrCard.refreshState(card);
            if (TaskmgrCard.getStateChangedListener(card) != null) {
                TaskmgrCard.getStateChangedListener(card).onStateChange();
            }
        }
    }
}
