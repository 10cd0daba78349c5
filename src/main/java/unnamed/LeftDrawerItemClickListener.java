package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;

public class LeftDrawerItemClickListener implements android.view.View.OnClickListener {
	public LeftDrawerItemClickListener(LeftDrawerListViewAdapter leftdrawerlistviewadapter1, int i) {
		adapter = leftdrawerlistviewadapter1;
		position = i;
	}

	final LeftDrawerListViewAdapter adapter;
	final int position;

	@Override
	public void onClick(View view) {
		// Acts only on the first click for a position; once the position is a key in the checked
		// states, later clicks do nothing.
		if (LeftDrawerListViewAdapter.getCheckedStates(adapter).indexOfKey(
				position) < 0) {
			((TextView) view
					.findViewById(0x7f06026e))
					.setTextColor(LeftDrawerListViewAdapter.getContext(adapter).getResources().getColor(0x7f08010b));
			((ImageView) view
					.findViewById(0x7f060274)).setImageResource(0x7f020073);
			view.findViewById(0x7f06026d).setBackgroundResource(0x7f08010c);
			LeftDrawerListViewAdapter.getCheckedStates(adapter).put(position, true);
			LeftDrawerListViewAdapter.getSwitchStates(adapter).put(position, view);
			// The drawer callback is optional, so the row styling and both state maps are updated
			// even without it.
			if (adapter.managerClickListener != null) {
				adapter.managerClickListener.onManagerClicked(position);
			}
		}
	}
}
