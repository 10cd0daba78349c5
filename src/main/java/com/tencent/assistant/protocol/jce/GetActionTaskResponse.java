/*
 * Carries a reply made of a list of ActionUrl entries and a version number, and converts it to and
 * from the JCE tagged binary format. writeTo and readFrom both use tag 0 for taskList and tag 1
 * for version, so a change to one method must be matched in the other. display and displaySimple
 * render the same two fields as text.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetActionTaskResponse extends JceStruct implements Cloneable {
    /**
     * Prototype list that readFrom builds once. Its single ActionUrl element tells the stream
     * which type to decode each entry of tag 0 as. Being static, it is shared by every instance.
     */
    static ArrayList cache_taskList;
    public ArrayList taskList = null;
    public long version = 0;

    public ArrayList getTaskList() {
        return this.taskList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetActionTaskResponse getActionTaskResponse = (GetActionTaskResponse) obj;
        if (JceUtil.equals(this.taskList, getActionTaskResponse.taskList) && JceUtil.equals(this.version, getActionTaskResponse.version)) {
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
            // Object.clone copies only the fields, so the copy and the original share the same
            // taskList object.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.taskList, 0);
        stream.write(this.version, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (cache_taskList == null) {
            cache_taskList = new ArrayList();
            ActionUrl actionUrl = new ActionUrl();
            cache_taskList.add(actionUrl);
        }
        // Both tags are read with the required flag set, so a payload that lacks tag 0 or tag 1
        // does not decode.
        this.taskList = (ArrayList) stream.read(cache_taskList, 0, true);
        this.version = stream.read(this.version, 1, true);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.taskList, "taskList");
        displayer.display(this.version, "version");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        // The flag is true for every field but the last, so a separator goes between the two
        // values and none follows the last one.
        displayer.displaySimple(this.taskList, true);
        displayer.displaySimple(this.version, false);
    }
}
