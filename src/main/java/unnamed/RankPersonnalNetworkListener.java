/*
 * Refreshes RankPersonnalView's data when the network comes back.
 */
package unnamed;

import com.tencent.assistant.component.RankPersonnalView;
import com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.assistant.net.APN;

public class RankPersonnalNetworkListener implements ConnectivityChangeListener {
	final RankPersonnalView view;

	public RankPersonnalNetworkListener(RankPersonnalView view) {
		super();
		this.view = view;
	}

	@Override
	public void onConnected(APN apn) {
		// A connect event always requests data; a disconnect does nothing.
		RankPersonnalView.requestData(this.view);
	}

	@Override
	public void onDisconnected(APN apn) {
	}

	@Override
	public void onConnectivityChanged(APN oldApn, APN newApn) {
		// A change between networks only triggers a request when the view reports the network as
		// available.
		if (RankPersonnalView.isNetworkAvailable(this.view)) {
			RankPersonnalView.requestData(this.view);
		}
	}
}
