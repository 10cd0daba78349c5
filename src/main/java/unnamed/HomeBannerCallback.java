/*
 * Handles loaded banners for a home page manager. It counts the load as finished whatever the
 * error code, passes the error code to setCurrentIndex, then builds banner groups from the list
 * and adds them to the manager's home data.
 */
package unnamed;

import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeBannerCallback extends HomeBannerEngineCallback.Stub {

	final HomePageManager manager;
	
	public HomeBannerCallback( HomePageManager m ) {
		this.manager = m;
	}

	@Override
	public void onBannersLoaded(final int type, final int errorCode, final ArrayList bannerList) {
		XLog.debug("HomeBannerEngineCallback errorCode: " + errorCode);
		HomePageManager.getFinishCount( this.manager ).incrementAndGet();
		HomePageManager.setCurrentIndex( this.manager, errorCode );
		LinkedHashMap bannerMap = HomePageManager.buildBannerGroups( this.manager, bannerList );
		this.manager.putHomeData(bannerMap);
	}
}
