/*
 * Holds the reply to a push-info query: a result code, a list of HDPTargetInfo results, two long
 * values and an int period, at tags 0 to 4. writeTo always emits all five fields in tag order.
 * readFrom treats tags 0 and 1 as required and tags 2 to 4 as optional. The list is decoded
 * through a static one-element prototype built on first use. The getters expose the code and the
 * list to callers.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryHDPushInfoResponse extends JceStruct implements Cloneable {

    public int resultCode = 0;
    /**
     * Raw-typed list whose entries are decoded as HDPTargetInfo, per the prototype in readFrom.
     */
    public ArrayList hdpResults = null;
    public long releaseTime = 0l;
    public long updateLimit = 0l;
    public int enablePeriod = 0;

    public QueryHDPushInfoResponse() {
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public ArrayList getHdpResults() {
        // Returns the stored list itself, so callers share it with this response.
        return hdpResults;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        QueryHDPushInfoResponse other = (QueryHDPushInfoResponse) obj;

        // All five fields must match for two responses to be equal.
        return (JceUtil.equals(resultCode, other.resultCode))
                && (JceUtil.equals(hdpResults, other.hdpResults))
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
        os.write(this.resultCode, 0);
        os.write(this.hdpResults, 1);
        os.write(this.releaseTime, 2);
        os.write(this.updateLimit, 3);
        os.write(this.enablePeriod, 4);
    }

    // Prototype list whose single element tells the decoder the element type
    static ArrayList resultTemplate = null;

    @Override
    public void readFrom(JceInputStream is) {
        // The result code is required; the current value is passed only as the fallback type hint.
        resultCode = is.read(resultCode, 0, true);
        // The prototype holds one HDPTargetInfo so the stream knows which struct each list entry
        // is. It is built once and shared.
        if (null == resultTemplate) {
            resultTemplate = new ArrayList();
            HDPTargetInfo hdpInfo = new HDPTargetInfo();
            resultTemplate.add(hdpInfo);
        }
        hdpResults = (ArrayList) is.read(resultTemplate, 1, true);

        // Tags 2 to 4 are optional, and each read passes the current field value as the fallback.
        // For example, a message carrying only tags 0 and 1 leaves releaseTime, updateLimit and
        // enablePeriod at 0 on a freshly built object.
        releaseTime = is.read(releaseTime, 2, false);

        updateLimit = is.read(updateLimit, 3, false);

        enablePeriod = is.read(enablePeriod, 4, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.resultCode, "eResultCode");
        jd.display(this.hdpResults, "vHdpResults");
        jd.display(this.releaseTime, "lReleaseTime");
        jd.display(this.updateLimit, "lUpdateLimit");
        jd.display(this.enablePeriod, "nEnablePeriod");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.resultCode, true);
        // All calls but the last pass true; only enablePeriod passes false.
        jd.displaySimple(this.hdpResults, true);
        jd.displaySimple(this.releaseTime, true);
        jd.displaySimple(this.updateLimit, true);
        jd.displaySimple(this.enablePeriod, false);
    }

}
