package unnamed;

import com.qq.AppService.AstApp;
import com.qq.st.LocalCache;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.manager.home.GiftAppListEngineTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.assitant.giftpkg.GiftAppInfo;
import com.tencent.assitant.giftpkg.GiftCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeGiftCallback extends GiftCallback.Stub {

	final HomePageManager manager;

	public HomeGiftCallback( HomePageManager manager ) {
		this.manager = manager;
	}

	@Override
	public void onGiftLoaded(final int ret, final List list) {
		XLog.debug("HomeGiftCallback errorCode: " + ret);
		// Every callback counts as finished, whatever ret is.
		HomePageManager.getFinishCount( this.manager ).incrementAndGet();
		LinkedHashMap giftMap = HomePageManager.buildGiftGroups( this.manager, list );
		this.manager.putHomeData(giftMap);
		// Read under the key HomeGiftListCallback writes to.
		List<GiftAppInfo> localAppList = (ArrayList<GiftAppInfo>) LocalCache.readObject(
				AstApp.getInstanceBlocking(), "gift_App_list");
		if (localAppList != null && localAppList.size() > 0) {
			// Count the loaded gifts that are also in the cached gift app list
			int count = 0;
			// Counts loaded gifts whose giftAppId equals some cached entry's. For example, 2 matches
			// gives a count of 2, which triggers a new fetch.
			for( GiftAppInfo gift : (List<GiftAppInfo>) list ) {
				for( GiftAppInfo cachedGift: localAppList ) {
					if (gift.giftAppId == cachedGift.giftAppId) {
						count++;
						break;
					}
				}
			}
			// Fewer than 3 matches reloads the gift app list, and a doInit failure is only logged.
			// With no cached list, nothing is fetched.
			if (count < 3) {
				GiftAppListEngineTask task = new GiftAppListEngineTask( HomePageManager.getGiftAppListCallback( this.manager ));
				try {
					task.doInit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
