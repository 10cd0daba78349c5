/*
 * Opens the category screen for the category of a HitCard's app. It reports a statistics event
 * with action code "3". It then asks the category engine for that category's count and uses the
 * count to pick the screen type before passing the category id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppCategoryActivity;
import com.tencent.assistant.component.HitCard;
import com.tencent.assistant.module.CategoryEngine;

public class HitCardCategoryClickListener implements View.OnClickListener {
    final HitCard card;

    public HitCardCategoryClickListener(HitCard hitCard) {
        this.card = hitCard;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Both context and app are required, since the report and the category lookup read app
        // fields.
        if (this.card.context != null && this.card.app != null) {
            StatisticManager.reportDetailed(this.card.path1, this.card.path2, null, null, this.card.app.packageName, null, "3", this.card.path1, this.card.path2, this.card.path3, null, null, "1");
            Intent intent = new Intent(this.card.context, AppCategoryActivity.class);
            // Only -2 selects "gamecategory" with type 2; -1 and every other value, for example
            // 37, give "appcategory" with type 1.
            int categoryCount = CategoryEngine.getInstance().getCategoryCount(this.card.app.categoryId);
            if (categoryCount == -1) {
                intent.putExtra("_id", "appcategory");
                intent.putExtra("ctg_type", 1);
            } else if (categoryCount == -2) {
                intent.putExtra("_id", "gamecategory");
                intent.putExtra("ctg_type", 2);
            } else {
                intent.putExtra("_id", "appcategory");
                intent.putExtra("ctg_type", 1);
            }
            // Narrowed with an int cast, so an id outside the int range would not arrive intact.
            intent.putExtra("c_id", (int) this.card.app.categoryId);
            // Not wrapped in a try, so a failure to start the activity propagates to the caller.
            this.card.context.startActivity(intent);
        }
    }
}
