package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.tencent.assistant.component.SCUScanFinishedView;
import com.tencent.assistant.component.SCUStateItemFinishCardGroup;

/**
 * Flips the expand indicator on a group header card when that header is tapped.
 */
public class GroupHeaderClickListener implements ExpandableListView.OnGroupClickListener
{
  final SCUScanFinishedView scanView;
  
  public GroupHeaderClickListener(SCUScanFinishedView paramSCUScanFinishedView)
  {
    this.scanView = paramSCUScanFinishedView;
  }
  
  @Override
  public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      // A header that is not a LinearLayout holding a SCUStateItemFinishCardGroup throws
      // ClassCastException; it is only printed below.
      LinearLayout localLinearLayout = (LinearLayout)paramView;
      if (localLinearLayout != null)
      {
        SCUStateItemFinishCardGroup localSCUStateItemFinishCardGroup = (SCUStateItemFinishCardGroup)localLinearLayout.getChildAt(0);
        if (localSCUStateItemFinishCardGroup != null)
            localSCUStateItemFinishCardGroup.toggleExpandState();
      }

    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    
    // Returning false leaves the click unconsumed, so the list still expands or collapses the
    // group itself.
    return false;
  }
}
