/*
 * Blocks the default group-click handling in the home expandable list.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.assistant.component.HomeListView;

public class HomeListGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final HomeListView listView;

    public HomeListGroupClickListener(HomeListView homeListView) {
        this.listView = homeListView;
    }

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group itself.
        return true;
    }
}
