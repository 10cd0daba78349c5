/*
 * On a group header click, toggles the expand state of the group card held as the header's first
 * child. It returns false so the list still does its own expand or collapse.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.tencent.assistant.component.SCUScanFinishedView;
import com.tencent.assistant.component.SCUStateItemFinishCardGroup;

public class GroupHeaderClickListener implements ExpandableListView.OnGroupClickListener
{
  final SCUScanFinishedView scanView;
  
  public GroupHeaderClickListener(SCUScanFinishedView scanView)
  {
    this.scanView = scanView;
  }
  
  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
  {
    try
    {
      // A header that is not a LinearLayout, or whose first child is not the card, throws
      // ClassCastException; the catch logs it and the click still falls through.
      LinearLayout header = (LinearLayout)view;
      if (header != null)
      {
        SCUStateItemFinishCardGroup groupCard = (SCUStateItemFinishCardGroup)header.getChildAt(0);
        if (groupCard != null)
            groupCard.toggleExpandState();
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    // Returning false leaves the ExpandableListView's default group handling in place.
    return false;
  }
}
