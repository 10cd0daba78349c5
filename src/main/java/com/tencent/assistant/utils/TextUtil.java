/*
 * Groups string helpers: count and size formatting with localized unit suffixes, comma list
 * joining and splitting, lenient number parsing, URL-encoded joining and dotted version parsing.
 * The count and speed formatters read string resources through the application instance.
 * formatKilobytes reuses MemoryUtils for its number part.
 */
package com.tencent.assistant.utils;

import android.text.TextUtils;

import com.qq.AppService.AstApp;

import com.tencent.qqappmarket.hd.R;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TextUtil {
    /**
     * The order fixes what countUnit means: 0 is downloads, 1 is users and 2 is times. formatCount
     * wraps larger indexes with modulo.
     */
    private static int[] unitResIds = { R.string.count_suffix_downloads, R.string.count_suffix_users, R.string.count_suffix_times };

    /**
     * 返回格式化后的计数单位
     *
     * @param count 计数数值
     * @param countUnit 单位后缀的资源下标
     */
    public static String formatCount(long count, int countUnit) {
        if (count < 0)
            return null;

        DecimalFormat fmt = null;
        double number;
        StringBuilder sb = new StringBuilder();
        StringBuilder unit = new StringBuilder();
        // Below 10,000 the count is shown as is. Up to 99,999 it is divided by 10,000 with one
        // decimal, so 12,345 gives "1.2" plus the ten-thousand unit. Up to 99,999,999 it uses
        // whole ten-thousands by integer division, so 123,456 gives "12". The hundred-million
        // branches follow the same pattern.
        if (count < 10000) {
            number = count;
            fmt = new DecimalFormat("#0");
            unit.append("");
        } else if (count < 100000) {
            number = count / 10000.0;
            fmt = new DecimalFormat("#0.0");
            unit.append(AstApp.getInstanceBlocking().getString(R.string.count_unit_ten_thousand));
        } else if (count < 100000000) {
            number = count / 10000;
            fmt = new DecimalFormat("#0");
            unit.append(AstApp.getInstanceBlocking().getString(R.string.count_unit_ten_thousand));
        } else if (count < 1000000000) {
            number = count / 100000000.0;
            fmt = new DecimalFormat("#0.0");
            unit.append(AstApp.getInstanceBlocking().getString(R.string.count_unit_hundred_million));
        } else {
            number = count / 100000000;
            fmt = new DecimalFormat("#0");
            unit.append(AstApp.getInstanceBlocking().getString(R.string.count_unit_hundred_million));
        }

        // The suffix is appended in every branch, including below 10,000 where the unit is empty,
        // so 500 with countUnit 0 gives "500" plus the downloads suffix.
        unit.append(AstApp.getInstanceBlocking().getString(unitResIds[countUnit%unitResIds.length]));
        return sb.append(fmt.format(number)).append(unit).toString();
    }

    /**
     * Below 1024 bytes no unit is printed. K, M and G show one decimal of the exact value, so 1536
     * gives "1.5K". A negative size gives null.
     */
    public static String formatFileSize(long size) {
        if (size < 0)
            return null;
        DecimalFormat fmt = null;
        double number;
        StringBuilder sb = new StringBuilder();
        StringBuilder unit = new StringBuilder();
        if (size < 1024) {
            number = size;
            fmt = new DecimalFormat("#0");
        } else if (size < 1024 * 1024) {
            number = size / 1024.00;
            fmt = new DecimalFormat("#0.0");
            unit.append("K");
        } else if (size < 1024 * 1024 * 1024) {
            number = size / 1024.00 / 1024.00;
            fmt = new DecimalFormat("#0.0");
            unit.append("M");
        } else {
            number = size / 1024.00 / 1024.00 / 1024.00;
            fmt = new DecimalFormat("#0.0");
            unit.append("G");
        }
        return sb.append(fmt.format(number)).append(unit).toString();
    }

    /**
     * Each item, the last included, is followed by a comma, so [a, b] gives "a,b,". A null item
     * appends "null,", and a null list throws.
     */
    public static String joinList(List<String> stringList) {
        StringBuilder sb = new StringBuilder();
        for (String item : stringList) {
            sb.append(item + ",");
        }
        return sb.toString();
    }

    /**
     * Empty pieces are dropped, so "a,,b," gives [a, b]. Null or empty input gives an empty list.
     */
    public static ArrayList<String> splitToList(String stringList) {
        ArrayList<String> items = new ArrayList<String>();
        if (!TextUtils.isEmpty(stringList)) {
            String[] itemArray = stringList.split(",");
            for (int n = 0; n < itemArray.length; n++) {
                String item = itemArray[n];
                if (!TextUtils.isEmpty(item)) {
                    items.add(item);
                }
            }
        }

        return items;
    }

    public static boolean hasFirstNonEmpty(List<String> list) {
        // Short-circuits, so a null or empty list returns false before get(0) is reached.
        return list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0));
    }

    public static String formatKilobytes(double kbytes) {
        // The kilobytes are rounded and turned back into bytes for formatBytesUpToMb. So 1536.4
        // becomes 1536 KB and prints "1.50M" plus the speed suffix.
        return MemoryUtils.formatBytesUpToMb(Math.round(kbytes) * 1024) + AstApp.getInstanceBlocking().getString(R.string.speed_unit_suffix);
    }

    /**
     * Any parse failure, null or out-of-range text included, returns 0, so a real 0 and bad input
     * look the same.
     */
    public static long parseLongSafe(String value) {
        long longValue = 0;
        try {
            longValue = Long.parseLong(value);
        } catch (Exception e) {
            //ignored
        }
        return longValue;
    }

    public static int parseIntOrZero(String value) {
        return parseIntOrDefault(value, 0);
    }

    /**
     * Null, malformed or out-of-range text returns defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue){
        int intValue = defaultValue;
        try {
            intValue = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return intValue;
    }

    public static String padThreeDigits(int num){
        // Negative numbers give "000". Values over 999 keep all their digits, so 1234 stays
        // "1234".
        if (num < 0) return "000";
        return String.format("%03d", num);
    }

    /**
     * Null or empty items are skipped, and the separator goes only between kept items. For
     * example, ["a b", "", "c"] with "," gives "a+b,c".
     */
    public static String joinUrlEncoded(String separator, List<String> list){
        if (list == null) return "";
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            if (!TextUtils.isEmpty(item)) {
                if (result.length() > 0) {
                    result.append(separator);
                }
                result.append(URLEncoder.encode(item));
            }
        }
        return new String(result);
    }

    /**
     * Parsing stops at the first part that is not an integer, so "1.2.beta.4" gives [1, 2]. If the
     * first part fails, or the input is null, the result is null rather than an empty array.
     */
    public static int[] parseVersionParts(String version){
        if (version == null) return null;
        List<Integer> intList = new ArrayList<Integer>();
        String[] splitedVersion = version.split("\\.");
        if (splitedVersion.length > 0) {
            for (String s : splitedVersion) {
                try {
                    intList.add(Integer.parseInt(s));
                } catch (Throwable e) {
                    break;
                }
            }
        }
        int[] nints = null;
        if (intList.size() > 0) {
            nints = new int[intList.size()];
            int count = 0;
            for (Integer n : intList) {
                nints[count] = n;
                count++;
            }
        }
        return nints;
    }
}
