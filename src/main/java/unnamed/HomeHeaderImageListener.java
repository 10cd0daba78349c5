/*
 * Image-load listener for a home header component view; onTXImageViewLoadImageFinish receives the
 * image view and the loaded bitmap and leaves them and the header view unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.assistant.component.HomeHeaderComponentView;
import com.tencent.assistant.component.txscrollview.TXImageView;

public class HomeHeaderImageListener implements TXImageView.ITXImageViewListener {
    final HomeHeaderComponentView headerView;

    public HomeHeaderImageListener(HomeHeaderComponentView homeHeaderComponentView) {
        this.headerView = homeHeaderComponentView;
    }

    @Override // com.tencent.assistant.component.txscrollview.TXImageView.ITXImageViewListener
    public void onTXImageViewLoadImageFinish(TXImageView iv, Bitmap bitmap) {
    }
}
