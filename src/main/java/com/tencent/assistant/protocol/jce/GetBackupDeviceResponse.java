/*
 * Carries a reply with a result code at JCE tag 0 and a list of BackupDevice entries at tag 1,
 * along with the conversion to and from the JCE format. Both tags are written unconditionally and
 * both are required on read, so a payload missing either one does not decode.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetBackupDeviceResponse extends JceStruct implements Cloneable {
    /**
     * One-element prototype whose BackupDevice entry tells the stream how to decode each entry of
     * tag 1. It is built on the first readFrom and shared across instances.
     */
    static ArrayList cache_deviceList;
    public ArrayList deviceList = null;
    public int ret = 0;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetBackupDeviceResponse getBackupDeviceResponse = (GetBackupDeviceResponse) obj;
        if (JceUtil.equals(this.ret, getBackupDeviceResponse.ret) && JceUtil.equals(this.deviceList, getBackupDeviceResponse.deviceList)) {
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
        // Unlike the optional lists in the other structs, deviceList has no null check before it
        // is written.
        stream.write(this.ret, 0);
        stream.write(this.deviceList, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Both reads pass true, so both tags must be present in the payload.
        this.ret = stream.read(this.ret, 0, true);
        if (cache_deviceList == null) {
            cache_deviceList = new ArrayList();
            BackupDevice backupDevice = new BackupDevice();
            cache_deviceList.add(backupDevice);
        }
        this.deviceList = (ArrayList) stream.read(cache_deviceList, 1, true);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.ret, "ret");
        displayer.display(this.deviceList, "deviceList");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        // The true after ret puts a separator between the two values.
        displayer.displaySimple(this.ret, true);
        displayer.displaySimple(this.deviceList, false);
    }
}
