/*
 * Holds one page of an app-list reply as a JCE struct with five tagged fields: return code (0), a
 * list of AppDetail (1), context bytes (2), an int hasNext (3) and a list of ChannelAppInfo (4).
 * Tags 0 and 1 are required on decode and the rest are optional. writeTo skips tags 2 and 4 when
 * they are null, so a reply without them carries only the return code, app list and hasNext. The
 * three static templates are built on first decode and shared by every instance to tell the reader
 * each field's element type.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAppListRsp extends JceStruct implements Cloneable {

    static ArrayList appDetailListTemplate = null;
    /**
     * A one-byte array whose only job is to mark tag 2 as a byte array when it is read.
     */
    static byte CACHE_contextData[];
    static ArrayList chAppInfoListTemplate = null;
    public int returnCode = 0;
    public ArrayList appList = null;

    public byte[] contextData = null;
    public int hasNext = 0;
    public ArrayList chAppInfoList = null;

    public GetAppListRsp() {

    }

    /**
     * Returns the field itself, not a copy, so a caller's changes to the list show up in this
     * object.
     */
    public ArrayList getChAppInfoList() {
        return this.chAppInfoList;
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        GetAppListRsp other = (GetAppListRsp) o;
        return (JceUtil.equals(returnCode, other.returnCode)
                && JceUtil.equals(appList, other.appList)
                && JceUtil.equals(contextData, other.contextData)
                && JceUtil.equals(hasNext, other.hasNext) && JceUtil
                    .equals(chAppInfoList, other.chAppInfoList));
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
        _os.write(appList, 1);
        // A null context or channel list is left out of the stream entirely, and a reader then
        // finds those tags absent.
        if (null != contextData) {
            _os.write(contextData, 2);
        }
        _os.write(hasNext, 3);
        if (null != chAppInfoList) {
            _os.write(chAppInfoList, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        returnCode = _is.read(returnCode, 0, true);
        if (null == appDetailListTemplate) {
            // Filled before it is shared, so a reply decoded at the same time never sees it empty.
            ArrayList template = new ArrayList();
            AppDetail detail = new AppDetail();
            template.add(detail);
            appDetailListTemplate = template;
        }
        appList = (ArrayList) _is.read(appDetailListTemplate, 1, true);

        if (null == CACHE_contextData) {
            CACHE_contextData = new byte[1];
            CACHE_contextData[0] = 0;
        }
        // The cast holds because the template passed in is a byte array.
        contextData = (byte[]) (_is.read(CACHE_contextData, 2, false));

        // When tag 3 is missing, hasNext keeps its present value, which is 0 on a new object.
        hasNext = _is.read(hasNext, 3, false);

        if (null == chAppInfoListTemplate) {
            ArrayList template = new ArrayList();
            ChannelAppInfo info = new ChannelAppInfo();
            template.add(info);
            chAppInfoListTemplate = template;
        }
        this.chAppInfoList = (ArrayList) (_is.read(
                chAppInfoListTemplate, 4, false));

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(returnCode, "ret");
        _ds.display(appList, "appList");
        _ds.display(contextData, "contextData");
        _ds.display(hasNext, "hasNext");
        _ds.display(chAppInfoList, "chAppInfoList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(returnCode, true);
        _ds.displaySimple(appList, true);
        _ds.displaySimple(contextData, true);
        _ds.displaySimple(hasNext, true);
        // Only the final field passes false, so each earlier field is followed by a separator.
        _ds.displaySimple(chAppInfoList, false);
    }

}
