/*
 * Formats timestamps and measures day distances. The pattern formatters are built fresh on each
 * call and fixed to the Asia/Shanghai zone. The relative formatters reuse per-thread
 * SimpleDateFormat holders and compare dates in the device's default zone. Day offsets count from
 * local midnight, which getTodayStartMillis computes.
 */
package com.tencent.assistant.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import unnamed.TodayDateFormatHolder;
import unnamed.MonthDayFormatHolder;
import unnamed.ShortDateFormatHolder;
import unnamed.DefaultDateFormatHolder;

public class TimeUtil {

	/**
	 * Only formatters from createFormatter use this zone. formatYyyyMMdd, getTodayStartMillis and
	 * the Date field comparisons use the default zone.
	 */
	private static final TimeZone shanghaiZone = TimeZone.getTimeZone("Asia/Shanghai");

	/**
	 * Per-thread holders give each thread its own SimpleDateFormat, which is not safe to share
	 * across threads.
	 */
	private static ThreadLocal sameDayFormat = new TodayDateFormatHolder();
	private static ThreadLocal sameYearFormat = new MonthDayFormatHolder();
	private static ThreadLocal otherYearFormat = new ShortDateFormatHolder();

	private static ThreadLocal defaultFormat = new DefaultDateFormatHolder();

	public static String formatNow(){
		return formatDateTime(Long.valueOf(System.currentTimeMillis()));
	}

	public static String formatDateTime(Long timestamp) {
		if (timestamp == null) return null;

		SimpleDateFormat fmt = createFormatter();
		fmt.applyPattern("yyyy-MM-dd HH:mm:ss");
		// SimpleDateFormat accepts a Number here as epoch milliseconds.
		return fmt.format(timestamp);
	}

	public static String formatDate(Long timestamp) {
		if (timestamp == null) return null;
		SimpleDateFormat fmt = createFormatter();
		fmt.applyPattern("yyyy-MM-dd");
		return fmt.format(timestamp);
	}

	public static String formatMonthDay(Long timestamp) {
		if (timestamp == null)
			return null;
		SimpleDateFormat fmt = createFormatter();
		fmt.applyPattern("MM-dd");
		return fmt.format(timestamp);
	}

	public static final SimpleDateFormat createFormatter() {
		SimpleDateFormat formatter = new SimpleDateFormat();
		formatter.setTimeZone(shanghaiZone);
		return formatter;
	}

	public static boolean isToday(long time) {
		return getDayOffset(time) == 0;
	}

	public static boolean isWithinWeek(long time) {
		// Offsets 0 to 6, meaning today and the six days before, count as within a week. Future
		// times give 0 and count too.
		return getDayOffset(time) < 7;
	}

	@SuppressWarnings("deprecation")
	/**
	 * The time, in ms, that lies the given number of days before now.
	 */
	public static long getTimeDaysAgo(int days) {
		// days is promoted to long by the multiplication, so large day counts do not overflow int
		// arithmetic.
		return System.currentTimeMillis() - days * 86400000L;
	}

	public static int getDayOffset(long time) {
		long todayTime = getTodayStartMillis();
		// Any time after local midnight, future times included, counts as today. Otherwise the
		// whole days before midnight are truncated and 1 is added. One hour before midnight gives
		// 0 + 1 = 1, 25 hours before gives 1 + 1 = 2, and exactly midnight gives 1.
		if (time - todayTime > 0)
			return 0;
		return (int) ((float) (todayTime - time) / 86400000L) + 1;
	}

	public static String formatYyyyMMdd(long time) {
		Date date = new Date(time);
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	// 获取今天开始的毫秒数
	public static long getTodayStartMillis() {

		// The calendar starts at the current time in the default zone, and zeroing the time fields
		// leaves local midnight.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTime().getTime();
	}

	@SuppressWarnings("deprecation")
	public static String formatRelativeTime(long pubTime) {
		// A zero pubTime returns an empty string.
		if (pubTime == 0) {
			return "";
		}

		long nowTime = System.currentTimeMillis();
		long timeOffset = (nowTime - pubTime);
		// Under one minute this returns a fixed just-now string. Under 30 minutes it returns whole
		// minutes, so 5.5 minutes shows 5. A future pubTime gives a negative offset and lands in
		// the first branch.
		if (timeOffset < 60000L) {
			return "刚刚";
		} else if (timeOffset < 1800000L) {
			return (timeOffset / 60000L) + "分钟前";
		} else {
			Date nowDate = new Date(nowTime);
			Date pubDate = new Date(pubTime);
			// Past 30 minutes, the same-day, same-year and other-year formats are chosen by
			// comparing the local calendar fields of the two dates.
			if (nowDate.getYear() == pubDate.getYear()
					&& nowDate.getMonth() == pubDate.getMonth()
					&& nowDate.getDate() == pubDate.getDate())
				return ((SimpleDateFormat) sameDayFormat.get()).format(pubDate);
			else if (nowDate.getYear() == pubDate.getYear())
				return ((SimpleDateFormat) sameYearFormat.get()).format(pubDate);
			else
				return ((SimpleDateFormat) otherYearFormat.get()).format(pubDate);
		}
	}

	public static long daysElapsed(long timestamp) {
		// Counts whole 24-hour periods, not calendar days, so 23 hours ago on the previous date
		// still gives 0.
		return (System.currentTimeMillis() - timestamp) / 86400000L;
	}

	/**
	 * Compares local yyyyMMdd strings. Non-positive timestamps return false before any formatting.
	 */
	public static boolean isSameDay(long timestamp) {
		return timestamp > 0
				&& formatYyyyMMdd(timestamp).equals(formatYyyyMMdd(System.currentTimeMillis()));
	}

	@SuppressWarnings("deprecation")
	public static String formatRelativeDay(long pubTime) {
		if (pubTime == 0) {
			return "";
		}
		long nowTime = System.currentTimeMillis();
		long timeOffset = (nowTime - pubTime);
		Date nowDate = new Date(nowTime);
		Date pubDate = new Date(pubTime);
		// Unlike formatRelativeTime there is no minute window: any time on today's local date
		// gives the today string.
		if (nowDate.getYear() == pubDate.getYear()
				&& nowDate.getMonth() == pubDate.getMonth()
				&& nowDate.getDate() == pubDate.getDate())
			return "今天";
		else if (nowDate.getYear() == pubDate.getYear())
			return ((SimpleDateFormat) sameYearFormat.get()).format(pubDate);
		else
			return ((SimpleDateFormat) otherYearFormat.get()).format(pubDate);
	}

}
