/*
 * Builds a banner request as a JCE struct: a list of integer banner types at tag 0 and an int
 * zipRate at tag 1. Callers fill types, either directly or through setTypes, and writeTo then
 * serialises both tags. readFrom reverses this, treating the list as required and zipRate as
 * optional. A static template holding one Integer tells the reader to decode the list elements as
 * integers.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

@SuppressWarnings({
        "unchecked", "unused"
})
public final class GetBannerReq extends JceStruct implements Cloneable {

    static ArrayList typesTemplate = null;
    public ArrayList types = null;

    public int zipRate = 0;

    public GetBannerReq() {
    }

    // Stores the caller's list itself, so later changes to that list change what writeTo sends.
    public void setTypes(ArrayList types) {
        this.types = types;
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        GetBannerReq other = (GetBannerReq) o;
        return (JceUtil.equals(types, other.types) && JceUtil.equals(zipRate,
                other.zipRate));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(types, 0);
        _os.write(zipRate, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (null == typesTemplate) {
            typesTemplate = new ArrayList();
            Integer type = 0;
            typesTemplate.add(type);

        }
        types = (ArrayList) _is.read(typesTemplate, 0, true);

        // A missing tag 1 leaves zipRate at its current value, which is 0 on a new request.
        zipRate = _is.read(zipRate, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(types, "types");
        // Labelled ziprate, all lower case, in display output.
        _ds.display(zipRate, "ziprate");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(types, true);
        _ds.displaySimple(zipRate, false);
    }

}
