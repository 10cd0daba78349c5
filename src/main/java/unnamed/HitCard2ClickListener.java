/*
 * Hands a click on a HitCard2 to the shared app action handler, passing its app, icon, four level
 * values and four path values; the click is ignored while the card has no context.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.HitCard2;

public class HitCard2ClickListener implements View.OnClickListener {
    final HitCard2 card;

    public HitCard2ClickListener(HitCard2 hitCard2) {
        this.card = hitCard2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.card.context != null) {
            AppAction.handleAppAction(this.card.app, this.card.context, false, this.card.appIcon, this.card.first_lev, this.card.second_lev, this.card.third_lev, this.card.fourth_lev, this.card.path1, this.card.path2, this.card.path3, this.card.path4, null);
        }
    }
}
