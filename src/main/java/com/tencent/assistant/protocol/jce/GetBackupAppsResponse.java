/*
 * Carries a reply with a result code, a list of BackupDevice entries, a list of BackupApp entries
 * and an integer hasInstall, encoded under JCE tags 0 to 3. Callers read the results through the
 * three getters after readFrom has run. readFrom fills the static list prototypes once and
 * requires only tag 0.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetBackupAppsResponse extends JceStruct implements Cloneable {
    /**
     * One-element prototypes, BackupApp for tag 2 and BackupDevice for tag 1, that fix how the
     * stream decodes each list's entries. Both are static and shared.
     */
    static ArrayList cache_appList;
    static ArrayList cache_deviceList;
    public ArrayList appList = null;
    public ArrayList deviceList = null;
    public int hasInstall = 0;
    public int ret = 0;

    /**
     * The getters return the stored lists themselves, so changing a returned list changes this
     * object.
     */
    public ArrayList getDeviceList() {
        return this.deviceList;
    }

    public ArrayList getAppList() {
        return this.appList;
    }

    /**
     * Stays at 0 on a fresh object when tag 3 is absent from the payload, because readFrom passes
     * the current value as the default.
     */
    public int getHasInstall() {
        return this.hasInstall;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetBackupAppsResponse getBackupAppsResponse = (GetBackupAppsResponse) obj;
        if (JceUtil.equals(this.ret, getBackupAppsResponse.ret) && JceUtil.equals(this.deviceList, getBackupAppsResponse.deviceList) && JceUtil.equals(this.appList, getBackupAppsResponse.appList) && JceUtil.equals(this.hasInstall, getBackupAppsResponse.hasInstall)) {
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
        // ret and hasInstall are always written. The two lists are written only when non-null, so
        // a reply with no devices and no apps encodes tags 0 and 3 only.
        stream.write(this.ret, 0);
        if (this.deviceList != null) {
            stream.write(this.deviceList, 1);
        }
        if (this.appList != null) {
            stream.write(this.appList, 2);
        }
        stream.write(this.hasInstall, 3);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Only ret is required. The lists and hasInstall are optional and may be absent without
        // failing the decode.
        this.ret = stream.read(this.ret, 0, true);
        if (cache_deviceList == null) {
            cache_deviceList = new ArrayList();
            BackupDevice backupDevice = new BackupDevice();
            cache_deviceList.add(backupDevice);
        }
        this.deviceList = (ArrayList) stream.read(cache_deviceList, 1, false);
        if (cache_appList == null) {
            cache_appList = new ArrayList();
            // Entries in tag 2 decode as BackupApp, a different type from the AppInfoForUpdate
            // entries that GetBackupAppsRequest sends under the same tag.
            BackupApp backupApp = new BackupApp();
            cache_appList.add(backupApp);
        }
        this.appList = (ArrayList) stream.read(cache_appList, 2, false);
        this.hasInstall = stream.read(this.hasInstall, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.ret, "ret");
        displayer.display(this.deviceList, "deviceList");
        displayer.display(this.appList, "appList");
        displayer.display(this.hasInstall, "hasInstall");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.displaySimple(this.ret, true);
        displayer.displaySimple(this.deviceList, true);
        displayer.displaySimple(this.appList, true);
        // The separator is dropped after the last field.
        displayer.displaySimple(this.hasInstall, false);
    }
}
