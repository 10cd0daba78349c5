/*
 * Plain holder for one left drawer row's icon, title and root views, kept together with its
 * adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;

public class LeftDrawerItemHolder {
	public LeftDrawerItemHolder(LeftDrawerListViewAdapter drawerAdapter) {
		adapter = drawerAdapter;
	}

	final LeftDrawerListViewAdapter adapter;
	public ImageView iconView;
	public View itemView;
	public TextView titleView;

}
