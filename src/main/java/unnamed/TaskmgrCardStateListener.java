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
    
    public void onStateChange(String pkgName, AppConst.AppState state) {
        // Events for other packages, empty package names, or a card without a model are ignored.
        if (!TextUtils.isEmpty(pkgName) && TaskmgrCard.getAppModel(card) != null && pkgName.equals(TaskmgrCard.getAppModel(card).packageName)) {
            // The card refreshes before its listener is told, so the listener sees the new state.
            TaskmgrCard.refreshState(card);
            if (TaskmgrCard.getStateChangedListener(card) != null) {
                TaskmgrCard.getStateChangedListener(card).onStateChange();
            }
        }
    }
}
