/*
 * Per-thread "yy-MM-dd" SimpleDateFormat with a two-digit year, created lazily on each thread's
 * first get().
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class ShortDateFormatHolder extends ThreadLocal {
	@Override
	protected Object initialValue() {
		return createFormat();
	}

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("yy-MM-dd");
	}
}
