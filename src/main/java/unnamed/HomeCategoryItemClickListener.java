/*
 * Opens a home category item's banner link through the link proxy activity. A click that passes
 * the rapid-click check and finds a banner reports a statistics event with action code "3", built
 * from the item's three levels. It then starts the proxy with the banner's target URL as data and
 * the three levels as path extras.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.HomeCategoryItem;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.utils.ViewUtils;

public class HomeCategoryItemClickListener implements View.OnClickListener {
    final HomeCategoryItem item;

    public HomeCategoryItemClickListener(HomeCategoryItem homeCategoryItem) {
        this.item = homeCategoryItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // An item without a banner ignores the click, since the target URL comes from it.
        if (!ViewUtils.isRapidClick() && HomeCategoryItem.getBanner(this.item) != null) {
            StatisticManager.reportDetailed(HomeCategoryItem.getFirstLev(this.item), HomeCategoryItem.getSecondLev(this.item), null, null, null, null, "3", HomeCategoryItem.getFirstLev(this.item), HomeCategoryItem.getSecondLev(this.item), HomeCategoryItem.getThirdLev(this.item), null, null, "1");
            try {
                Intent intent = new Intent(this.item.getContext(), LinkProxyActivity.class);
                // The URL is parsed straight into the intent data; a failure here is caught below
                // along with launch errors.
                intent.setData(Uri.parse(HomeCategoryItem.getBanner(this.item).toUrl));
                intent.putExtra("path1", HomeCategoryItem.getFirstLev(this.item));
                intent.putExtra("path2", HomeCategoryItem.getSecondLev(this.item));
                intent.putExtra("path3", HomeCategoryItem.getThirdLev(this.item));
                this.item.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
