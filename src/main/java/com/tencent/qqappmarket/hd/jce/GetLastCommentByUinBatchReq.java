/*
 * Serializes a string pkgName at tag 0 and a list of Long values, uins, at tag 1, and reads both
 * back as required fields in that order. The list is decoded through a lazily built static
 * template whose Long element fixes the element type. equals compares both fields.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetLastCommentByUinBatchReq extends JceStruct implements Cloneable {

    public String pkgName = "";
    public ArrayList uins = null;

    public GetLastCommentByUinBatchReq() {
    }

    @Override
    public boolean equals(Object pojo) {
        if (pojo == null) {
            return false;
        }
        GetLastCommentByUinBatchReq other = (GetLastCommentByUinBatchReq) pojo;
        return JceUtil.equals(pkgName, other.pkgName)
                && JceUtil.equals(uins, other.uins);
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
    public void writeTo(JceOutputStream _os) {
        _os.write(pkgName, 0);
        _os.write(uins, 1);
    }

    static ArrayList uinsTemplate;

    @Override
    public void readFrom(JceInputStream _is) {
        // Strings are read with readString instead of the template-based read. pkgName defaults to
        // an empty string rather than null, so an instance that was never set still holds a
        // non-null pkgName.
        pkgName = _is.readString(0, true);
        if (uinsTemplate == null) {
            uinsTemplate = new ArrayList();
            // A Long element rather than an Integer makes the stream decode each uin as a long;
            // its zero value serves only as a type marker.
            Long vlTemp = Long.valueOf(0);
            uinsTemplate.add(vlTemp);

        }
        uins = (ArrayList) _is.read(uinsTemplate, 1, true);
    }

    @Override
    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(pkgName, "pkgName");
        _ds.display(uins, "uins");
    }

    @Override
    public void displaySimple(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.displaySimple(pkgName, true);
        _ds.displaySimple(uins, false);
    }

}
