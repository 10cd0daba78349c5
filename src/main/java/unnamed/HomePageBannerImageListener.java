/*
 * Image-load callback tied to a HomePageBanner; its finish hook is empty, so a completed image
 * load has no effect on the banner.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.assistant.component.HomePageBanner;
import com.tencent.assistant.component.txscrollview.TXImageView;

public class HomePageBannerImageListener implements TXImageView.ITXImageViewListener {
    final HomePageBanner banner;

    public HomePageBannerImageListener(HomePageBanner homePageBanner) {
        this.banner = homePageBanner;
    }

    @Override
    public void onTXImageViewLoadImageFinish(TXImageView TXImageView, Bitmap bitmap) {
    }
}
