/*
 * Carries a request that holds only a list of AppDetailParam entries under JCE tag 0. writeTo
 * skips the list when it is null, and readFrom treats the tag as optional, so the write and read
 * sides agree on an absent list.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAppDetailRequest extends JceStruct implements Cloneable {
    /**
     * One-element prototype whose AppDetailParam entry tells the stream how to decode each entry
     * of tag 0. It is built on the first readFrom and shared by every instance.
     */
    static ArrayList cache_appReqList;
    public ArrayList appReqList = null;

    public ArrayList getAppReqList() {
        return this.appReqList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.appReqList, ((GetAppDetailRequest) obj).appReqList);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null appReqList produces an empty encoding with no tag 0 at all.
        if (this.appReqList != null) {
            stream.write(this.appReqList, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (cache_appReqList == null) {
            cache_appReqList = new ArrayList();
            AppDetailParam appDetailParam = new AppDetailParam();
            cache_appReqList.add(appDetailParam);
        }
        // Optional read, so a payload without tag 0 leaves appReqList set to whatever the stream
        // returns for the current value rather than failing.
        this.appReqList = (ArrayList) stream.read(cache_appReqList, 0, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.appReqList, "appReqList");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).displaySimple(this.appReqList, false);
    }
}
