/*
 * Uses the server's keep-alive timeout when one is given, and otherwise keeps connections for 30
 * seconds.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

public final class KeepAliveStrategy extends DefaultConnectionKeepAliveStrategy {

	@Override
	public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
		long duration = super.getKeepAliveDuration(response, context);
		// -1 from the default strategy means the response gave no timeout, so 30000 ms is used
		// instead.
		if (duration == -1) {
			duration = 30000;
		}
		return duration;
	}
}
