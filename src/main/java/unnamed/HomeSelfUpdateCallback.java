/*
 * Turns a self-update result into home page groups. The load counts as finished whatever errorCode
 * is, and the groups built from the update info are added to the manager's home data.
 */
package unnamed;

import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;

import java.util.LinkedHashMap;

public class HomeSelfUpdateCallback extends SelfUpdateCallback.Stub {
	
	final HomePageManager manager;

	public HomeSelfUpdateCallback( HomePageManager m ) {
		this.manager = m;
	}

	@Override
	public void onSelfUpdateInfo(int errorCode, SelfUpdateInfo appVersion) {
		XLog.debug("HomeSelfUpdateCallback errorCode: " + errorCode);
		HomePageManager.getFinishCount( this.manager ).incrementAndGet();
		LinkedHashMap bannerMap = this.manager.buildSelfUpdateGroups(appVersion);
		this.manager.putHomeData(bannerMap);
	}
}
