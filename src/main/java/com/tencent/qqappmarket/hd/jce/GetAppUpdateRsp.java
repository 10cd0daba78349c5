/*
 * Holds the reply to an app-update check as a JCE struct: an int return code at tag 0 and a list
 * of AppUpdateInfo at tag 1, both required when decoding. readFrom first reads the code and then
 * lazily builds a static one-element template that tells the reader the list holds AppUpdateInfo
 * structs. It then decodes the list with that template. writeTo writes the same two tags in the
 * same order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAppUpdateRsp extends JceStruct implements Cloneable {

    /**
     * Shared by all instances and built only on the first readFrom call. Its single entry only
     * marks the element type.
     */
    static ArrayList appUpdateInfoTemplate = null;
    public int returnCode = 0;
    public ArrayList appUpdateInfoList = null;

    public GetAppUpdateRsp() {

    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        GetAppUpdateRsp other = (GetAppUpdateRsp) o;
        return (JceUtil.equals(returnCode, other.returnCode) && JceUtil.equals(
                appUpdateInfoList, other.appUpdateInfoList));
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
        _os.write(appUpdateInfoList, 1);
    }

    public void readFrom(JceInputStream _is) {
        returnCode = _is.read(returnCode, 0, true);
        if (null == appUpdateInfoTemplate) {
            appUpdateInfoTemplate = new ArrayList();
            AppUpdateInfo info = new AppUpdateInfo();
            appUpdateInfoTemplate.add(info);

        }
        appUpdateInfoList = (ArrayList) _is.read(appUpdateInfoTemplate, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The return code is labelled ret in display output, not returnCode.
        _ds.display(returnCode, "ret");
        _ds.display(appUpdateInfoList, "appUpdateInfoList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(returnCode, true);
        _ds.displaySimple(appUpdateInfoList, false);
    }

}
