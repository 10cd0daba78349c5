/*
 * Image-load callback attached for HomePageQuickEntrance; its finish hook is empty, so a completed
 * image load triggers nothing in the entrance.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.assistant.component.HomePageQuickEntrance;
import com.tencent.assistant.component.txscrollview.TXImageView;

public class QuickEntranceImageListener implements TXImageView.ITXImageViewListener {
    final HomePageQuickEntrance entrance;

    public QuickEntranceImageListener(HomePageQuickEntrance homePageQuickEntrance) {
        this.entrance = homePageQuickEntrance;
    }

    @Override
    public void onTXImageViewLoadImageFinish(TXImageView TXImageView, Bitmap bitmap) {
    }
}
