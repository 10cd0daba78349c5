/*
 * Opens the app detail screen for the app shown on a cloud card item when the item is clicked. A
 * click must first pass the rapid-click check. It then reports a detailed statistics event with
 * action code "3". Finally it starts an intent from the item's context that carries the package
 * name, the caller's tag and, when path1 is set, the three path values.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.CloudCardItem2;
import com.tencent.assistant.utils.ViewUtils;

public class CloudCardItem2DetailClickListener implements View.OnClickListener {
    /**
     * Card whose app, path fields and context supply every value this listener reads.
     */
    final CloudCardItem2 cardItem;

    public CloudCardItem2DetailClickListener(CloudCardItem2 cloudCardItem2) {
        this.cardItem = cloudCardItem2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Repeated taps inside the rapid-click window are dropped, so a burst of taps reports and
        // launches once.
        if (!ViewUtils.isRapidClick()) {
            // Runs before the try block, so an exception while reporting is not caught by the
            // handler below.
            StatisticManager.reportDetailed(this.cardItem.path1, this.cardItem.path2, null, null, this.cardItem.app.packageName, null, "3", this.cardItem.path1, this.cardItem.path2, this.cardItem.path3, null, null, "1");
            try {
                Intent intent = new Intent(CloudCardItem2.getItemContext(this.cardItem), AppDetailActivity.class);
                if (CloudCardItem2.getItemContext(this.cardItem) instanceof BaseActivity) {
                    intent.putExtra("preActivityTagName", ((BaseActivity) CloudCardItem2.getItemContext(this.cardItem)).getDefaultTagId());
                }
                intent.putExtra("com.tencent.assistant.PACKAGE_NAME", this.cardItem.app.packageName);
                // All three path extras depend on path1 alone; a null path1 drops path2 and path3
                // even when they are set.
                if (this.cardItem.path1 != null) {
                    intent.putExtra("path1", this.cardItem.path1);
                    intent.putExtra("path2", this.cardItem.path2);
                    intent.putExtra("path3", this.cardItem.path3);
                }
                CloudCardItem2.getItemContext(this.cardItem).startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
