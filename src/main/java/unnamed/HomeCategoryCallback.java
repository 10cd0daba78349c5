/*
 * Handles loaded category entries for a home page manager. It counts the load as finished whatever
 * the error code, then builds category groups from the list and adds them to the manager's home
 * data; the type argument is not read.
 */
package unnamed;

import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeCategoryCallback extends HomeBannerEngineCallback.Stub {
	
	final HomePageManager manager;
	
	public HomeCategoryCallback( HomePageManager m ) {
		this.manager = m;
	}

	@Override
	public void onBannersLoaded(final int type, final int errorCode, final ArrayList bannerList) {
		XLog.debug("HomeCategoryEngineCallback errorCode: " + errorCode);
		HomePageManager.getFinishCount( this.manager ).incrementAndGet();
        LinkedHashMap bannerMap = HomePageManager.buildCategoryGroups( this.manager, bannerList );
        this.manager.putHomeData(bannerMap);
	}
}
