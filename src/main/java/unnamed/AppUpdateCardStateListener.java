/*
 * Listens for app state changes. When the changed download key matches the card's app model, it
 * builds a state struct for the new state and posts an AppUpdateCardRefreshTask, so the card is
 * updated on the handler's thread.
 */
package unnamed;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUpdateCard;
import com.tencent.assistant.manager.AppStateUIProxy;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.utils.HandlerUtils;

public class AppUpdateCardStateListener implements AppStateUIProxy.StateTextListener {
    final AppUpdateCard card;

    public AppUpdateCardStateListener(AppUpdateCard owner) {
        this.card = owner;
    }

    @Override
    public void onAppStateChange(String downloadKey, AppConst.AppState state) {
        // A null key, a card without a model, or another app's key is ignored.
        if (downloadKey != null && this.card.appModel != null && downloadKey.equals(this.card.appModel.getDownloadKey())) {
            HandlerUtils.getHandler().post(new AppUpdateCardRefreshTask(this, AppRelatedDataProcesser.createStateStructWithState(this.card.appModel, state)));
        }
    }

    @Override
    public int getTypeId() {
        return 1001;
    }
}
