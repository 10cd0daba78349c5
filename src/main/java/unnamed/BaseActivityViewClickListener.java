/*
 * Forwards each click to activity.onViewClick. There is no constructor, so the field must be set
 * before the first click.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.BaseActivity;

public class BaseActivityViewClickListener implements View.OnClickListener {

	BaseActivity activity;

	@Override
	public void onClick(View view) {
		activity.onViewClick(view);
	}

}
