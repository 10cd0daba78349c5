/*
 * Runnable that sets FriendsPlayAppActivity's loading state to true when it runs.
 */
package unnamed;

import com.tencent.assistant.activity.FriendsPlayAppActivity;

public class FriendsPlayAppLoadTask implements Runnable {

	final FriendsPlayAppActivity activity;
	
	public FriendsPlayAppLoadTask(FriendsPlayAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		FriendsPlayAppActivity.setLoadingState(activity, true);
	}
}
