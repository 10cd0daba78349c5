/*
 * Click handler for a NormalCard's action control. When the card has a context, it passes the
 * card's app, icon, base paths and current paths to AppAction.handleAppAction, with false as the
 * third argument.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.NormalCard;

public class NormalCardClickListener implements View.OnClickListener {
    final NormalCard card;

    public NormalCardClickListener(NormalCard normalCard) {
        this.card = normalCard;
    }

    @Override
    public void onClick(View view) {
        if (this.card.context != null) {
            AppAction.handleAppAction(this.card.app, this.card.context, false, this.card.appIcon, NormalCard.getBasePath1(this.card), NormalCard.getBasePath2(this.card), NormalCard.getBasePath3(this.card), NormalCard.getBasePath4(this.card), this.card.path1, this.card.path2, this.card.path3, this.card.path4, this.card.curPath);
        }
    }
}
