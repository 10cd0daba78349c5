/*
 * Opens the app detail screen for a HitCard2's app from a parameterized click callback. After the
 * rapid-click check, it reports a statistics event with action code "3" when first_lev is
 * non-empty. It then starts the detail activity with the package name, the caller's tag when the
 * context is a BaseActivity, and all three path values.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.HitCard2;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class HitCard2TmaClickListener extends OnTMAParamClickListener {
    final HitCard2 card;

    public HitCard2TmaClickListener(HitCard2 hitCard2) {
        this.card = hitCard2;
    }

    @Override // com.tencent.assistant.component.listener.OnTMAParamClickListener
    public void onTMAClick(View view) {
        if (!ViewUtils.isRapidClick()) {
            try {
                // The gate tests first_lev, but the event itself is built from path1 to path3 and
                // the package name.
                if (this.card.first_lev != null && this.card.first_lev.length() > 0) {
                    StatisticManager.reportDetailed(this.card.path1, this.card.path2, null, null, this.card.app.packageName, null, "3", this.card.path1, this.card.path2, this.card.path3, null, null, "1");
                }
                Intent intent = new Intent(this.card.context, AppDetailActivity.class);
                if (this.card.context instanceof BaseActivity) {
                    intent.putExtra("preActivityTagName", ((BaseActivity) this.card.context).getDefaultTagId());
                }
                intent.putExtra("com.tencent.assistant.PACKAGE_NAME", this.card.app.packageName);
                intent.putExtra("path1", this.card.path1);
                intent.putExtra("path2", this.card.path2);
                intent.putExtra("path3", this.card.path3);
                this.card.context.startActivity(intent);
            } catch (Exception e) {
                // Any exception from reporting, building or starting is printed, and no screen
                // opens.
                e.printStackTrace();
            }
        }
    }
}
