/*
 * Turns a click into a load-from-end request on the list's refresh listener. This happens only
 * when a listener is set and the list's refresh state is RESET; in any other state, such as
 * REFRESHING, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.txscrollview.TXGetMoreListView;
import com.tencent.assistant.component.txscrollview.TXRefreshScrollViewBase;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class LoadMoreClickListener implements View.OnClickListener {
	   final TXGetMoreListView listView;

	   public LoadMoreClickListener(TXGetMoreListView listView) {
	      this.listView = listView;
	   }

	   public void onClick(View view) {
	      if(this.listView.refreshListener != null && this.listView.refreshState == TXRefreshScrollViewBase.RefreshState.RESET) {
	         this.listView.refreshListener.onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState.ScrollState_FromEnd);
	      }

	   }
	}
