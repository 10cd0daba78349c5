/*
 * Sends a list of AttrInfo structs at tag 0 as the whole body of a push-info query. Callers fill
 * attrInfos, either directly or through setAttrInfos, then call writeTo to encode the list.
 * readFrom decodes it using a static one-element prototype list that tells the stream the element
 * type. Equality and display both work only on that list.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryHDPushInfoRequest extends JceStruct implements
        Cloneable {

    /**
     * The list is raw-typed and stays null until it is set, so a new request has no attributes
     * yet.
     */
    public ArrayList attrInfos = null;

    public QueryHDPushInfoRequest() {

    }

    public void setAttrInfos(ArrayList attrInfos) {
        // The reference is stored as passed, so later changes to the caller's list show up in this
        // request.
        this.attrInfos = attrInfos;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        QueryHDPushInfoRequest other = (QueryHDPushInfoRequest) obj;
        return (JceUtil.equals(this.attrInfos, other.attrInfos));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.attrInfos, 0);
    }

    // Prototype list whose single element tells the decoder the element type
    static ArrayList attrInfoTemplate = null;

    @Override
    public void readFrom(JceInputStream is) {
        // The prototype list is built once, holding one AttrInfo, and reused on each decode. The
        // stream uses that element to know each entry is an AttrInfo struct.
        if (null == attrInfoTemplate) {
            attrInfoTemplate = new ArrayList();
            AttrInfo attrInfo = new AttrInfo();
            attrInfoTemplate.add(attrInfo);
        }

        // Tag 0 is required, so a message without the attribute list cannot be decoded into this
        // request.
        attrInfos = (ArrayList) is.read(attrInfoTemplate, 0, true);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.attrInfos, "vecAttrInfo");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.attrInfos, false);
    }
}
