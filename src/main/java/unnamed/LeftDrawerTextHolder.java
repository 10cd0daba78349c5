/*
 * Plain holder for one text-only left drawer row, keeping its TextView and its adapter.
 */
package unnamed;

import android.widget.TextView;

import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;

public class LeftDrawerTextHolder {
	public LeftDrawerTextHolder(LeftDrawerListViewAdapter drawerAdapter) {
		adapter = drawerAdapter;
	}

	final LeftDrawerListViewAdapter adapter;
	public TextView textView;

}
