/*
 * Hands a click on a friend-play card to the shared app action handler, passing the card's app,
 * icon, source codes and three path values; nothing happens while the card has no context.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.FriendPlayCard;

public class FriendPlayCardClickListener implements View.OnClickListener {
    final FriendPlayCard card;

    public FriendPlayCardClickListener(FriendPlayCard friendPlayCard) {
        this.card = friendPlayCard;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.card.context != null) {
            AppAction.handleAppAction(this.card.app, this.card.context, false, this.card.appIcon, FriendPlayCard.getSourceCode(this.card), FriendPlayCard.getSourceSubCode(this.card), null, null, this.card.path1, this.card.path2, this.card.path3, null, null);
        }
    }
}
