/*
 * Carries a category app-list request as a JCE struct whose only field is an int reqType at tag 0.
 * writeTo writes it, readFrom reads it back as required, and display and displaySimple print it
 * for logging.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCateAppListReq extends JceStruct implements Cloneable {

    public int reqType = 0;

    public GetCateAppListReq() {

    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        GetCateAppListReq other = (GetCateAppListReq) o;
        return (JceUtil.equals(reqType, other.reqType));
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
        _os.write(reqType, 0);
    }

    public void readFrom(JceInputStream _is) {
        // reqType is passed in so the reader picks the int overload, and the decoded value
        // replaces it.
        reqType = _is.read(reqType, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqType, "reqType");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // false because reqType is the only field, and so also the last.
        _ds.displaySimple(reqType, false);
    }

}
