/*
 * Pull-to-refresh listener for the friends-play list.
 */
package unnamed;

import com.tencent.assistant.activity.FriendsPlayAppActivity;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class FriendsPlayAppRefreshListener implements ITXRefreshListViewListener {

	final FriendsPlayAppActivity activity;
	
	public FriendsPlayAppRefreshListener(FriendsPlayAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState scrollState) {
    	
    	// The scroll state is ignored, and a refresh is skipped silently when the activity has no
    	// engine yet.
    	if (FriendsPlayAppActivity.getEngine(activity) != null) {
    		FriendsPlayAppActivity.getEngine(activity).refresh();
    	}
    }
}
