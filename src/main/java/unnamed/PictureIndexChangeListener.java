package unnamed;

import android.support.v4.view.ViewPager;

import com.tencent.assistant.activity.ShowPictureActivity;

/**
 * Keeps the activity's index, page indicator and loaded pages in step with the selected page.
 */
public class PictureIndexChangeListener implements ViewPager.OnPageChangeListener {
    final ShowPictureActivity activity;

    public PictureIndexChangeListener(ShowPictureActivity showPictureActivity) {
        this.activity = showPictureActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ShowPictureActivity.setCurrentIndex(this.activity, position);
        // The indicator is updated only when a URL list exists, because its size is passed as the
        // page count.
        if (ShowPictureActivity.getPictureUrls(this.activity) != null) {
            ShowPictureActivity.getIndicator(this.activity).setSelect(ShowPictureActivity.getPictureUrls(this.activity).size(), position);
        }
        // The adapter is told the new position so it can release the other pages.
        ShowPictureActivity.getPictureAdapter(this.activity).relaseOther(position);
        ShowPictureActivity.onPageChanged(this.activity, position);
    }
}
