/*
 * Scroll listener for the friends-play list that passes both callbacks straight to the
 * ListViewScrollListener base behavior.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.FriendsPlayAppActivity;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class FriendsPlayAppScrollListener extends ListViewScrollListener {

	final FriendsPlayAppActivity activity;
	
	public FriendsPlayAppScrollListener(FriendsPlayAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	// The last visible position equals getCount() - 1 when the final row is on screen, for
    	// example position 19 of 20 rows. The branch has an empty body, so it changes nothing.
    	if (view.getLastVisiblePosition() == view.getCount() - 1) {
    		// 到底了
    	}
    	super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
