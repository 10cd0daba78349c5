package unnamed;

import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.HomeUnionGetCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeUnionCallback extends HomeUnionGetCallback.Stub {
	
	final HomePageManager manager;

	public HomeUnionCallback( HomePageManager m ) {
		this.manager = m;
	}

	/**
	 * Counts the load as finished regardless of errorCode, then adds the subject groups built
	 * from the union list.
	 */
	@Override
	public void onHomeUnionLoaded(int type, int errorCode, ArrayList bannerList) {
		XLog.debug("HomeUninonEngineCallback errorCode: " + errorCode);
		HomePageManager.getFinishCount( this.manager ).incrementAndGet();
		LinkedHashMap bannerMap = this.manager.buildSubjectGroups(bannerList);
		this.manager.putHomeData(bannerMap);
	}
}
