/*
 * Runnable that applies a prepared AppStateRelateStruct to the card of the listener that built it;
 * AppUpdateCardStateListener posts it through HandlerUtils' handler.
 */
package unnamed;

import com.tencent.assistant.component.AppUpdateCard;
import com.tencent.assistant.model.AppStateRelateStruct;

class AppUpdateCardRefreshTask implements Runnable {
    final AppUpdateCardStateListener owner;
    final AppStateRelateStruct struct;

    AppUpdateCardRefreshTask(AppUpdateCardStateListener appUpdateCardStateListener, AppStateRelateStruct newStruct) {
        this.owner = appUpdateCardStateListener;
        this.struct = newStruct;
    }

    @Override
    public void run() {
        AppUpdateCard.applyRelateStructTo(this.owner.card, this.struct);
    }
}
