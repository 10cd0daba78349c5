/*
 * Runs on the UI handler for AccelerateLoadDataTask: copies the collected map's values into a list
 * and passes it, with the flag true, to loadFinished for the owner's view.
 */
package unnamed;

import com.tordabex.accelerate.support.view.AccelerateContentView;

import java.util.ArrayList;
import java.util.HashMap;

class AccelerateResultPostTask implements Runnable {
	final AccelerateLoadDataTask owner;
	final HashMap map;

	AccelerateResultPostTask(AccelerateLoadDataTask owner, HashMap map) {
		this.owner = owner;
		this.map = map;
	}

	@Override
	public void run() {
		AccelerateContentView.loadFinished(owner.view, new ArrayList(map.values()), true);
	}
}
