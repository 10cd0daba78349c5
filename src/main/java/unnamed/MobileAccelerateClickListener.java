/*
 * Handles clicks on MobileAccelerateActivity's back control, either closing the activity or, when
 * it was opened from the desk dock, routing through a view intent before closing.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordabex.accelerate.MobileAccelerateActivity;
import com.tencent.assistant.utils.XLog;

public class MobileAccelerateClickListener implements View.OnClickListener {
	final MobileAccelerateActivity activity;
	
	

	public MobileAccelerateClickListener(MobileAccelerateActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(View v) {
		// Ids other than top_back fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.top_back: {
			if (!MobileAccelerateActivity.isFromDeskDock(activity)) {
				activity.finish();
				XLog.info("MobileAccelerateActivity", "finish");
			} else {
				// CLEAR_TOP closes any activities above an existing instance of the target in the
				// task; the extras pass this activity's tag and mark the launch as a push click.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tmast://mobilemanage"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("preActivityTagName", activity.getDefaultTagId());
				intent.putExtra(MobileAccelerateActivity.EXTRA_FROM_PUSH_CLICK, true);
				activity.startActivity(intent);
				activity.finish();
				XLog.info("MobileAccelerateActivity", "top back finish");
			}
			
		}
			break;
		}
	}
}
