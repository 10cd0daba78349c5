/*
 * Caches a non-empty gift app list under gift_App_list and records the current time as
 * gift_last_request in the tencent_hd_gift_ preferences. A null or empty list leaves both the
 * cache and the timestamp as they were, whatever ret is.
 */
package unnamed;

import android.content.Context;

import com.qq.AppService.AstApp;
import com.qq.st.LocalCache;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assitant.giftpkg.GiftAppListCallback;

import java.util.ArrayList;

public class HomeGiftListCallback implements GiftAppListCallback {
	
	final HomePageManager manager;

	public HomeGiftListCallback( HomePageManager m ) {
		this.manager = m;
	}

	@Override
	public void onGiftAppListResponse(int ret, ArrayList list) {
		if (list != null && list.size() > 0) {
			LocalCache.writeObject(AstApp.getInstanceBlocking(), list, "gift_App_list");
			AstApp.getInstanceBlocking().getSharedPreferences("tencent_hd_gift_", Context.MODE_PRIVATE).edit()
					.putLong("gift_last_request", System.currentTimeMillis()).commit();
		}
	}
}
