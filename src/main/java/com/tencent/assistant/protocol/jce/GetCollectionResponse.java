/*
 * Carries one page of a collection reply, with a result code, a list of CardItem entries, a
 * hasNext byte and an opaque contextData byte array, encoded under JCE tags 0 to 3. readFrom uses
 * a one-element CardItem list and a one-byte array as prototypes so the stream knows each tag's
 * type. Only ret is required. The list and the byte array are written only when non-null.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCollectionResponse extends JceStruct implements Cloneable {
    static ArrayList cache_appList;
    /**
     * A single zero byte whose only role is to mark tag 3 as a byte array when decoding. It is
     * static and shared.
     */
    static byte[] cache_contextData;
    public ArrayList appList = null;
    /**
     * Kept as received and written back unchanged. This class never interprets its contents.
     */
    public byte[] contextData = null;
    public byte hasNext = 0;
    public int ret = 0;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetCollectionResponse getCollectionResponse = (GetCollectionResponse) obj;
        if (JceUtil.equals(this.ret, getCollectionResponse.ret) && JceUtil.equals(this.appList, getCollectionResponse.appList) && JceUtil.equals(this.hasNext, getCollectionResponse.hasNext) && JceUtil.equals(this.contextData, getCollectionResponse.contextData)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.ret, 0);
        if (this.appList != null) {
            stream.write(this.appList, 1);
        }
        // hasNext is always written, even when appList is null and tag 1 is skipped.
        stream.write(this.hasNext, 2);
        if (this.contextData != null) {
            stream.write(this.contextData, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.ret = stream.read(this.ret, 0, true);
        // The prototype entry is a CardItem, so each entry of tag 1 decodes as a CardItem.
        if (cache_appList == null) {
            cache_appList = new ArrayList();
            CardItem cardItem = new CardItem();
            cache_appList.add(cardItem);
        }
        this.appList = (ArrayList) stream.read(cache_appList, 1, false);
        // Optional read that passes the current value. On a fresh object, a reply without tag 2
        // leaves hasNext at 0.
        this.hasNext = stream.read(this.hasNext, 2, false);
        if (cache_contextData == null) {
            cache_contextData = new byte[1];
            cache_contextData[0] = 0;
        }
        // Optional read of tag 3. The prototype only supplies the type, and its contents are not
        // the decoded value.
        this.contextData = (byte[]) stream.read(cache_contextData, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.ret, "ret");
        displayer.display(this.appList, "appList");
        displayer.display(this.hasNext, "hasNext");
        displayer.display(this.contextData, "contextData");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.displaySimple(this.ret, true);
        displayer.displaySimple(this.appList, true);
        displayer.displaySimple(this.hasNext, true);
        // The false drops the separator after contextData, the last field.
        displayer.displaySimple(this.contextData, false);
    }
}
