/*
 * After a 200 ms pause, requests the rank list for the engine's current page. A positive existing
 * request id is first passed to ensureRequestAgain, and then the new request's id replaces it on
 * the engine.
 */
package unnamed;

import com.tencent.assistant.module.RankEngine;

public class RankDelayedUpdateRunnable implements Runnable {
	final RankEngine engine;
	
	public RankDelayedUpdateRunnable(RankEngine host) {
		this.engine = host;
	}

	@Override
	public void run() {
		try {
			// An interruption only prints the stack trace; the request still goes out.
			Thread.currentThread().sleep(200L);
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
		if(RankEngine.getRequestId(this.engine) > 0) {
			RankEngine.ensureRequestAgain(this.engine, RankEngine.getRequestId(this.engine));
		}
		RankEngine.setRequestId(this.engine, RankEngine.requestRankListFor(this.engine, RankEngine.getPageNo(this.engine)));
	}
}
