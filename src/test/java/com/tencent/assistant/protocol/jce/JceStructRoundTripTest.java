/*
 * Writes request and response structs with JceOutputStream, reads them back into fresh instances
 * with JceInputStream, and compares them field by field. encode and decode both set the server
 * encoding to utf-8, so strings are read with the encoding they were written in. One test covers a
 * struct list inside a request; the other covers a map from integer to struct lists, a nested
 * struct and a string map inside a response.
 */
package com.tencent.assistant.protocol.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

/** A request and its response go over the wire as tagged structs and come back whole. */
public class JceStructRoundTripTest {

    /**
     * Each struct writes its own tagged fields through writeTo, and the bytes carry no type name,
     * so the reader has to supply a struct of the right class.
     */
    private static byte[] encode(JceStruct struct) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("utf-8");
        struct.writeTo(os);
        return os.toByteArray();
    }

    /**
     * Fills the given instance in place through readFrom; the caller must pass a new struct of the
     * same class that was encoded.
     */
    private static void decode(byte[] data, JceStruct into) {
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding("utf-8");
        into.readFrom(is);
    }

    @Test
    public void requestWithStructListSurvivesWriteAndRead() {
        AppInfoForUpdate app = new AppInfoForUpdate();
        app.packageName = "com.example.app";
        app.versionCode = 42;
        // A millisecond value beyond int range, so a long field that lost its high bits on the
        // wire would fail the comparison below.
        app.createTime = 1400000000000L;
        app.type = (byte) 2;
        ArrayList<AppInfoForUpdate> apps = new ArrayList<AppInfoForUpdate>();
        apps.add(app);
        GetAutoDownloadRequest sent = new GetAutoDownloadRequest();
        sent.setFlag((byte) 1);
        sent.setAppList(apps);

        GetAutoDownloadRequest got = new GetAutoDownloadRequest();
        decode(encode(sent), got);

        assertEquals(1, got.flag);
        assertEquals(1, got.appList.size());
        AppInfoForUpdate back = got.appList.get(0);
        assertEquals("com.example.app", back.packageName);
        assertEquals(42, back.versionCode);
        assertEquals(1400000000000L, back.createTime);
        assertEquals(2, back.type);
    }

    @Test
    public void responseWithMapOfListsAndNestedStructSurvivesWriteAndRead() {
        AppUpdateInfo update = new AppUpdateInfo();
        update.packageName = "com.example.app";
        update.versionCode = 43;
        // 5L << 32 is 21474836480, all of whose set bits lie above the low 32, so a size truncated
        // to an int would read back as 0.
        update.fileSize = 5L << 32;
        // A two-byte array, compared by content with assertArrayEquals, checks that byte fields
        // come back as the same raw bytes.
        update.recommendId = new byte[] {7, 8};
        ArrayList<AppUpdateInfo> updates = new ArrayList<AppUpdateInfo>();
        updates.add(update);
        PushInfo push = new PushInfo();
        push.title = "t";
        push.actionUrl = new ActionUrl();
        push.actionUrl.url = "tmast://update";
        push.extraData = new HashMap<String, String>();
        push.extraData.put("extra_key_4", "com.example.app");
        GetAppUpdateResponse sent = new GetAppUpdateResponse();
        sent.pushInfo = push;
        sent.updateInfoMap = new HashMap<Integer, ArrayList<AppUpdateInfo>>();
        sent.updateInfoMap.put(1, updates);

        GetAppUpdateResponse got = new GetAppUpdateResponse();
        decode(encode(sent), got);

        // The key 1 is boxed to Integer for the lookup, which matches the map's key type after
        // decoding.
        AppUpdateInfo back = got.getUpdateInfoMap().get(1).get(0);
        assertEquals("com.example.app", back.packageName);
        assertEquals(43, back.versionCode);
        assertEquals(5L << 32, back.fileSize);
        assertArrayEquals(new byte[] {7, 8}, back.recommendId);
        assertEquals("t", got.pushInfo.title);
        assertEquals("tmast://update", got.pushInfo.actionUrl.url);
        assertEquals("com.example.app", got.pushInfo.extraData.get("extra_key_4"));
    }
}
