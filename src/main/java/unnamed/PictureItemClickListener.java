/*
 * Finishes ShowPictureActivity when the PictureAdapter's OnItemClick callback onAnimationClick
 * fires, closing the picture viewer.
 */
package unnamed;

import com.tencent.assistant.activity.ShowPictureActivity;
import com.tencent.assistant.component.PictureAdapter;

public class PictureItemClickListener implements PictureAdapter.OnItemClick {
    final ShowPictureActivity activity;

    public PictureItemClickListener(ShowPictureActivity showPictureActivity) {
        this.activity = showPictureActivity;
    }

    @Override
    public void onAnimationClick() {
        this.activity.finish();
    }
}
