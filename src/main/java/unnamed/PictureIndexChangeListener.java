/*
 * Keeps ShowPictureActivity in step with the picture pager; only page selection is handled, and
 * the scroll callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.tencent.assistant.activity.ShowPictureActivity;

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
        // The position is stored first, so the activity's state matches the new page before the
        // indicator, the adapter and the URL resolution act on it. The indicator takes its total
        // from the URL list and is skipped when that list is null.
        ShowPictureActivity.setCurrentPos(this.activity, position);
        if (ShowPictureActivity.getPicUrls(this.activity) != null) {
            ShowPictureActivity.getTipsView(this.activity).setSelect(ShowPictureActivity.getPicUrls(this.activity).size(), position);
        }
        ShowPictureActivity.getPictureAdapter(this.activity).relaseOther(position);
        ShowPictureActivity.callResolveCurrentUrl(this.activity, position);
    }
}
