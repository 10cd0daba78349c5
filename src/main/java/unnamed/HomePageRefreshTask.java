package unnamed;

import com.tencent.assistant.manager.HomePageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomePageRefreshTask implements Runnable {
	
	final HomePageManager manager;

	public HomePageRefreshTask( HomePageManager m ) {
		this.manager = m;
	}
	
	@Override
	public void run() {
		if (HomePageManager.getCallback( this.manager ) != null) {
			// Passes an insertion-ordered copy, so the callback's map is not affected by later
			// changes to the manager's map. The copy is made under the map's lock, as engine
			// threads insert into it meanwhile.
			Map data = HomePageManager.getHomeDataMap( this.manager );
			LinkedHashMap copy;
			synchronized (data) {
				copy = new LinkedHashMap( data );
			}
			HomePageManager.getCallback( this.manager ).onDataUpdated( 0, 0, copy );
		}
	}
}
