package unnamed;

import com.tencent.assistant.manager.HomePageManager;

import java.util.LinkedHashMap;

public class HomePageRefreshTask implements Runnable {
	
	final HomePageManager manager;

	public HomePageRefreshTask( HomePageManager m ) {
		this.manager = m;
	}
	
	@Override
	public void run() {
		if (HomePageManager.getCallback( this.manager ) != null) {
			// Passes an insertion-ordered copy, so the callback's map is not affected by later
			// changes to the manager's map.
			HomePageManager.getCallback( this.manager ).onDataUpdated( 0, 0, new LinkedHashMap( HomePageManager.getHomeDataMap( this.manager )));
		}
	}
}
