/*
 * Links item events from the pop-mode left navigation list to its fragment. A click selects the
 * item, and a long click is handed to the fragment's navigation listener.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.PopLeftNavFragment;
import com.tencent.assistant.activity.fragment.adapter.PopLeftNavListViewAdapter;

public class PopLeftNavItemListener implements PopLeftNavListViewAdapter.PopManagerClickListener {

    final PopLeftNavFragment popLeftNavFragment;

    public PopLeftNavItemListener(PopLeftNavFragment popLeftNavFragment2) {
        this.popLeftNavFragment = popLeftNavFragment2;
    }

    @Override
    public boolean onPopItemLongClicked(int id, int pos) {
        // With no navigation listener set, a long click returns true without further action.
        if (this.popLeftNavFragment.navigationListener == null) {
            return true;
        }
        return this.popLeftNavFragment.navigationListener.onNavItemClicked(id, pos);
    }

    @Override
    public void onPopItemClicked(int id) {
        PopLeftNavFragment.selectNavigationItem(this.popLeftNavFragment, id);
    }
}
