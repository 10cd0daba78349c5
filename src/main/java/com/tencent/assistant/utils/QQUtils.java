/*
 * Builds an avatar image URL for the given account number on a randomly chosen numbered host, with
 * size and time as query parameters.
 */
package com.tencent.assistant.utils;

import java.util.Random;

public final class QQUtils {

    /**
     * 头像大小可以是40或100
     */
    public static enum Quality {
        Qua_40, Qua_100
    }

    /**
     * 在url末尾附加当前时间戳
     */
    public static String getAvatarUrl(String qq, Quality quality) {
        Random random = new Random();
        StringBuilder buf = new StringBuilder(128);
        buf.append("http://");
        buf.append('q');
        // nextInt(4) + 1 gives host numbers 1 to 4.
        buf.append(random.nextInt(4) + 1);
        buf.append(".qlogo.cn/g?b=qq&nk=");
        buf.append(qq);
        
        // Any quality other than Qua_100, null included, asks for size 40.
        if (quality == Quality.Qua_100)
        {
        	buf.append("&s=100&t=");
        }else{
        	buf.append("&s=40&t=");
        }
        
        buf.append(System.currentTimeMillis());
        return buf.toString();
    }
}
