/*
 * Decides whether a tap on a group header of the update list is consumed or left to the list's own
 * expand and collapse.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.assistant.appmgrlocal.AppUpdateListNewAdapter;
import com.tencent.assistant.component.AppUpdateView;

public class AppUpdateGroupClickListener implements ExpandableListView.OnGroupClickListener
{

	AppUpdateView updateView;

	public AppUpdateGroupClickListener(AppUpdateView appUpdateView)
	{
		this.updateView = appUpdateView;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		// Returning true marks the click as handled. Fixed groups return false and get the list's
		// default toggle, while every other group's tap is consumed without toggling.
		return ( !( (AppUpdateListNewAdapter) updateView.adapter ).isGroupFixed(groupPosition));
	}

}
