/*
 * Receives home data loads by type for a home page manager and applies side effects for some
 * types. For every type, including unknown ones and a null map, it then counts the load as
 * finished and hands the map to putHomeData.
 */
package unnamed;

import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.utils.XLog;

import java.util.LinkedHashMap;

public class HomeManagerDataCallback extends HomeDataEngineCallback.Stub {
	
	final HomePageManager manager;
	
	public HomeManagerDataCallback( HomePageManager m ) {
		this.manager = m;
	}
	
	@Override
	public void onHomeDataLoaded(final int type, final int fromPos, final int errorCode, final LinkedHashMap map) {
		switch (type) {
		case 1:
			HomePageManager.setCurrentOffset( this.manager, errorCode );
			XLog.debug("HomePageManager", "HomeDataEngineCallback gameCallback errorCode: " + errorCode);
			break;
		case 2:
			XLog.debug("HomePageManager", "HomeDataEngineCallback appCallback errorCode: " + errorCode);
			break;
		case 3:
			XLog.debug("HomeDataEngineCallback hdCallback errorCode: " + errorCode);
			break;		
		case 4:
			XLog.debug("HomePageManager", "HomeDataEngineCallback installedNecessay errorCode: " + errorCode);
			// Type 4 merges a non-empty map into the manager's cached data. It raises the
			// installed-necessary show count by one on every callback, even an empty or failed
			// one.
			if(map!=null && map.size() > 0){
				HomePageManager.getCachedDataOf( this.manager ).putAll(map);
			}
			int showTimes = Settings.getInstance().getInstalledNecessaryShowTimes() + 1;
			Settings.getInstance().setInstalledNecessaryShowTimes(showTimes);
			break;
		case 5:
		case 6:
			XLog.debug("HomePageManager", "HomeDataEngineCallback friendsPlayCallback errorCode: " + errorCode);
			// Types 5 and 6 share this branch. Only a non-empty map sets the static dataReady flag
			// and removes the fake data.
			if(map != null && map.size() > 0){
				HomePageManager.dataReady = true;
				this.manager.removeFakeData();
			}
			break;
		default:
			break;
		}
		HomePageManager.getFinishCount( this.manager ).incrementAndGet();
		this.manager.putHomeData(map);
	}
}
