/*
 * Click listener for the "more" control on the friends-play app list; it asks the activity's
 * engine to load the next page.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.FriendsPlayAppActivity;

public class FriendsPlayAppMoreClickListener implements View.OnClickListener {

	final FriendsPlayAppActivity activity;
	
	public FriendsPlayAppMoreClickListener(FriendsPlayAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The loading state is set to false before the engine call, so it changes even when the
		// engine is null and no page is requested.
		FriendsPlayAppActivity.setLoadingState(activity, false);
		if (FriendsPlayAppActivity.getEngine(activity) != null) {
			FriendsPlayAppActivity.getEngine(activity).loadMore();
		}
	}
}
