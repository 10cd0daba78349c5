/*
 * Finishes SearchActivity, then overrides its exit transition with the anim_none and anim_zoom_out
 * animations; overridePendingTransition has to follow finish to take effect.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import com.tencent.assistant.activity.SearchActivity;

public class SearchFinishRunnable implements Runnable {
    final SearchActivity activity;

    public SearchFinishRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_zoom_out);
    }
}
