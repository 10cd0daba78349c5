/*
 * Click handler for one home-page banner. It drops rapid repeat clicks and reports the click to
 * StatisticManager with fixed path codes and the banner title. It then opens LinkProxyActivity
 * from the HomePageBanner's context, with the banner's toUrl as the intent data.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.HomePageBanner;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.Banner;

public class HomePageBannerClickListener implements View.OnClickListener {
    final Banner banner;
    final HomePageBanner homePageBanner;

    public HomePageBannerClickListener(HomePageBanner homePageBanner, Banner banner) {
        this.homePageBanner = homePageBanner;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isRapidClick()) {
            // The same path codes and title go into this report and into the path1 to path3 extras
            // below, so the opened page is tagged with the source that was counted.
            StatisticManager.reportDetailed("_1_1", "_2_1", this.banner.title, null, null, null, "3", "_1_1", "_2_1", this.banner.title, null, null, "1");
            try {
                Intent intent = new Intent(HomePageBanner.getContextOf(this.homePageBanner), LinkProxyActivity.class);
                intent.setData(Uri.parse(this.banner.toUrl));
                intent.putExtra("path1", "_1_1");
                intent.putExtra("path2", "_2_1");
                intent.putExtra("path3", this.banner.title);
                HomePageBanner.getContextOf(this.homePageBanner).startActivity(intent);
            } catch (Exception e) {
                // A null or unparsable toUrl, or a failed launch, lands here and is only printed.
                e.printStackTrace();
            }
        }
    }
}
