/*
 * Opens the app detail screen for a HitCard's app when the card is clicked. A click that passes
 * the rapid-click check reports a statistics event with action code "3". It then starts the detail
 * activity with the package name, the caller's tag when the context is a BaseActivity, and the
 * path values.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.HitCard;
import com.tencent.assistant.utils.ViewUtils;

public class HitCardDetailClickListener implements View.OnClickListener {
    final HitCard card;

    public HitCardDetailClickListener(HitCard hitCard) {
        this.card = hitCard;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!ViewUtils.isRapidClick()) {
            // Sits outside the try, so an exception while reporting is not caught by this
            // listener.
            StatisticManager.reportDetailed(this.card.path1, this.card.path2, null, null, this.card.app.packageName, null, "3", this.card.path1, this.card.path2, this.card.path3, null, null, "1");
            try {
                Intent intent = new Intent(this.card.context, AppDetailActivity.class);
                if (this.card.context instanceof BaseActivity) {
                    intent.putExtra("preActivityTagName", ((BaseActivity) this.card.context).getDefaultTagId());
                }
                intent.putExtra("com.tencent.assistant.PACKAGE_NAME", this.card.app.packageName);
                // All three path extras depend on path1 alone; a null path1 drops path2 and path3
                // too.
                if (this.card.path1 != null) {
                    intent.putExtra("path1", this.card.path1);
                    intent.putExtra("path2", this.card.path2);
                    intent.putExtra("path3", this.card.path3);
                }
                this.card.context.startActivity(intent);
            } catch (Exception e) {
                // A failure while building or starting the intent is only printed.
                e.printStackTrace();
            }
        }
    }
}
