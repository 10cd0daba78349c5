/*
 * Handles a tap on a sub-item under one category in AppGameCateComponent. The CateApp and a third
 * path string are fixed at construction, while the clicked view's tag supplies a Long that is
 * forwarded as the "t_id" extra. Like the whole-category listener, it reports the click, then
 * opens AppCategoryActivity with game-category extras when CategoryEngine returns -2 and
 * app-category extras otherwise.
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

public class AppGameCateItemClickListener implements View.OnClickListener {
    final CateApp app;
    final AppGameCateComponent component;
    /**
     * Used only as the fourth value of the report; it is not put into the intent.
     */
    final String statPath;

    public AppGameCateItemClickListener(AppGameCateComponent owner, CateApp cateApp, String pathThree) {
        this.component = owner;
        this.app = cateApp;
        this.statPath = pathThree;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isRapidClick()) {
            Object tag = v.getTag();
            if (tag != null) {
                // The tag must be a Long; an Integer or any other boxed type throws
                // ClassCastException before the report is sent.
                long type = ((Long) tag).longValue();
                // Differs from the category-cell report by passing statPath as the fourth value
                // and "2" instead of "3" as the seventh.
                StatisticManager.reportDetailed(AppGameCateComponent.getPathOne(this.component), AppGameCateComponent.getPathTwo(this.component), this.app.categoryName, this.statPath, null, null, "2", AppGameCateComponent.getPathOne(this.component), AppGameCateComponent.getPathTwo(this.component), null, null, this.app.categoryName, "1");
                try {
                    Intent intent = new Intent(this.component.getContext(), AppCategoryActivity.class);
                    intent.putExtra("c_id", this.app.categoryId);
                    int cateType = CategoryEngine.getInstance().getCategoryCount(this.app.categoryId);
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
                    // Sent as a long, e.g. a tag of 5L arrives as long extra 5, so the receiver
                    // must read it with getLongExtra.
                    intent.putExtra("t_id", type);
                    intent.putExtra("path1", AppGameCateComponent.getPathOne(this.component));
                    intent.putExtra("path2", AppGameCateComponent.getPathTwo(this.component));
                    intent.putExtra("path3", this.app.categoryName);
                    this.component.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
