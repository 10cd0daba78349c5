/*
 * Per-thread SimpleDateFormat whose pattern contains no ASCII letters. The whole pattern is
 * therefore literal text, and every date formats to that same text.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class TodayDateFormatHolder extends ThreadLocal {
	@Override
	protected Object initialValue() {
		return createFormat();
	}

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("\u4eca\u5929");
	}
}
