/*
 * Reloads RankSimpleView's data after a connectivity change when the view reports a connection;
 * plain connect and disconnect events do nothing.
 */
package unnamed;

import com.tencent.assistant.component.RankSimpleView;
import com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.assistant.net.APN;

public class RankSimpleNetworkListener implements ConnectivityChangeListener {
	final RankSimpleView view;

	public RankSimpleNetworkListener(RankSimpleView view) {
		super();
		this.view = view;
	}

	/**
	 * Reconnection is handled only through onConnectivityChanged; this callback is empty.
	 */
	@Override
	public void onConnected(APN apn) {
	}

	@Override
	public void onDisconnected(APN apn) {
	}

	@Override
	public void onConnectivityChanged(APN oldApn, APN newApn) {
		if (RankSimpleView.isNetworkConnected(this.view)) {
			RankSimpleView.reloadData(this.view);
		}
	}
}
