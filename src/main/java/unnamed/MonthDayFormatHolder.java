/*
 * Gives each thread its own "MM-dd" SimpleDateFormat, created on that thread's first get().
 * SimpleDateFormat keeps mutable state and must not be shared across threads without locking.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class MonthDayFormatHolder extends ThreadLocal {
	@Override
	protected Object initialValue() {
		return createFormat();
	}

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("MM-dd");
	}
}
