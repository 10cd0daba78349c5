/*
 * Splits loaded home banners into carousel banners and quick entrances, then refreshes both parts
 * of the list header.
 */
package unnamed;

import com.tencent.assistant.component.HomeListHeaderComponent;
import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeListBannerCallback extends HomeBannerEngineCallback.Stub {
    final HomeListHeaderComponent component;

    public HomeListBannerCallback(HomeListHeaderComponent homeListHeaderComponent) {
        this.component = homeListHeaderComponent;
    }

    @Override // com.tencent.assistant.module.callback.HomeBannerEngineCallback
    public void onBannersLoaded(int seq, int errorCode, ArrayList banners) {
        // A null or empty list returns without refreshing, so the header keeps what it showed
        // before; seq and errorCode are not checked.
        if (banners != null && banners.size() > 0) {
            ArrayList bannerList = new ArrayList();
            ArrayList entranceList = new ArrayList();
            Iterator it = banners.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Banner banner = (Banner) it.next();
                // Type 1 goes to the banner list and type 4 to the entrance list, and other types
                // are dropped; types 1, 4, 2, 1 give two banners and one entrance.
                if (banner.getType() == 1) {
                    bannerList.add(banner);
                } else if (banner.getType() == 4) {
                    entranceList.add(banner);
                }
            }
            this.component.banner.refreshBanner(bannerList);
            this.component.quick_entrance.refreshEntrance(entranceList);
        }
    }
}
