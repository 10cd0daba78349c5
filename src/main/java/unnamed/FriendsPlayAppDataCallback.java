/*
 * Receives the result of a friends-play app list request and updates FriendsPlayAppActivity.
 * Results are chosen by error code. A non-empty list marks loading and applies the list, with its
 * hasNext flag, to the activity. An empty list, error -800 and any other error each hide the
 * loading bar and show error types 1, 3 and 2.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.FriendsPlayAppActivity;
import com.tencent.qqappmarket.hd.callback.FriendsPlayAppCallback;

import java.util.List;

public class FriendsPlayAppDataCallback implements FriendsPlayAppCallback {

	final FriendsPlayAppActivity activity;
	
	private FriendsPlayAppDataCallback(FriendsPlayAppActivity activity) {
		this.activity = activity;
	}
	
	public FriendsPlayAppDataCallback(FriendsPlayAppActivity activity, FriendsPlayAppLoadTask task) {
		this(activity);
	}
	
	@Override
	public void onFriendsPlayAppLoaded(int seq, int errCode, boolean hasNext,
			List appList) {
		
		// A success with a null or empty list is treated as "no data" and shows error type 1, not
		// an empty list.
		if (errCode == 0) {
			
			if (appList != null && appList.size() > 0) {
				FriendsPlayAppActivity.setLoadingState(activity, true);
				FriendsPlayAppActivity.applyListResult(activity, hasNext, appList);
			} 			
			else {
				if (FriendsPlayAppActivity.getLoadingBar(activity) != null) {
					FriendsPlayAppActivity.getLoadingBar(activity).setVisibility(View.GONE);
				}
				FriendsPlayAppActivity.showErrorType(activity, 1);
			}
		} else if(-800 == errCode){
			if (FriendsPlayAppActivity.getLoadingBar(activity) != null) {
				FriendsPlayAppActivity.getLoadingBar(activity).setVisibility(View.GONE);
			}
			FriendsPlayAppActivity.showErrorType(activity, 3);
			
		} 
		else {
			if (FriendsPlayAppActivity.getLoadingBar(activity) != null) {
				FriendsPlayAppActivity.getLoadingBar(activity).setVisibility(View.GONE);
			}
			FriendsPlayAppActivity.showErrorType(activity, 2);
		}
	}
}
