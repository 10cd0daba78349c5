/*
 * Click handler for a left drawer row that marks the row at position as selected. It recolors the
 * title, swaps the icon and background, records the row in the adapter's checked and switch maps,
 * and notifies the adapter's managerClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;
import com.tencent.qqappmarket.hd.R;

public class LeftDrawerItemClickListener implements android.view.View.OnClickListener {
	public LeftDrawerItemClickListener(LeftDrawerListViewAdapter drawerAdapter, int i) {
		adapter = drawerAdapter;
		position = i;
	}

	final LeftDrawerListViewAdapter adapter;
	final int position;

	@Override
	public void onClick(View view) {
		// Runs only when position is not yet a key in the checked states, so clicking a row that
		// is already selected changes nothing and sends no second notification.
		if (LeftDrawerListViewAdapter.getCheckedStates(adapter).indexOfKey(
				position) < 0) {
			((TextView) view
					.findViewById(R.id.title_view_3))
					.setTextColor(LeftDrawerListViewAdapter.getContext(adapter).getResources().getColor(R.color.left_drawer_title_text_selected));
			((ImageView) view
					.findViewById(R.id.icon_view_2)).setImageResource(R.drawable.left_drawer_icon_on);
			view.findViewById(R.id.background).setBackgroundResource(R.color.left_drawer_item_bg_selected);
			LeftDrawerListViewAdapter.getCheckedStates(adapter).put(position, true);
			LeftDrawerListViewAdapter.getSwitchStates(adapter).put(position, view);
			if (adapter.managerClickListener != null) {
				adapter.managerClickListener.onManagerClicked(position);
			}
		}
	}
}
