/*
 * Builds a key from a name. Each basic CJK character becomes its pinyin initial, looked up through
 * the native JNI call, followed by the character itself. Each printable ASCII character becomes
 * its lowercase form followed by a fixed digit suffix.
 */
package com.tencent.assistant.utils;

import com.tencent.jni.JNI;

public class PinyinUtils {
    static public String toPinyin( String name )
    {
        String pinyinname = "";
        if (name == null || name.length() == 0) {
            return pinyinname;
        }
        try {
            for (int ii = 0; ii < name.length(); ii++) {
                char ch = name.charAt(ii);
                
                // 0x4E00 to 0x9FA5 is the basic CJK ideograph range. A character with no pinyin is
                // skipped, and characters outside both ranges, spaces included, are dropped.
                if (ch >= 0x4E00 && ch <= 0x9FA5) {
                    String pinyin = JNI.GetUcs2Pinyin(ch);
                    if (pinyin == null || pinyin.length() <= 0)
                        continue;
                    String shouzimu = pinyin.substring(0, 1);
                    pinyinname += shouzimu;
                    pinyinname += ch;
                }
                else if ((ch > 0x0020) && (ch < 0x007F)) {
                    pinyinname += name.substring(ii, ii + 1).toLowerCase();
                    pinyinname += "19968";
                }
            }
        } catch (Throwable e) {
        }
        // Any throwable from the native lookup ends the loop, and the key built so far is
        // returned.
        return pinyinname;
    }
}
