/*
 * Image-load callback for PictureAdapter that hides the progress_bar_2 view sitting in the same
 * parent as an image once that image finishes loading.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.component.PictureAdapter;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.qqappmarket.hd.R;

public class PictureAdapterImageListener implements TXImageView.ITXImageViewListener {
    final PictureAdapter adapter;

    public PictureAdapterImageListener(PictureAdapter pictureAdapter) {
        this.adapter = pictureAdapter;
    }

    @Override
    public void onTXImageViewLoadImageFinish(TXImageView TXImageView, Bitmap bitmap) {
        // The image view's parent must be a ViewGroup that contains progress_bar_2, otherwise the
        // cast or the lookup fails.
        if (TXImageView != null) {
            ((ViewGroup) TXImageView.getParent()).findViewById(R.id.progress_bar_2).setVisibility(View.GONE);
        }
    }
}
