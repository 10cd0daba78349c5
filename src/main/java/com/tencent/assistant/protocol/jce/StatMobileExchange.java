/*
 * Holds connection and exchange statistics as a JCE struct and moves it to and from a JCE stream.
 * writeTo and readFrom use the same tag numbers, 0 to 5, so the two stay in step. display and
 * displaySimple print the same six fields in the same order. readFrom uses the shared static
 * defaultMap as its template for the map field.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class StatMobileExchange extends JceStruct implements Cloneable {
    /**
     * Template for reading tag 3. readFrom builds it once and reuses it for every instance. Its
     * single byte-to-short entry gives the stream the key and value types to expect, not data.
     */
    static Map defaultMap;
    public byte connectType = 0;
    public byte result = 0;
    public byte connectNum = 0;
    public Map resourceExchange = null;
    public byte readReceive = 0;
    public long time = 0;

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        StatMobileExchange statMobileExchange = (StatMobileExchange) obj;
        return JceUtil.equals(this.connectType, statMobileExchange.connectType) && JceUtil.equals(this.result, statMobileExchange.result) && JceUtil.equals(this.connectNum, statMobileExchange.connectNum) && JceUtil.equals(this.resourceExchange, statMobileExchange.resourceExchange) && JceUtil.equals(this.readReceive, statMobileExchange.readReceive) && JceUtil.equals(this.time, statMobileExchange.time);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the copy and the original share one resourceExchange
     * map. Changing the map through either one shows in both.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    /**
     * Tags must match readFrom exactly. The map at tag 3 is written only when it is non-null, so a
     * reader sees that tag as absent. All other tags are always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.connectType, 0);
        jceOutputStream.write(this.result, 1);
        jceOutputStream.write(this.connectNum, 2);
        if (this.resourceExchange != null) {
            jceOutputStream.write(this.resourceExchange, 3);
        }
        jceOutputStream.write(this.readReceive, 4);
        jceOutputStream.write(this.time, 5);
    }

    /**
     * Every tag is read as optional (false), so a stream that lacks a tag does not make the read
     * fail. Tags must be read with the same numbers writeTo used.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.connectType = jceInputStream.read(this.connectType, 0, false);
        this.result = jceInputStream.read(this.result, 1, false);
        this.connectNum = jceInputStream.read(this.connectNum, 2, false);
        // Built lazily on the first read. Only the types of its one entry matter for decoding.
        if (defaultMap == null) {
            defaultMap = new HashMap();
            defaultMap.put((byte) 0, (short) 0);
        }
        this.resourceExchange = (Map) jceInputStream.read(defaultMap, 3, false);
        this.readReceive = jceInputStream.read(this.readReceive, 4, false);
        this.time = jceInputStream.read(this.time, 5, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.connectType, "connectType");
        jceDisplayer.display(this.result, "result");
        jceDisplayer.display(this.connectNum, "connectNum");
        jceDisplayer.display(this.resourceExchange, "resourceExchange");
        jceDisplayer.display(this.readReceive, "readReceive");
        jceDisplayer.display(this.time, "time");
    }

    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.connectType, true);
        jceDisplayer.displaySimple(this.result, true);
        jceDisplayer.displaySimple(this.connectNum, true);
        jceDisplayer.displaySimple(this.resourceExchange, true);
        jceDisplayer.displaySimple(this.readReceive, true);
        // The last field passes false, which tells the displayer the field is the final one in the
        // simple line.
        jceDisplayer.displaySimple(this.time, false);
    }
}
