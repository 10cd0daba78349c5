/*
 * Wraps a single picture URL string, written and read as required tag 0 in the JCE encoding, with
 * equality based on that one field.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PicInfo extends JceStruct implements Cloneable {

    public String url = "";

    public PicInfo() {
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        PicInfo other = (PicInfo) obj;
        return (JceUtil.equals(url, other.url));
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
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream os) {
        // The url field starts as an empty string, so a freshly built PicInfo writes tag 0 without
        // being set first.
        os.write(url, 0);
    }

    public void readFrom(JceInputStream is) {
        // Tag 0 is read as required, so every encoded PicInfo has to carry it.
        url = is.readString(0, true);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(url, "url");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(url, false);
    }

}
