/*
 * Opens AppDetailActivity for a NormalCard's app. Rapid repeat clicks are dropped, and a
 * statistics event is sent when the card has a non-empty base path1. The intent carries the
 * package name, the calling activity's tag and the card's four paths.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.NormalCard;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class NormalCardDetailClickListener extends OnTMAParamClickListener {
    final NormalCard card;

    public NormalCardDetailClickListener(NormalCard normalCard) {
        this.card = normalCard;
    }

    @Override
    public void onTMAClick(View view) {
        if (!ViewUtils.isRapidClick()) {
            try {
                // A null or empty base path1 skips only the report; the detail page still opens.
                if (NormalCard.getBasePath1(this.card) != null && NormalCard.getBasePath1(this.card).length() > 0) {
                    StatisticManager.reportDetailed(NormalCard.getBasePath1(this.card), NormalCard.getBasePath2(this.card), NormalCard.getBasePath3(this.card), NormalCard.getBasePath4(this.card), this.card.app.packageName, null, "5", this.card.path1, this.card.path2, this.card.path3, this.card.path4, this.card.curPath, "1");
                }
                Intent intent = new Intent(this.card.context, AppDetailActivity.class);
                // preActivityTagName is added only when the context is a BaseActivity; other
                // contexts launch without it.
                if (this.card.context instanceof BaseActivity) {
                    intent.putExtra("preActivityTagName", ((BaseActivity) this.card.context).getDefaultTagId());
                }
                intent.putExtra("com.tencent.assistant.PACKAGE_NAME", this.card.app.packageName);
                intent.putExtra("path1", this.card.path1);
                intent.putExtra("path2", this.card.path2);
                intent.putExtra("path3", this.card.path3);
                intent.putExtra("path4", this.card.path4);
                this.card.context.startActivity(intent);
            } catch (Exception e) {
                // A null app or context, or a failed launch, throws inside the try and is only
                // printed, so the click does not crash.
                e.printStackTrace();
            }
        }
    }
}
