/*
 * Carries a numeric return code at tag 0 and an optional session identifier string at tag 1.
 * writeTo skips the string when it is null, and readFrom reads tag 1 as optional, so a head
 * without a session id still round-trips. The display methods print the two fields under short
 * labels.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MAccessRspHead extends JceStruct implements Cloneable {

    public int returnCode = 0;
    public String sessionId = "";

    public MAccessRspHead() {
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        MAccessRspHead other = (MAccessRspHead) obj;

        return (JceUtil.equals(returnCode, other.returnCode))
                && (JceUtil.equals(sessionId, other.sessionId));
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
        os.write(returnCode, 0);
        // A null sessionId leaves tag 1 out of the output entirely instead of writing an empty
        // string.
        if (null != sessionId) {
            os.write(sessionId, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The current returnCode is passed in as the fallback value, and tag 0 is required, so it
        // must be present in the stream.
        returnCode = is.read(returnCode, 0, true);
        // Tag 1 is optional, which matches writeTo omitting it for a null sessionId.
        sessionId = is.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // The labels ret and sid are only for display output and play no part in the encoding.
        jd.display(returnCode, "ret");
        jd.display(sessionId, "sid");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(returnCode, true);
        jd.displaySimple(sessionId, false);
    }
}
