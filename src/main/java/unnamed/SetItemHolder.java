/*
 * Plain holder for one settings row's root, title, summary, value and switch views, plus its
 * adapter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.assistant.activity.fragment.adapter.SetAdapter;
import com.tencent.assistant.component.SwitchButton;

public class SetItemHolder {
	public SetItemHolder(SetAdapter settingAdapter) {
		adapter = settingAdapter;
	}

	final SetAdapter adapter;
	public View itemView;
	public TextView summaryView;
	public SwitchButton switchButton;
	public TextView titleView;
	public TextView valueView;

}
