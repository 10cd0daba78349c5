/*
 * Wraps one integer, type, as a JCE struct written and read at tag 0, and readFrom treats it as
 * required. Equality, serialization and both display forms cover only this field. An instance
 * whose type was never set serializes it as 0.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetChickenEssenceReq extends JceStruct implements Cloneable {

    public int type = 0;

    public GetChickenEssenceReq() {
    }

    @Override
    public boolean equals(Object pojo) {
        if (pojo == null) {
            return false;
        }
        GetChickenEssenceReq other = (GetChickenEssenceReq) pojo;
        return JceUtil.equals(type, other.type);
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
        _os.write(type, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passing the current value as the first argument tells the stream to decode an int. With
        // the required flag true, a missing tag 0 is reported as a decode error rather than
        // leaving type at its old value.
        type = _is.read(type, 0, true);
    }

    @Override
    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(type, "type");
    }

    @Override
    public void displaySimple(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.displaySimple(type, false);
    }

}
