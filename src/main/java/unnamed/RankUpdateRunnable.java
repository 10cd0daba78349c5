/*
 * Requests the rank list for the engine's current page at once. A positive existing request id is
 * first passed to ensureRequestFor, then the new request's id is stored on the engine.
 */
package unnamed;

import com.tencent.assistant.module.RankEngine;

public class RankUpdateRunnable implements Runnable {
	final RankEngine engine;
	
	public RankUpdateRunnable(RankEngine host) {
		this.engine = host;
	}

	@Override
	public void run() {
		if(RankEngine.getRequestId(this.engine) > 0) {
			RankEngine.ensureRequestFor(this.engine, RankEngine.getRequestId(this.engine));
		}
		RankEngine.setRequestId(this.engine, RankEngine.requestRankListFor(this.engine, RankEngine.getPageNo(this.engine)));
	}
}
