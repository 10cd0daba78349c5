/*
 * Forwards a click to the group card's action callback, and does nothing while no callback is set.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.AppUpdateGroupCard;

public class AppUpdateGroupCardClickListener implements View.OnClickListener {
    final AppUpdateGroupCard card;

    public AppUpdateGroupCardClickListener(AppUpdateGroupCard owner) {
        this.card = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUpdateGroupCard.getActionCallback(this.card) != null) {
            AppUpdateGroupCard.getActionCallback(this.card).onAction();
        }
    }
}
