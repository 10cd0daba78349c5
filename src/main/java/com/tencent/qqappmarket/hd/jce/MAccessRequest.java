/*
 * Holds one request as a head struct at tag 0 followed by an opaque byte payload at tag 1, in the
 * JCE tagged encoding. writeTo and readFrom use the same tag numbers, so a value written here
 * decodes back into the same two fields. display and displaySimple print that pair for logs.
 * Decoding needs the static template fields, which readFrom builds lazily on its first call.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MAccessRequest extends JceStruct implements Cloneable {

    public MAccessReqHead head = null;
    public byte[] body = null;

    public MAccessRequest() {
    }

    @Override
    public boolean equals(Object obj) {
        if(null == obj) {
            return false;
        }
        // The cast assumes obj is another MAccessRequest; head and body are then compared through
        // JceUtil, and both must match.
        MAccessRequest other = (MAccessRequest) obj;
        return (JceUtil.equals(head, other.head)) && (JceUtil.equals(body, other.body));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(head, 0);
        os.write(body, 1);
    }

    // Prototype values that tell the decoder which types to read
    static MAccessReqHead headTemplate = null;
    /**
     * Holds one element only so the decoder knows tag 1 is a byte array; the zero stored in it is
     * not what readFrom assigns to body.
     */
    static byte[] bodyTemplate;

    @Override
    public void readFrom(JceInputStream is) {
        // Templates are created on the first decode and kept in static fields for reuse by all
        // later instances; both tags are read as required.
        if (null == headTemplate) {
            headTemplate = new MAccessReqHead();
        }
        head = (MAccessReqHead) is.read(headTemplate, 0, true);

        if (null == bodyTemplate) {
            bodyTemplate = new byte[1];
            bodyTemplate[0] = 0;
        }
        body = (byte[]) is.read(bodyTemplate, 1, true);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // The label differs from the field name, so log output shows mAccessReqHead rather than
        // head.
        jd.display(head, "mAccessReqHead");
        jd.display(body, "body");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(head, true);
        jd.displaySimple(body, false);
    }
}
