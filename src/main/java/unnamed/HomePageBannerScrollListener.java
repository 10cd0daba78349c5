/*
 * Touch-scroll listener for a HomePageBanner's horizontal layout: on a screen change it redraws
 * the page indicators, and it stops auto-scroll on scroll state 1 and restarts it on state 0.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.HomePageBanner;
import com.tencent.assistant.component.HorizonScrollLayout;

public class HomePageBannerScrollListener implements HorizonScrollLayout.OnTouchScrollListener {
    final HomePageBanner banner;

    public HomePageBannerScrollListener(HomePageBanner homePageBanner) {
        this.banner = homePageBanner;
    }

    @Override
    public void onScroll(View view, float xChanged, float yChanged) {
    }

    @Override
    public void onScreenChange(int screen) {
        // Indicators are drawn only when the banner list holds at least one entry; a null or empty
        // list skips drawing.
        if (HomePageBanner.getBannersOf(this.banner) != null && HomePageBanner.getBannersOf(this.banner).size() > 0) {
            HomePageBanner.drawIndicatorsOf(this.banner, screen);
        }
    }

    @Override
    public void onScrollStateChanged(int state, int whichScreen) {
        // Any state other than 1 or 0 leaves auto-scroll as it is.
        if (1 == state) {
            HomePageBanner.stopAutoScrollOf(this.banner);
        } else if (state == 0) {
            HomePageBanner.startAutoScrollOf(this.banner);
        }
    }
}
