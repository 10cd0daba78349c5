/*
 * Delivers a tag response: dispatch calls onTagEngineLoaded with the request id, 0 and the
 * response's tagList. Neither the listener nor rsp is checked, so either one being null throws
 * NullPointerException when the caller runs.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.TagEngineCallback;
import com.tencent.qqappmarket.hd.jce.GetGroupAppsRsp;
import com.tencent.qqappmarket.hd.module.CategoryTagEngine;

public class CategoryTagRspCaller implements CallbackHelper.Caller {
	public CategoryTagRspCaller(CategoryTagEngine engine, int requestId, GetGroupAppsRsp rsp) {
		this.engine = engine;
		this.requestId = requestId;
		this.rsp = rsp;
	}

	public void dispatch(TagEngineCallback callback) {
		callback.onTagEngineLoaded(this.requestId, 0, this.rsp.tagList);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((TagEngineCallback) listener);
	}

	final CategoryTagEngine engine;
	final int requestId;
	final GetGroupAppsRsp rsp;
}
