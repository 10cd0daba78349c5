/*
 * Opens the target of a tapped banner. The banner is read from the clicked view's tag, and its
 * title becomes the adapter's refer path. A detailed statistic event is reported, then the banner
 * URL is passed as intent data to LinkProxyActivity along with three path extras. The page suffix
 * is written to the adapter before both the report and the intent read it back.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.fragment.adapter.AppGameAdapter;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.qqappmarket.hd.jce.Banner;

public class AppGameBannerClickListener implements View.OnClickListener {
    
    final AppGameAdapter adapter;
    
    public AppGameBannerClickListener(AppGameAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        Banner banner = (Banner) v.getTag();
        // A view with no banner tag, or a banner whose URL is null or empty, is ignored: nothing
        // is reported or launched.
        if (banner != null && !TextUtils.isEmpty(banner.toUrl)) {
            AppGameAdapter.setReferPath(this.adapter, banner.title);
            // The all-category page records the suffix "_1_3" and any other page records "_1_2".
            // The two reports differ only in that value.
            if (AppGameAdapter.isAllCategoryPage(this.adapter)) {
                AppGameAdapter.setPageSuffix(this.adapter, "_1_3");
                StatisticManager.reportDetailed(AppGameAdapter.getPageSuffix(this.adapter), AppGameAdapter.getReferPath(this.adapter), null, null, null, null, "3", AppGameAdapter.getPageSuffix(this.adapter), AppGameAdapter.getReferPath(this.adapter), null, null, null, "1");
            } else {
                AppGameAdapter.setPageSuffix(this.adapter, "_1_2");
                StatisticManager.reportDetailed(AppGameAdapter.getPageSuffix(this.adapter), AppGameAdapter.getReferPath(this.adapter), null, null, null, null, "3", AppGameAdapter.getPageSuffix(this.adapter), AppGameAdapter.getReferPath(this.adapter), null, null, null, "1");
            }
            Intent intent = new Intent();
            intent.setClass(AppGameAdapter.getContext(this.adapter), LinkProxyActivity.class);
            intent.putExtra("path1", AppGameAdapter.getPageSuffix(this.adapter));
            intent.putExtra("path2", AppGameAdapter.getReferPath(this.adapter));
            intent.putExtra("path3", AppGameAdapter.getExtraPath(this.adapter));
            intent.setData(Uri.parse(banner.toUrl));
            AppGameAdapter.getContext(this.adapter).startActivity(intent);
        }
    }
}
