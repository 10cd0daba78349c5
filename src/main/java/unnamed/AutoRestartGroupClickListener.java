/*
 * Intercepts group-header clicks in the auto-restart ExpandableListView for any position or id.
 * Together with expandAllGroup in ApplyAppInfoSetRunnable, this keeps every group open.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.tordabex.accelerate.support.view.AutoRestartManagerView;

public class AutoRestartGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  final AutoRestartManagerView view;

  public AutoRestartGroupClickListener(AutoRestartManagerView view)
  {
    this.view = view;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
  {
    // Consume the click so groups cannot be collapsed
    return true;
  }
}
