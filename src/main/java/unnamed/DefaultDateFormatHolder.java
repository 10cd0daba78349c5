package unnamed;

import java.text.SimpleDateFormat;

/**
 * Each thread gets its own "yyyy-MM-dd HH:mm:ss" formatter, because SimpleDateFormat is not
 * thread-safe.
 */
public final class DefaultDateFormatHolder extends ThreadLocal {
	@Override
	protected Object initialValue() {
		return createFormat();
	}

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
