/*
 * Forwards a manager item click in the left drawer to the hosting MainFrameActivity as a pending
 * index. Under any other host activity, or with none, the click does nothing.
 */
package unnamed;

import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.activity.fragment.LeftDrawerFragment;
import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;

public class LeftDrawerManagerClickListener implements LeftDrawerListViewAdapter.ManagerClickListener {
    final LeftDrawerFragment leftDrawerFragment;

    public LeftDrawerManagerClickListener(LeftDrawerFragment leftDrawerFragment2) {
        this.leftDrawerFragment = leftDrawerFragment2;
    }

    @Override
    public void onManagerClicked(int index) {
        // instanceof is false for null, so a fragment with no activity is skipped as well.
        if (this.leftDrawerFragment.getActivity() instanceof MainFrameActivity) {
            ((MainFrameActivity) this.leftDrawerFragment.getActivity()).setPendingIndex(index);
        }
    }
}
