/*
 * Collapse listener for the scan-finished list; it holds the view but does nothing when a group
 * collapses.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.tencent.assistant.component.SCUScanFinishedView;

public class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
    final SCUScanFinishedView scanView;
    
    public GroupCollapseListener(SCUScanFinishedView scanView)
    {
      this.scanView = scanView;
    }
    
    @Override
    public void onGroupCollapse(int groupPosition)
    {
    }
}
