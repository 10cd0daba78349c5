/*
 * Delivers a loaded rank list to a RankCallback as the stored index, code 0 and the stored list
 * object itself; nothing is read from the engine.
 */
package unnamed;

import com.tencent.assistant.module.RankEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.RankCallback;

import java.util.ArrayList;

public class RankListCaller implements CallbackHelper.Caller {
	final RankEngine engine;
	final int index;
	final ArrayList items;
	
	public RankListCaller(RankEngine host, int request, ArrayList list) {
		this.engine = host;
		this.index = request;
		this.items = list;
	}
	
	public void deliver(RankCallback callback) {
		callback.onRankLoaded(this.index, 0, this.items);
	}

	@Override
	public void invoke(Object callback) {
		deliver((RankCallback)callback);
	}
}
