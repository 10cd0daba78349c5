package com.qq.taf.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tencent.qqappmarket.hd.jce.GetBannerReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The tag codec every request, response and cached struct goes through. */
public class JceCodecTest {

    @Test
    public void eachKindOfFieldRoundTripsByTag() {
        ArrayList<Integer> types = new ArrayList<Integer>();
        types.add(3);
        types.add(70000);
        GetBannerReq banner = new GetBannerReq();
        banner.setTypes(types);
        banner.zipRate = 2;
        Map<String, Long> map = new HashMap<String, Long>();
        map.put("k", Long.MAX_VALUE);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            longText.append('x');
        }
        ArrayList<GetBannerReq> structs = new ArrayList<GetBannerReq>();
        structs.add(banner);

        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("utf-8");
        os.write(true, 0);
        os.write((byte) -5, 1);
        os.write((short) 3000, 2);
        os.write(-123456, 3);
        os.write(1L << 40, 4);
        os.write(1.5f, 5);
        os.write(-2.25d, 6);
        os.write("\u5e94\u7528", 7);
        os.write(longText.toString(), 8);
        os.write(new byte[] { 1, 2, 3 }, 9);
        os.write(map, 10);
        os.write(banner, 11);
        os.write(structs, 20);
        os.write(99, 21); // a field the reader does not know
        os.write(0, 22);
        byte[] bytes = os.toByteArray();

        JceInputStream is = new JceInputStream(bytes);
        is.setServerEncoding("utf-8");
        assertTrue(is.read(false, 0, true));
        assertEquals(-5, is.read((byte) 0, 1, true));
        assertEquals(3000, is.read((short) 0, 2, true));
        assertEquals(-123456, is.read(0, 3, true));
        assertEquals(1L << 40, is.read(0L, 4, true));
        assertEquals(1.5f, is.read(0f, 5, true), 0f);
        assertEquals(-2.25d, is.read(0d, 6, true), 0d);
        assertEquals("\u5e94\u7528", is.readString(7, true));
        assertEquals(longText.toString(), is.readString(8, true));
        assertArrayEquals(new byte[] { 1, 2, 3 }, is.read(new byte[] { 0 }, 9, true));
        Map<String, Long> mapTemplate = new HashMap<String, Long>();
        mapTemplate.put("", 0L);
        assertEquals(map, is.read(mapTemplate, 10, true));
        GetBannerReq nested = (GetBannerReq) is.read(new GetBannerReq(), 11, true);
        assertEquals(types, nested.types);
        assertEquals(2, nested.zipRate);
        // absent optional fields: numbers and strings keep the given value, objects are null
        assertEquals(7, is.read(7, 12, false));
        assertNull(is.readString(13, false));
        assertNull(is.read(new byte[] { 0 }, 14, false));
        ArrayList<GetBannerReq> structTemplate = new ArrayList<GetBannerReq>();
        structTemplate.add(new GetBannerReq());
        ArrayList<?> list = is.read(structTemplate, 20, true);
        assertEquals(1, list.size());
        assertEquals(banner, list.get(0));
        assertEquals(0, is.read(5, 22, true));
        try {
            is.read(0, 23, true);
            fail("a required tag that is absent must not decode");
        } catch (JceDecodeException expected) {
        }
    }

    @Test
    public void absentOptionalTagKeepsDefaultAndWidthIsChecked() {
        JceOutputStream os = new JceOutputStream();
        os.write(new ArrayList<Integer>(java.util.Collections.singletonList(5)), 0);
        GetBannerReq req = new GetBannerReq();
        req.zipRate = 9;
        req.readFrom(new JceInputStream(os.toByteArray()));
        assertEquals(9, req.zipRate);
        assertEquals(5, req.types.get(0));

        JceOutputStream wide = new JceOutputStream();
        wide.write(100000, 0);
        try {
            new JceInputStream(wide.toByteArray()).read((short) 0, 0, true);
            fail("an int does not fit a short");
        } catch (JceDecodeException expected) {
        }
    }

    @Test
    public void stringsUseTheServerEncoding() {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("GBK");
        os.write("\u4e2d\u6587", 0);
        byte[] bytes = os.toByteArray();
        JceInputStream gbk = new JceInputStream(bytes);
        gbk.setServerEncoding("GBK");
        assertEquals("\u4e2d\u6587", gbk.readString(0, true));
        JceInputStream utf8 = new JceInputStream(bytes);
        utf8.setServerEncoding("utf-8");
        assertFalse("\u4e2d\u6587".equals(utf8.readString(0, true)));
    }
}
