/*
 * Stores and loads daily time-slot settings for two kinds of schedule: type 1 uses the app-update
 * key, and type 2 uses the other-push key (any other type falls back to type 1). Each is kept as
 * one Settings string: start slots separated by spaces, then "#", end slots, then "#" and a
 * timestamp. applyConfig parses server configs through UpdateCfgResolver and saves them only when
 * the received timestamp differs from the stored one. loadTimeInfo reads them back; if the setting
 * is missing or malformed, it saves and returns defaults. The time helpers work on two formats:
 * HHMM codes such as 812 for 08:12, and 9-digit codes laid out as HH MM SS mmm.
 */
package com.tencent.assistant.module.update;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.assistant.Settings;
import com.tencent.assistant.protocol.jce.UpdateCfg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpdateTimeStrategyHelper {

    /**
     * 记录每日更新区域定义的保存格式
     */
    public static void applyConfig(long recvtimestamp, UpdateCfg cfg) {

        if (cfg != null) {
            if (cfg.getUpdateItems() != null && !cfg.getUpdateItems().isEmpty()) {
                // An unchanged timestamp skips re-parsing. Start slots come from hour*100+minute
                // codes, and end slots from the config's 9-digit time codes.
                if (recvtimestamp != loadTimestamp((byte) 1)) {
                    UpdateCfgResolver cfgResolver = new UpdateCfgResolver(cfg.getUpdateItems());
                    saveLists(cfgResolver.getCodes(), cfgResolver.getExtraCodes(), recvtimestamp, (byte) 1);
                }
            } else if (cfg.getPushItems() != null && !cfg.getPushItems().isEmpty()) {
                Log.d("lisipush", "get timecfg");
                if (recvtimestamp != loadTimestamp((byte) 2)) {
                    UpdateCfgResolver cfgResolver = new UpdateCfgResolver(cfg.getPushItems());
                    saveLists(cfgResolver.getCodes(), cfgResolver.getExtraCodes(), recvtimestamp, (byte) 2);
                }
            }
        }
    }

    public static UpdateTimeStrategyHelper.UpdateTimeInfo loadTimeInfo(byte type) {

        String time = null;
        switch (type) {
            case 1:
                time = Settings.getInstance().getString("key_app_update_start_time_span_4", "");
                break;
            case 2:
                time = Settings.getInstance().getString("key_otherpush_update_start_time_span", "");
                break;
            default:
                time = Settings.getInstance().getString("key_app_update_start_time_span_4", "");
                break;
        }

        UpdateTimeStrategyHelper.UpdateTimeInfo info = null;
        if (!TextUtils.isEmpty(time)) {
            try {
                String[] timeArray = time.split("#");
                // A string without a second "#" part throws ArrayIndexOutOfBoundsException, and a
                // bad number throws NumberFormatException. Both are caught and lead to the
                // defaults below.
                if (!TextUtils.isEmpty(timeArray[0]) && !TextUtils.isEmpty(timeArray[1])) {
                    info = new UpdateTimeStrategyHelper.UpdateTimeInfo();
                    info.startSlots = parseIntArray(timeArray[0]);
                    info.endSlots = parseIntArray(timeArray[1]);
                    return info;
                }
            } catch (Exception e) {

            }
        }

        info = new UpdateTimeStrategyHelper.UpdateTimeInfo();
        info.startSlots = getDefaultSlots();
        info.endSlots = buildSlots();
        // The fallback is saved with timestamp 0, so any non-zero received config timestamp will
        // differ and replace it.
        saveArrays(info.startSlots, info.endSlots, 0, type);
        return info;
    }

    /**
     * 读取保存的时间戳
     */
    public static long loadTimestamp(byte type) {
        long ret = 0;
        String time = null;
        switch (type) {
            case 1:
                time = Settings.getInstance().getString("key_app_update_start_time_span_4", "");
                break;
            case 2:
                time = Settings.getInstance().getString("key_otherpush_update_start_time_span", "");
                break;
            default:
                time = Settings.getInstance().getString("key_app_update_start_time_span_4", "");
                break;
        }

        if (!TextUtils.isEmpty(time)) {
            try {
                String[] timeArray = time.split("#");
                // Only a string with exactly three "#" parts yields a timestamp; anything else,
                // including a parse failure, gives 0.
                if (timeArray != null && timeArray.length == 3 && !TextUtils.isEmpty(timeArray[2])) {
                    ret = Long.valueOf(timeArray[2]);
                }
            } catch (Exception e) {

            }
        }
        return ret;
    }

    public static int[] parseIntArray(String text) {
        int[] array = null;

        if (!TextUtils.isEmpty(text)) {
            // Tokens are split on single spaces and parsed strictly. Empty text returns null, and
            // a non-numeric token throws.
            String[] strArray = text.split(" ");
            if (strArray != null && strArray.length != 0) {
                array = new int[strArray.length];
                for (int i = 0; i < array.length; i++) {
                    array[i] = Integer.parseInt(strArray[i]);
                }
            }
        }

        return array;
    }

    public static int getHourPart(int timeCode) {
        // Hour and minute parts of an HHMM code, e.g. 1924 gives 19 and 24; these are not meant
        // for 9-digit codes.
        return timeCode / 100;
    }

    public static int getMinutePart(int timeCode) {
        return timeCode % 100;
    }

    /**
     * 保存定义的时间
     *
     * @param type       更新类型
     */
    private static void saveLists(List<Integer> startSlots, List<Integer> endSlots, long timestamp, byte type) {
        // Null or empty lists serialize to null, which stores "". loadTimeInfo then treats that as
        // missing and falls back to the defaults.
        String ret = serializeLists(startSlots, endSlots, timestamp);
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(ret)) {
                    Settings.getInstance().putValue("key_app_update_start_time_span_4", ret.toString());
                } else {
                    Settings.getInstance().putValue("key_app_update_start_time_span_4", "");
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(ret)) {
                    Settings.getInstance().putValue("key_otherpush_update_start_time_span", ret.toString());
                } else {
                    Settings.getInstance().putValue("key_otherpush_update_start_time_span", "");
                }
                break;
            default:
                if (!TextUtils.isEmpty(ret)) {
                    Settings.getInstance().putValue("key_app_update_start_time_span_4", ret.toString());
                } else {
                    Settings.getInstance().putValue("key_app_update_start_time_span_4", "");
                }
                break;
        }
    }

    /**
     * Example: start [812, 1219], end [90000000] and timestamp 5 serialize to "812
     * 1219#90000000#5".
     */
    private static String serializeLists(List<Integer> startSlots, List<Integer> endSlots, long timestamp) {
        String ret;
        if (startSlots == null || startSlots.isEmpty() || endSlots == null || endSlots.isEmpty()) {
            ret = null;
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0, size = startSlots.size(); i < size; i++) {
                builder.append(startSlots.get(i).intValue());
                if (i != size - 1) {
                    builder.append(" ");
                }
            }
            builder.append("#");
            for (int i = 0, j = endSlots.size(); i < j; i++) {
                builder.append(endSlots.get(i).intValue());
                if (i != j - 1) {
                    builder.append(" ");
                }
            }

            builder.append("#");
            builder.append(timestamp);
            ret = builder.toString();
        }
        return ret;
    }

    private static void saveArrays(int[] startSlots, int[] endSlots, long timestamp, byte type) {
        String ret = serializeArrays(startSlots, endSlots, timestamp);
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(ret)) {
                    Settings.getInstance().putValue("key_app_update_start_time_span_4", ret.toString());
                } else {
                    Settings.getInstance().putValue("key_app_update_start_time_span_4", "");
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(ret)) {
                    Settings.getInstance().putValue("key_otherpush_update_start_time_span", ret.toString());
                } else {
                    Settings.getInstance().putValue("key_otherpush_update_start_time_span", "");
                }
                break;
            default:
                if (!TextUtils.isEmpty(ret)) {
                    Settings.getInstance().putValue("key_app_update_start_time_span_4", ret.toString());
                } else {
                    Settings.getInstance().putValue("key_app_update_start_time_span_4", "");
                }
                break;
        }
    }

    private static String serializeArrays(int[] startSlots, int[] endSlots, long timestamp) {
        String ret;
        if (startSlots == null || startSlots.length <= 0 || endSlots == null || endSlots.length <= 0) {
            ret = null;
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0, size = startSlots.length; i < size; i++) {
                builder.append(startSlots[i]);
                if (i != size - 1) {
                    builder.append(" ");
                }
            }
            builder.append("#");
            for (int i = 0, j = endSlots.length; i < j; i++) {
                builder.append(endSlots[i]);
                if (i != j - 1) {
                    builder.append(" ");
                }
            }

            builder.append("#");
            builder.append(timestamp);
            ret = builder.toString();
        }
        return ret;
    }

    /**
     * 将时间转换为时分秒毫秒的数字
     * 10点2分3秒4毫秒
     * int：共计9个数字，前面两个数字表小时
     * 接着两个表示分钟，再接着两个表示秒钟，最后3个数字表毫秒
     *
     * @param timeMillis(时间毫秒数)
     * @return （int)
     * **/
    public static int toTimeCode(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Example: 10:02:03.004 gives 10*10000000 + 2*100000 + 3*1000 + 4 = 100203004.
        int code = calendar.get(Calendar.HOUR_OF_DAY) * 10000000 + calendar.get(Calendar.MINUTE)*100000
                + calendar.get(Calendar.SECOND) * 1000 + calendar.get(Calendar.MILLISECOND);
        return code;
    }

    public static Calendar toCalendar(int timeCode){
        // Splits a 9-digit code into hour, minute, second and millisecond by successive division.
        // The date parts stay today's.
        int hour = timeCode / 10000000;
        int hourLeft = timeCode - hour * 10000000;
        int minute = hourLeft / 100000;
        int minuteLeft = hourLeft - minute * 100000;
        int second = minuteLeft / 1000;
        int milliLeft = minuteLeft - second*1000;
        int millisecond = milliLeft;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar;
    }

    /**
     * 获取beginTimeCode与endTimeCode之间的随机一个时间点
     */
    public static int randomTimeCode(int beginTimeCode, int endTimeCode){
        // The inputs are HHMM codes on today's date; the result is a 9-digit code. Example: a pick
        // of 09:15:30.250 in 800..1100 gives 91530250.
        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.set(Calendar.HOUR_OF_DAY, UpdateTimeStrategyHelper.getHourPart(beginTimeCode));
        beginCalendar.set(Calendar.MINUTE, UpdateTimeStrategyHelper.getMinutePart(beginTimeCode));
        beginCalendar.set(Calendar.SECOND, 0);
        beginCalendar.set(Calendar.MILLISECOND, 0);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, UpdateTimeStrategyHelper.getHourPart(endTimeCode));
        endCalendar.set(Calendar.MINUTE, UpdateTimeStrategyHelper.getMinutePart(endTimeCode));
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);

        double beginTime = beginCalendar.getTimeInMillis();
        // Math.random() is in [0, 1), so the result can equal the start time but never reaches the
        // end time.
        double result = beginTime + (endCalendar.getTimeInMillis() - beginCalendar.getTimeInMillis())* Math.random();

        Calendar resultCalendar = Calendar.getInstance();
        resultCalendar.setTimeInMillis((long)result);
        int resultTimeCode = resultCalendar.get(Calendar.HOUR_OF_DAY)*10000000 + resultCalendar.get(Calendar.MINUTE)*100000
                + resultCalendar.get(Calendar.SECOND) * 1000 + resultCalendar.get(Calendar.MILLISECOND);
        return resultTimeCode;
    }

    /**
     * 在某个timeCode上增加minutes分钟，返回增加后的timecode
     * */
    public static int addMinutes(int timeCode, int minutes){
        int hour = timeCode / 10000000;
        int hourLeft = timeCode - hour * 10000000;
        int minute = hourLeft / 100000;
        int minuteLeft = hourLeft - minute * 100000;
        int second = minuteLeft / 1000;
        int milliLeft = minuteLeft - second*1000;
        int millisecond = milliLeft;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        // Calendar is lenient by default, so minutes past 59 roll into the next hour, and past
        // midnight into the next day. Example: 11:45 plus 30 gives 12:15.
        calendar.set(Calendar.MINUTE, minute + minutes);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);

        int newTimeCode = calendar.get(Calendar.HOUR_OF_DAY)*10000000 + calendar.get(Calendar.MINUTE)*100000
                + calendar.get(Calendar.SECOND) * 1000 + calendar.get(Calendar.MILLISECOND);
        return newTimeCode;
    }

    /**
     * 时间分布情况：
     * 上午每隔半小时，中午到下午每隔一小时，晚上每隔半小时
     *
     * */
    public static int[] buildSlots() {
        //上午时间段为8：00-11：00
        int rush_morning = randomTimeCode(800, 1100);
        // The noon rush start is drawn from 12:00 to 17:00 and then repeated hourly.
        int rush_noon = randomTimeCode(1200, 1700);
        //晚上时间段为19：00-23：00
        int rush_afternood = randomTimeCode(1900, 2300);

        List<Integer> time = new ArrayList<Integer>();

        //上午
        time.add(rush_morning);
        int update_time = rush_morning;
        do{
            update_time = addMinutes(update_time, 30);
            // Example: a start of 09:15:30.250 adds 09:45, 10:15, 10:45, 11:15 and 11:45. 12:15 is
            // 121530250, at or above 120000000 (12:00:00.000), so the loop stops.
            if(update_time < 120000000){//12点之前
                time.add(update_time);
            }else{
                break;
            }
        }while(true);

        //中午
        time.add(rush_noon);
        update_time = rush_noon;
        do{
            update_time = addMinutes(update_time, 60);
            // Hourly steps continue until a value reaches 19:00:00.000 or later.
            if(update_time < 190000000){//19点之前
                time.add(update_time);
            }else{
                break;
            }
        }while(true);

        //下午
        time.add(rush_afternood);
        update_time = rush_afternood;
        do{
            update_time = addMinutes(update_time, 30);
            // The lower bound ends the loop when adding 30 minutes crosses midnight. For example,
            // 23:50 becomes 00:20, whose small code fails "> 190000000".
            if(update_time < 240000000 && update_time > 190000000){//24点之前
                time.add(update_time);
            }else{
                break;
            }
        }while(true);

        // The result holds the morning, noon and evening points in that order, each as a 9-digit
        // code.
        int[] result = new int[time.size()];
        for(int i = 0; i< time.size(); i++){
            result[i] = time.get(i).intValue();
        }
        return result;
    }

    /**
     * add default values for the first launch.
     * 默认更新时间点为8：12分，12：19分，19：24分
     */
    public static int[] getDefaultSlots() {

        // These defaults are HHMM codes, while buildSlots returns 9-digit codes.
        int slots[] = new int[]{812, 1219, 1924};

        return slots;
    }

    /**
     * 用来表明开始更新时间段和结束更新时间段
     */
    public static class UpdateTimeInfo {

        /**
         * start time slots
         */
        public int[] startSlots;

        /**
         * end time slots
         */
        public int[] endSlots;
    }
}
