/*
 * Keeps at most one group of the scan-finished list open: expanding a group collapses every other
 * expanded group.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.tencent.assistant.component.SCUScanFinishedView;

public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	final SCUScanFinishedView scanView;

    public GroupExpandListener(SCUScanFinishedView scanView)
    {
      this.scanView = scanView;
    }
    
    @Override
    public void onGroupExpand(int groupPosition)
    {
      if (this.scanView.listAdapter != null)
        for (int i = 0; i < this.scanView.listAdapter.getGroupCount(); i++)
        {
          // Example: with groups 0 to 3 and group 1 open, expanding group 3 collapses group 1 and
          // leaves group 3 open.
          if ((groupPosition != i) && (this.scanView.isGroupExpanded(i)))
            this.scanView.collapseGroup(i);
        }
    }
}
