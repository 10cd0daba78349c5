/*
 * Opens the app detail screen for a friend-play card's app from a parameterized click callback.
 * After the rapid-click and null-app checks, it reports a statistics event with action code "5",
 * but only when the card has a non-empty source code. It then starts the detail activity with the
 * package name, the caller's tag when the context is a BaseActivity, and all three path values.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.FriendPlayCard;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class FriendPlayCardTmaClickListener extends OnTMAParamClickListener {
    final FriendPlayCard card;

    public FriendPlayCardTmaClickListener(FriendPlayCard friendPlayCard) {
        this.card = friendPlayCard;
    }

    @Override // com.tencent.assistant.component.listener.OnTMAParamClickListener
    public void onTMAClick(View view) {
        // A card with no app is ignored, since the package name below is read from it.
        if (!ViewUtils.isRapidClick() && this.card.app != null) {
            try {
                if (FriendPlayCard.getSourceCode(this.card) != null && FriendPlayCard.getSourceCode(this.card).length() > 0) {
                    StatisticManager.reportDetailed(FriendPlayCard.getSourceCode(this.card), FriendPlayCard.getSourceSubCode(this.card), null, null, this.card.app.packageName, null, "5", this.card.path1, this.card.path2, this.card.path3, null, null, "1");
                }
                Intent intent = new Intent(this.card.context, AppDetailActivity.class);
                if (this.card.context instanceof BaseActivity) {
                    intent.putExtra("preActivityTagName", ((BaseActivity) this.card.context).getDefaultTagId());
                }
                intent.putExtra("com.tencent.assistant.PACKAGE_NAME", this.card.app.packageName);
                // These three extras are always added, even when null, unlike listeners that test
                // path1 first.
                intent.putExtra("path1", this.card.path1);
                intent.putExtra("path2", this.card.path2);
                intent.putExtra("path3", this.card.path3);
                this.card.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
