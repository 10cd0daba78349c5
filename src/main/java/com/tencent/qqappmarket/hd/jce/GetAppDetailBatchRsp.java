/*
 * Holds the reply to a batch app-detail request as a JCE struct: an int return code at tag 0 and a
 * map at tag 1. The map's template pairs a string key with an AppDetail value, so each decoded
 * entry maps a string to an AppDetail. Both fields are read as required, and writeTo emits them in
 * the same tag order that readFrom expects.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class GetAppDetailBatchRsp extends JceStruct implements Cloneable {

    /**
     * Shared across instances and created on the first decode. Its one entry only shows the reader
     * the key and value types.
     */
    static Map appDetailMapTemplate = null;
    public int returnCode = 0;
    public Map appDetailMap = null;

    public GetAppDetailBatchRsp() {

    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        GetAppDetailBatchRsp other = (GetAppDetailBatchRsp) o;
        return (JceUtil.equals(returnCode, other.returnCode) && JceUtil.equals(
                appDetailMap, other.appDetailMap));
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
        _os.write(returnCode, 0);
        _os.write(appDetailMap, 1);
    }

    public void readFrom(JceInputStream _is) {
        returnCode = _is.read(returnCode, 0, true);
        if (null == appDetailMapTemplate) {
            appDetailMapTemplate = new HashMap();
            AppDetail detail = new AppDetail();
            appDetailMapTemplate.put("", detail);

        }
        appDetailMap = (Map) _is.read(appDetailMapTemplate, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The display labels are ret and mpRes rather than the field names, so log output uses
        // those keys.
        _ds.display(returnCode, "ret");
        _ds.display(appDetailMap, "mpRes");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(returnCode, true);
        _ds.displaySimple(appDetailMap, false);
    }

}
