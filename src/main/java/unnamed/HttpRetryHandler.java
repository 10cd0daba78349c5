/*
 * Decides whether Apache HttpClient retries a request after an IOException, bounded by the app's
 * configured retry count.
 */
package unnamed;

import com.tencent.assistant.protocol.HttpClientUtils;

import java.io.IOException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public final class HttpRetryHandler implements HttpRequestRetryHandler {
	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// Once the attempt count reaches the limit no retry happens, whatever the error; for
		// example, with a limit of 3, attempt 3 ends the request.
		if (executionCount >= HttpClientUtils.getRetryCount()) {
			return false;
		}
		
		// A missing response or a protocol error is retried while under the limit.
		if (exception instanceof NoHttpResponseException) {
			return true;
		}

		if (exception instanceof ClientProtocolException) {
			return true;
		}

		HttpRequest request = (HttpRequest) context
				.getAttribute(ExecutionContext.HTTP_REQUEST);

		// Other IO errors are retried only for requests without a body, so a request whose entity
		// may already have been sent is not resent.
		if (!(request instanceof HttpEntityEnclosingRequest)) {
			return true;
		}

		return false;
	}
}
