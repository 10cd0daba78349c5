/*
 * Plain holder for one popup left nav row's title view and its adapter.
 */
package unnamed;

import android.widget.TextView;

import com.tencent.assistant.activity.fragment.adapter.PopLeftNavListViewAdapter;

public class PopLeftNavHolder {
	public PopLeftNavHolder(PopLeftNavListViewAdapter navAdapter) {
		adapter = navAdapter;
	}

	final PopLeftNavListViewAdapter adapter;
	public TextView titleView;

}
