/*
 * Closes the picture viewer by finishing ShowPictureActivity whenever the attached view is
 * clicked; the view argument is ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.ShowPictureActivity;

public class PictureCloseClickListener implements View.OnClickListener {
    final ShowPictureActivity activity;

    public PictureCloseClickListener(ShowPictureActivity showPictureActivity) {
        this.activity = showPictureActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
