package com.tencent.assistant.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The QUA sent in every request head carries a root flag: 1 once RootUtils found a root flag,
 * else 0.
 */
public class QUABuilderTest {

    private static String buildWithRootFlags(int flags) {
        QUABuilder builder = new QUABuilder();
        builder.setProduct("TMAF");
        builder.setBrand("5.3.1");
        builder.setSubId("0144");
        builder.setVersion("4.4");
        builder.setMemoryLevel(2);
        builder.setDiskLevel(3);
        builder.setRootFlags(flags);
        return builder.build();
    }

    @Test
    public void rootFlagsMarkTheQuaRooted() {
        // su found at /system/xbin/su with ro.secure=0 gives 0x102.
        assertTrue(buildWithRootFlags(0x102).contains("&4.4_2_3_1&"));
        assertTrue(buildWithRootFlags(0).contains("&4.4_2_3_0&"));
    }
}
