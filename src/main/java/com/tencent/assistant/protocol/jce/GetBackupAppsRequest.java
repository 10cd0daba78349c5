/*
 * Carries a request with an integer type at JCE tag 0, an optional BackupDevice at tag 1 and an
 * optional list of AppInfoForUpdate entries at tag 2. Callers fill the three fields through the
 * setters, then writeTo encodes them. readFrom rebuilds them using static prototypes for the
 * struct type and the list element type, and only tag 0 must be present.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetBackupAppsRequest extends JceStruct implements Cloneable {
    /**
     * Static prototypes, built on the first readFrom and shared by every instance. cache_appList
     * holds one AppInfoForUpdate to set the element type of tag 2, and cache_device is a single
     * BackupDevice that sets the struct type of tag 1.
     */
    static ArrayList cache_appList;
    static BackupDevice cache_device;
    public ArrayList appList = null;
    public BackupDevice device = null;
    public int type = 0;

    /**
     * The setters keep the caller's references without copying, so changes made to the device or
     * list after a set call are encoded by writeTo.
     */
    public void setType(int i) {
        this.type = i;
    }

    public void setDevice(BackupDevice backupDevice) {
        this.device = backupDevice;
    }

    public void setAppList(ArrayList arrayList) {
        this.appList = arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetBackupAppsRequest getBackupAppsRequest = (GetBackupAppsRequest) obj;
        if (JceUtil.equals(this.type, getBackupAppsRequest.type) && JceUtil.equals(this.device, getBackupAppsRequest.device) && JceUtil.equals(this.appList, getBackupAppsRequest.appList)) {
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
        // type is always written. device and appList are written only when non-null, so tags 1 and
        // 2 may be missing from the encoding.
        stream.write(this.type, 0);
        if (this.device != null) {
            stream.write(this.device, 1);
        }
        if (this.appList != null) {
            stream.write(this.appList, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Required read of tag 0. A payload without type does not decode, whereas tags 1 and 2
        // below are optional.
        this.type = stream.read(this.type, 0, true);
        if (cache_device == null) {
            cache_device = new BackupDevice();
        }
        this.device = (BackupDevice) stream.read(cache_device, 1, false);
        if (cache_appList == null) {
            cache_appList = new ArrayList();
            // The list entries are decoded as AppInfoForUpdate, the same element type
            // GetAppUpdateRequest uses for its tag 0 list.
            AppInfoForUpdate appInfoForUpdate = new AppInfoForUpdate();
            cache_appList.add(appInfoForUpdate);
        }
        this.appList = (ArrayList) stream.read(cache_appList, 2, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.type, "type");
        displayer.display(this.device, "device");
        displayer.display(this.appList, "appList");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        // Separators follow type and device but not appList, the last field.
        displayer.displaySimple(this.type, true);
        displayer.displaySimple(this.device, true);
        displayer.displaySimple(this.appList, false);
    }
}
