/*
 * Handles a tap on a category cell of AppGameCateComponent. It reads the CateApp stored as the
 * clicked view's tag, reports the click with the component's two path values and the category
 * name, then opens AppCategoryActivity for that category. The category kind comes from
 * CategoryEngine: a result of -2 selects the game-category extras, while -1 and every other value
 * select the app-category ones. Rapid repeat clicks and untagged views do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppCategoryActivity;
import com.tencent.assistant.component.AppGameCateComponent;
import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.CateApp;

public class AppGameCateClickListener implements View.OnClickListener {
    final AppGameCateComponent component;

    public AppGameCateClickListener(AppGameCateComponent owner) {
        this.component = owner;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isRapidClick()) {
            Object tag = v.getTag();
            if (tag != null) {
                // The tag must be a CateApp; any other non-null tag throws ClassCastException
                // here, outside the try block.
                CateApp app = (CateApp) tag;
                StatisticManager.reportDetailed(AppGameCateComponent.getPathOne(this.component), AppGameCateComponent.getPathTwo(this.component), app.categoryName, null, null, null, "3", AppGameCateComponent.getPathOne(this.component), AppGameCateComponent.getPathTwo(this.component), null, null, app.categoryName, "1");
                // Any exception while building or starting the intent is printed and swallowed, so
                // the report above has already been sent even if no activity opens.
                try {
                    Intent intent = new Intent(this.component.getContext(), AppCategoryActivity.class);
                    intent.putExtra("c_id", app.categoryId);
                    int cateType = CategoryEngine.getInstance().getCategoryCount(app.categoryId);
                    if (cateType == -1) {
                        intent.putExtra("_id", "appcategory");
                        intent.putExtra("ctg_type", 1);
                    } else if (cateType == -2) {
                        intent.putExtra("_id", "gamecategory");
                        intent.putExtra("ctg_type", 2);
                    } else {
                        intent.putExtra("_id", "appcategory");
                        intent.putExtra("ctg_type", 1);
                    }
                    // path1 and path2 pass on the component's path, and path3 carries the category
                    // name, matching the values in the report above.
                    intent.putExtra("path1", AppGameCateComponent.getPathOne(this.component));
                    intent.putExtra("path2", AppGameCateComponent.getPathTwo(this.component));
                    intent.putExtra("path3", app.categoryName);
                    this.component.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
