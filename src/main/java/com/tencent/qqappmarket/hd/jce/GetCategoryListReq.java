/*
 * Carries a single integer request type as a JCE struct, written at tag 0 and read back from that
 * same tag as a required field. The constructors, equals, writeTo/readFrom and both display
 * methods all act on that one field, so any change to its tag must be made in writeTo and readFrom
 * together to keep the wire form symmetric.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCategoryListReq extends JceStruct implements Cloneable {

    public int reqType = 0;

    public GetCategoryListReq() {
    }

    /**
     * Sets reqType directly; the no-argument constructor leaves it at 0, which is then what
     * writeTo emits.
     */
    public GetCategoryListReq(int reqType) {
        this.reqType = reqType;
    }

    @Override
    public boolean equals(Object pojo) {
        if (pojo == null) {
            return false;
        }
        GetCategoryListReq other = (GetCategoryListReq) pojo;
        return JceUtil.equals(reqType, other.reqType);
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
        _os.write(reqType, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        reqType = _is.read(reqType, 0, true);
    }

    @Override
    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(reqType, "reqType");
    }

    @Override
    public void displaySimple(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.displaySimple(reqType, false);
    }

}
