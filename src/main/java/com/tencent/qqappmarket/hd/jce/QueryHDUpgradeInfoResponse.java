/*
 * Holds the reply to an upgrade-info query: a result code, a single HDUTargetInfo struct and three
 * optional tuning values, at tags 0 to 4. Unlike the push-info response, tag 1 holds one struct
 * rather than a list. readFrom decodes that struct through a lazily built static prototype. Tags 0
 * and 1 are required and tags 2 to 4 are optional, while writeTo writes all five fields. The
 * getters return the code and the struct.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QueryHDUpgradeInfoResponse extends JceStruct implements
        Cloneable {

    public int resultCode = 0;
    /**
     * Null until readFrom fills it or a caller assigns it.
     */
    public HDUTargetInfo hduResult = null;
    public long releaseTime = 0l;
    public long updateLimit = 0l;
    public int enablePeriod = 0;

    public QueryHDUpgradeInfoResponse() {
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public HDUTargetInfo getHduResult() {
        // Returns the stored struct itself, so callers share it with this response.
        return this.hduResult;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        QueryHDUpgradeInfoResponse other = (QueryHDUpgradeInfoResponse) obj;
        // Two responses are equal only when the code, the target struct and all three numeric
        // fields match.
        return (JceUtil.equals(resultCode, other.resultCode))
                && (JceUtil.equals(hduResult, other.hduResult))
                && (JceUtil.equals(releaseTime, other.releaseTime))
                && (JceUtil.equals(updateLimit, other.updateLimit))
                && (JceUtil.equals(enablePeriod, other.enablePeriod));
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
        os.write(resultCode, 0);
        // The target struct is written at tag 1 right after the code, which is the order readFrom
        // expects.
        os.write(hduResult, 1);
        os.write(releaseTime, 2);
        os.write(updateLimit, 3);
        os.write(enablePeriod, 4);
    }

    // Prototype value that tells the decoder which type to read
    static HDUTargetInfo targetTemplate = null;

    @Override
    public void readFrom(JceInputStream is) {
        resultCode = is.read(resultCode, 0, true);
        // The prototype is one HDUTargetInfo instance, allocated on first decode and shared across
        // all later calls.
        if (null == targetTemplate) {
            targetTemplate = new HDUTargetInfo();
        }
        // Tag 1 is required, so a reply without a target struct does not decode into this object.
        hduResult = (HDUTargetInfo) is.read(targetTemplate, 1, true);
        // Each optional read falls back to the field's current value, so on a new object a missing
        // tag 3, for example, leaves updateLimit at 0.
        releaseTime = is.read(releaseTime, 2, false);
        updateLimit = is.read(updateLimit, 3, false);
        enablePeriod = is.read(enablePeriod, 4, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(resultCode, "eResultCode");
        jd.display(hduResult, "stHduResult");
        jd.display(releaseTime, "lReleaseTime");
        jd.display(updateLimit, "lUpdateLimit");
        jd.display(enablePeriod, "nEnablePeriod");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // Every field passes true except the last; enablePeriod passes false.
        jd.displaySimple(resultCode, true);
        jd.displaySimple(hduResult, true);
        jd.displaySimple(releaseTime, true);
        jd.displaySimple(updateLimit, true);
        jd.displaySimple(enablePeriod, false);
    }
}
