/*
 * Click handler for a popup left nav item. It may first notify the disappear listener. Then, if
 * the click is allowed, it reports two statistics events keyed by the item's position and asks the
 * adapter to refresh its selection.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.fragment.adapter.PopLeftNavListViewAdapter;

public class PopLeftNavClickListener implements android.view.View.OnClickListener {

	final PopLeftNavListViewAdapter adapter;
	final int position;

	public PopLeftNavClickListener(PopLeftNavListViewAdapter navAdapter, int i) {
		adapter = navAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		// Only position 103 triggers the disappear listener, and it fires even if the check below
		// then vetoes the click.
		if (adapter.disappearListener != null && position == 103) {
			adapter.disappearListener.onClickDisappear(view, position);
		}
		// With no listener the click always proceeds. Otherwise the listener's boolean decides,
		// given the currently selected position and this one.
		if (adapter.popManagerClickListener == null || adapter.popManagerClickListener.onPopItemLongClicked(
				PopLeftNavListViewAdapter.getSelectedPosition(adapter), position)) {
			String s=null;
			if (position == 100)
				s="_2_31";
			else
			if (position == 101)
				s="_2_34";
			else
			if (position == 102)
				s="_2_35";
			else
			if (position == 103)
				s="_2_39";
			else
			if (position == 200)
				s="_2_50";
			else
			if (position == 201)
				s="_2_51";
			else
			if (position == 202)
				s="_2_52";
			else
			if (position == 104)
				s="_2_36";


			// Positions other than the eight listed leave s null. The two reports share the same
			// key and differ only in their seventh and last arguments.
			StatisticManager.reportDetailed(PopLeftNavListViewAdapter.getDefaultTag(adapter),
					s, null, null, null, null, "28",
					PopLeftNavListViewAdapter.getCurrentTag(adapter),
					s, null, null, null, "1");
			StatisticManager.reportDetailed(PopLeftNavListViewAdapter.getDefaultTag(adapter),
					s, null, null, null, null, "6",
					PopLeftNavListViewAdapter.getCurrentTag(adapter),
					s, null, null, null, "2");
			adapter.refreshSelection(position);

		}
	}

}
