package com.tencent.assistant.module.update;

import android.text.TextUtils;

import com.tencent.assistant.protocol.jce.UpdateItemCfg;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns UpdateItemCfg entries into two lists: hhmm codes such as 812, and nine-digit codes in the
 * toTimeCode format.
 */
public class UpdateCfgResolver {

    /**
     * list of new time strategy.
     */
    private List<Integer> codes = new ArrayList<Integer>();

    /**
     * extra time codes in the format of
     * <p/>
     * {@link UpdateTimeStrategyHelper#toTimeCode(long)}
     */
    private List<Integer> extraCodes = new ArrayList<Integer>();

    public UpdateCfgResolver(List<UpdateItemCfg> configs) {
        parseConfigs(configs);
    }

    /**
     * prepare the codes and extraCodes
     */
    private void parseConfigs(List<UpdateItemCfg> configs) {
        // configs must not be null. Null entries are skipped and add nothing to either list.
        for (int i = 0, size = configs.size(); i < size; i++) {
            UpdateItemCfg c = configs.get(i);
            if (c == null) {
                continue;
            }
            codes.add(buildCode(c.hour, c.minute));
            extraCodes.addAll(parseNumbers(c.getTimeCodes()));
        }
    }

    /**
     * a * 100 + b
     */
    private int buildCode(String a, String b) {
        // For example, hour "08" and minute "30" give 8 * 100 + 30 = 830.
        return parseCode(a) * 100 + parseCode(b);
    }

    /**
     * @param code
     * @return parse string to integer.
     * <pre>
     * 06 -- 6
     * 21 -- 21
     * </pre>
     */
    private int parseCode(String code) {
        // Only the first two characters count. "7" and "" give 0, and "123" gives 12. Non-digit
        // characters make Integer.valueOf throw NumberFormatException.
        return !TextUtils.isEmpty(code) && code.length() >= 2 ? ('0' == code.charAt(0) ? Integer.valueOf(code
                .substring(1, 2)) : Integer.valueOf(code.substring(0, 2))) : 0;
    }

    /**
     * verify the string element and add to a ret list
     */
    private List<Integer> parseNumbers(List<String> list) {
        List<Integer> ret = new ArrayList<Integer>();
        for (String item : list) {
            // Only nine-character strings are kept, matching the toTimeCode width. Other lengths
            // are skipped without error. For example, "083000000" becomes 83000000.
            if (!TextUtils.isEmpty(item) && item.length() == 9) {
                if ('0' == item.charAt(0)) {
                    ret.add(Integer.valueOf(item.substring(1, item.length())));
                } else {
                    ret.add(Integer.valueOf(item));
                }
            }
        }
        return ret;
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public List<Integer> getExtraCodes() {
        return extraCodes;
    }
}
