/*
 * Carries an update request, with a list of AppInfoForUpdate entries, a flag byte, an ignore list,
 * a clearPush byte, an auto-download list, location data and a device name. Callers fill it
 * through the setters before writeTo encodes it under JCE tags 0 to 6. readFrom decodes the same
 * tags in the same order, using static prototypes to learn the element types of the lists and the
 * type of the nested LbsData. Only tag 0 is required on read.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAppUpdateRequest extends JceStruct implements Cloneable {
    /**
     * The three list prototypes each hold one element, AppInfoForIgnore, AppInfoForUpdate or
     * AutoDownloadInfo, which fixes how the stream decodes that tag's entries. cache_lbsData is a
     * single LbsData rather than a list. All four are built on the first readFrom and shared by
     * every instance.
     */
    static ArrayList cache_appInfoForIgnoreList;
    static ArrayList cache_appInfoForUpdateList;
    static ArrayList cache_autoDownloadInfoList;
    static LbsData cache_lbsData;
    public byte clearPush = 0;
    /**
     * Defaults to an empty string rather than null, so tag 6 is written unless a caller sets it to
     * null through setDeviceName.
     */
    public String deviceName = "";
    public byte flag = 0;
    public ArrayList appInfoForUpdateList = null;
    public ArrayList appInfoForIgnoreList = null;
    public ArrayList autoDownloadInfoList = null;
    public LbsData lbsData = null;

    /**
     * The setters store the caller's reference as-is, so later changes the caller makes to a list
     * show up in the next writeTo.
     */
    public void setAppInfoForUpdateList(ArrayList arrayList) {
        this.appInfoForUpdateList = arrayList;
    }

    public void setFlag(byte b) {
        this.flag = b;
    }

    public void setAppInfoForIgnoreList(ArrayList arrayList) {
        this.appInfoForIgnoreList = arrayList;
    }

    public void setAutoDownloadInfoList(ArrayList arrayList) {
        this.autoDownloadInfoList = arrayList;
    }

    public void setLbsData(LbsData lbsData) {
        this.lbsData = lbsData;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetAppUpdateRequest getAppUpdateRequest = (GetAppUpdateRequest) obj;
        if (JceUtil.equals(this.appInfoForUpdateList, getAppUpdateRequest.appInfoForUpdateList) && JceUtil.equals(this.flag, getAppUpdateRequest.flag) && JceUtil.equals(this.appInfoForIgnoreList, getAppUpdateRequest.appInfoForIgnoreList) && JceUtil.equals(this.clearPush, getAppUpdateRequest.clearPush) && JceUtil.equals(this.autoDownloadInfoList, getAppUpdateRequest.autoDownloadInfoList) && JceUtil.equals(this.lbsData, getAppUpdateRequest.lbsData) && JceUtil.equals(this.deviceName, getAppUpdateRequest.deviceName)) {
            return true;
        }
        return false;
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
        // Tags 0, 1 and 3 are always written. Tags 2, 4, 5 and 6 are written only when their field
        // is non-null. For example, a request with only appInfoForUpdateList set encodes tags 0,
        // 1, 3 and 6, with 6 holding the default empty name.
        stream.write(this.appInfoForUpdateList, 0);
        stream.write(this.flag, 1);
        if (this.appInfoForIgnoreList != null) {
            stream.write(this.appInfoForIgnoreList, 2);
        }
        stream.write(this.clearPush, 3);
        if (this.autoDownloadInfoList != null) {
            stream.write(this.autoDownloadInfoList, 4);
        }
        if (this.lbsData != null) {
            stream.write(this.lbsData, 5);
        }
        if (this.deviceName != null) {
            stream.write(this.deviceName, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (cache_appInfoForUpdateList == null) {
            cache_appInfoForUpdateList = new ArrayList();
            AppInfoForUpdate appInfoForUpdate = new AppInfoForUpdate();
            cache_appInfoForUpdateList.add(appInfoForUpdate);
        }
        // Only tag 0 is required. Every other read passes the current field value or a prototype
        // and accepts that the tag may be absent.
        this.appInfoForUpdateList = (ArrayList) stream.read(cache_appInfoForUpdateList, 0, true);
        this.flag = stream.read(this.flag, 1, false);
        if (cache_appInfoForIgnoreList == null) {
            cache_appInfoForIgnoreList = new ArrayList();
            AppInfoForIgnore appInfoForIgnore = new AppInfoForIgnore();
            cache_appInfoForIgnoreList.add(appInfoForIgnore);
        }
        this.appInfoForIgnoreList = (ArrayList) stream.read(cache_appInfoForIgnoreList, 2, false);
        // The byte reads pass the current value as the default, so a missing tag 1 or 3 leaves
        // flag or clearPush at 0 on a fresh object.
        this.clearPush = stream.read(this.clearPush, 3, false);
        if (cache_autoDownloadInfoList == null) {
            cache_autoDownloadInfoList = new ArrayList();
            AutoDownloadInfo autoDownloadInfo = new AutoDownloadInfo();
            cache_autoDownloadInfoList.add(autoDownloadInfo);
        }
        this.autoDownloadInfoList = (ArrayList) stream.read(cache_autoDownloadInfoList, 4, false);
        if (cache_lbsData == null) {
            cache_lbsData = new LbsData();
        }
        // The LbsData prototype is passed so the stream knows which struct type to decode tag 5
        // into.
        this.lbsData = (LbsData) stream.read(cache_lbsData, 5, false);
        this.deviceName = stream.readString(6, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.appInfoForUpdateList, "appInfoForUpdateList");
        displayer.display(this.flag, "flag");
        displayer.display(this.appInfoForIgnoreList, "appInfoForIgnoreList");
        displayer.display(this.clearPush, "clearPush");
        displayer.display(this.autoDownloadInfoList, "autoDownloadInfoList");
        displayer.display(this.lbsData, "lbsData");
        displayer.display(this.deviceName, "deviceName");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        // Separators follow every field except deviceName, the last one.
        displayer.displaySimple(this.appInfoForUpdateList, true);
        displayer.displaySimple(this.flag, true);
        displayer.displaySimple(this.appInfoForIgnoreList, true);
        displayer.displaySimple(this.clearPush, true);
        displayer.displaySimple(this.autoDownloadInfoList, true);
        displayer.displaySimple(this.lbsData, true);
        displayer.displaySimple(this.deviceName, false);
    }
}
