/*
 * Holds a tag group (id, name, action link and type) as a JCE struct and moves it to and from a
 * JCE stream. writeTo and readFrom share tags 0 to 3. The nested ActionUrl at tag 2 is decoded
 * through the shared static template defaultActionUrl. display and displaySimple print the fields
 * in tag order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TagGroup extends JceStruct implements Cloneable {
    /**
     * Template instance for decoding tag 2. readFrom creates it once and reuses it for every
     * TagGroup, so it is never filled with real data.
     */
    static ActionUrl defaultActionUrl;
    public ActionUrl actionUrl = null;
    public long id = 0;
    public String name = "";
    public int type = 0;

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TagGroup tagGroup = (TagGroup) obj;
        return JceUtil.equals(this.id, tagGroup.id) && JceUtil.equals(this.name, tagGroup.name) && JceUtil.equals(this.actionUrl, tagGroup.actionUrl) && JceUtil.equals(this.type, tagGroup.type);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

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
     * Field order here is id, name, actionUrl, type. This differs from the field declaration
     * order, but the tags must line up with readFrom.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.name, 1);
        jceOutputStream.write(this.actionUrl, 2);
        jceOutputStream.write(this.type, 3);
    }

    /**
     * Tags 0, 1 and 2 are read as required (true), so a stream missing any of them fails to
     * decode. Only type at tag 3 is optional.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.read(this.id, 0, true);
        this.name = jceInputStream.readString(1, true);
        if (defaultActionUrl == null) {
            defaultActionUrl = new ActionUrl();
        }
        this.actionUrl = (ActionUrl) jceInputStream.read(defaultActionUrl, 2, true);
        this.type = jceInputStream.read(this.type, 3, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.id, "id");
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.actionUrl, "actionUrl");
        jceDisplayer.display(this.type, "type");
    }

    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.id, true);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.actionUrl, true);
        // false marks type as the last field on the simple line.
        jceDisplayer.displaySimple(this.type, false);
    }
}
