/*
 * Connectivity listener for the friends-play screen. When a network connects or changes, it asks
 * FriendsPlayAppActivity to reload, but only if the activity reports it has a network.
 */
package unnamed;

import com.tencent.assistant.activity.FriendsPlayAppActivity;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;

public class FriendsPlayAppNetworkListener implements NetworkMonitor.ConnectivityChangeListener {

	final FriendsPlayAppActivity activity;
	
	public FriendsPlayAppNetworkListener(FriendsPlayAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConnected(APN newAPN) {
		if (FriendsPlayAppActivity.hasNetwork(activity)) {
    		FriendsPlayAppActivity.requestReload(activity);
    	}
	}

	/**
	 * A disconnect triggers nothing; the screen waits for a later connect or change event.
	 */
	@Override
	public void onDisconnected(APN olaAPN) {	
	}

	@Override
	public void onConnectivityChanged(APN oldAPN, APN newAPN) {
		if (FriendsPlayAppActivity.hasNetwork(activity)) {
    		FriendsPlayAppActivity.requestReload(activity);
    	}
	}
}
