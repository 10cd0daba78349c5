/*
 * Carries a batch request for app details as a JCE struct: a list of package-name strings at tag 0
 * and an int at tag 1. writeTo and readFrom must use the same tag numbers for each field. readFrom
 * decodes the list through a shared static template whose single empty string marks the elements
 * as strings. display and displaySimple render the same two fields for logging.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAppDetailBatchReq extends JceStruct
        implements Cloneable {

    /**
     * Built lazily on the first readFrom and reused by every later decode. Only the type of its
     * one element matters to the reader, not its contents.
     */
    static ArrayList pkgNameListTemplate = null;
    public ArrayList pkgNameList = null;

    public int sdkVersionCode = 0;

    public GetAppDetailBatchReq() {

    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        GetAppDetailBatchReq other = (GetAppDetailBatchReq) o;
        return (JceUtil.equals(pkgNameList, other.pkgNameList) && JceUtil.equals(
                sdkVersionCode, other.sdkVersionCode));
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
        _os.write(pkgNameList, 0);
        _os.write(sdkVersionCode, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (null == pkgNameListTemplate) {
            pkgNameListTemplate = new ArrayList();
            pkgNameListTemplate.add("");

        }
        pkgNameList = (ArrayList) _is.read(pkgNameListTemplate, 0, true);

        // Optional read: the current value is passed as the fallback, so a stream without tag 1
        // leaves sdkVersionCode unchanged, which is 0 on a fresh object.
        sdkVersionCode = _is.read(sdkVersionCode, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(pkgNameList, "pkgNameList");
        _ds.display(sdkVersionCode, "sdkVersionCode");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true after every field but the last, so a separator follows pkgNameList and none follows
        // sdkVersionCode.
        _ds.displaySimple(pkgNameList, true);
        _ds.displaySimple(sdkVersionCode, false);
    }

}
