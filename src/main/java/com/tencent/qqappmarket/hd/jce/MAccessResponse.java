/*
 * Mirrors the request envelope for the reply direction: a response head at tag 0 and a raw byte
 * payload at tag 1, encoded with JCE. writeTo emits both fields in tag order, and readFrom reads
 * them back as required tags. To do that it uses lazily built static prototypes that tell the
 * stream which types to produce. The display methods render the same two fields, either labelled
 * or compact.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MAccessResponse extends JceStruct implements Cloneable {

    public MAccessRspHead head = null;
    public byte[] body = null;

    public MAccessResponse() {
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        // Equality holds only when both the head and the body match under JceUtil; obj is cast
        // without a type check.
        MAccessResponse other = (MAccessResponse) obj;

        return (JceUtil.equals(head, other.head))
                && (JceUtil.equals(body, other.body));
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
    static MAccessRspHead headTemplate = null;
    /**
     * Only its type matters to the decoder, which reads tag 1 as a byte array.
     */
    static byte[] bodyTemplate ;

    @Override
    public void readFrom(JceInputStream is) {
        // The head prototype is allocated once and shared by every later call, so decoding many
        // responses does not build new templates.
        if (null == headTemplate) {
            headTemplate = new MAccessRspHead();
        }
        head = (MAccessRspHead) is.read(headTemplate, 0, true);

        // The byte template is set up in the same lazy way, just before tag 1 is read.
        if (null == bodyTemplate) {
            bodyTemplate=new byte[1];
            bodyTemplate[0]=0;
        }
        body = (byte[]) is.read(bodyTemplate, 1, true);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(head, "mAccessRspHead");
        jd.display(body, "body");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(head, true);
        jd.displaySimple(body, false);
    }
}
