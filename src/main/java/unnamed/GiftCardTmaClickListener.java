/*
 * Opens the gift package screen for a gift card from a parameterized click callback. After the
 * rapid-click check, it reports a statistics event with action code "5", but only for a non-empty
 * source code. That event carries the card's source tag in the slot where the app listeners pass a
 * package name. The intent then carries the caller's tag, the three path values and the gift id of
 * the card's app.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.activity.GiftPkgActivity;
import com.tencent.assistant.component.GiftCard;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class GiftCardTmaClickListener extends OnTMAParamClickListener {
    final GiftCard card;

    public GiftCardTmaClickListener(GiftCard giftCard) {
        this.card = giftCard;
    }

    @Override // com.tencent.assistant.component.listener.OnTMAParamClickListener
    public void onTMAClick(View view) {
        if (!ViewUtils.isRapidClick()) {
            try {
                if (GiftCard.getSourceCode(this.card) != null && GiftCard.getSourceCode(this.card).length() > 0) {
                    StatisticManager.reportDetailed(GiftCard.getSourceCode(this.card), GiftCard.getSourceSubCode(this.card), null, null, GiftCard.getSourceTag(this.card), null, "5", this.card.path1, this.card.path2, this.card.path3, null, null, "1");
                }
                Intent intent = new Intent(this.card.context, GiftPkgActivity.class);
                if (this.card.context instanceof BaseActivity) {
                    intent.putExtra("preActivityTagName", ((BaseActivity) this.card.context).getDefaultTagId());
                }
                intent.putExtra("path1", this.card.path1);
                intent.putExtra("path2", this.card.path2);
                intent.putExtra("path3", this.card.path3);
                // card.app is read without a null check; if it is null, the exception is caught
                // below and nothing opens.
                intent.putExtra("gift_id", this.card.app.giftId);
                this.card.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
