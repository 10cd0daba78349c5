/*
 * Click listener for the guide's "next" control; it ends the guide unless ViewUtils reports a
 * rapid repeated click.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.GuideActivity;
import com.tencent.assistant.utils.ViewUtils;

public class GuideNextClickListener implements View.OnClickListener {

	final GuideActivity activity;
	
	public GuideNextClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!ViewUtils.isRapidClick()) {
			GuideActivity.finishGuide(activity);
		}
	}
}
