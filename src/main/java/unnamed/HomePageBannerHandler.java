/*
 * Handler that drives a HomePageBanner's rotation: each message 888 advances the scroll layout one
 * screen while auto-scrolling is on, then queues the next 888.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.component.HomePageBanner;

public class HomePageBannerHandler extends Handler {
    final HomePageBanner banner;

    public HomePageBannerHandler(HomePageBanner homePageBanner) {
        this.banner = homePageBanner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 888:
                if (HomePageBanner.isAutoScrollingOf(this.banner)) {
                    HomePageBanner.getScrollLayoutOf(this.banner).displayNextScreen();
                }
                // re-post to keep the banner rotating
                if (HomePageBanner.getAutoScrollHandlerOf(this.banner) != null) {
                    // The re-post does not depend on the auto-scroll flag, so the 5000 ms loop
                    // keeps ticking while paused and only stops when the handler is null.
                    HomePageBanner.getAutoScrollHandlerOf(this.banner).sendEmptyMessageDelayed(888, 5000);
                }
            default:
        }
    }
}
