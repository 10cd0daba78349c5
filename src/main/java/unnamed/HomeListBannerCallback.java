package unnamed;

import com.tencent.assistant.component.HomeListHeaderComponent;
import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Splits loaded home banners between the banner strip and the quick entrances.
 */
public class HomeListBannerCallback extends HomeBannerEngineCallback.Stub {
    final HomeListHeaderComponent component;

    public HomeListBannerCallback(HomeListHeaderComponent homeListHeaderComponent) {
        this.component = homeListHeaderComponent;
    }

    @Override // com.tencent.assistant.module.callback.HomeBannerEngineCallback
    public void onBannersLoaded(int i, int i2, ArrayList arrayList) {
        // A null or empty list leaves both areas as they were.
        if (arrayList != null && arrayList.size() > 0) {
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (true) {
                Iterator it2 = it;
                if (!it2.hasNext()) {
                    break;
                }
                Banner banner = (Banner) it2.next();
                // Type 1 goes to the banner strip, type 4 to the quick entrances, and all other
                // types are dropped.
                if (banner.getType() == 1) {
                    arrayList2.add(banner);
                } else if (banner.getType() == 4) {
                    arrayList3.add(banner);
                }
                it = it2;
            }
            // Both areas are refreshed even if their filtered list ended up empty.
            this.component.banner.refreshBanner(arrayList2);
            this.component.quick_entrance.refreshEntrance(arrayList3);
        }
    }
}
