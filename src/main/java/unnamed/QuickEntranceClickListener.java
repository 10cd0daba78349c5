/*
 * Click handler for one quick-entrance banner on the home page. It filters rapid clicks and
 * reports the click with path codes _1_1 and _2_2, the banner title and the entry's position. It
 * then opens LinkProxyActivity on the banner's toUrl.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.HomePageQuickEntrance;
import com.tencent.assistant.component.listener.OnTMAClickListener;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.Banner;

public class QuickEntranceClickListener extends OnTMAClickListener {
    final Banner banner;
    final int index;
    final HomePageQuickEntrance entrance;

    public QuickEntranceClickListener(HomePageQuickEntrance homePageQuickEntrance, Banner banner, int i) {
        this.entrance = homePageQuickEntrance;
        this.banner = banner;
        this.index = i;
    }

    @Override
    public void onTMAClick(View view) {
        if (!ViewUtils.isRapidClick()) {
            // The index is turned into a string for the report, so 2 becomes "2", and it is not
            // passed on to the opened page.
            StatisticManager.reportDetailed("_1_1", "_2_2", this.banner.title, null, null, this.index + "", "3", "_1_1", "_2_2", this.banner.title, null, null, "1");
            try {
                Intent intent = new Intent(HomePageQuickEntrance.getContextOf(this.entrance), LinkProxyActivity.class);
                intent.setData(Uri.parse(this.banner.toUrl));
                intent.putExtra("path1", "_1_1");
                intent.putExtra("path2", "_2_2");
                intent.putExtra("path3", this.banner.title);
                HomePageQuickEntrance.getContextOf(this.entrance).startActivity(intent);
            } catch (Exception e) {
                // Failures to parse the URL or to launch are printed, and the click ends there.
                e.printStackTrace();
            }
        }
    }
}
