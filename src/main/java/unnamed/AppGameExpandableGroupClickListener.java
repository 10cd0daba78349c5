/*
 * Consumes every group click by returning true, which stops ExpandableListView from expanding or
 * collapsing a group when it is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.assistant.component.AppGameExpandableListView;

public class AppGameExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AppGameExpandableListView groupView;

    public AppGameExpandableGroupClickListener(AppGameExpandableListView owner) {
        this.groupView = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
