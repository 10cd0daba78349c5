/*
 * Carries a list of AttrInfo structs at tag 0 as the body of an upgrade-info query, in the same
 * layout as the push-info request. writeTo writes the list. readFrom decodes it as a required tag,
 * using a static prototype list whose single AttrInfo element names the element type. Equality and
 * display both cover only the list.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryHDUpgradeInfoRequest extends JceStruct implements
        Cloneable {

    /**
     * Stays null until a caller assigns it, since this class offers no setter.
     */
    public ArrayList attrInfos = null;

    public QueryHDUpgradeInfoRequest() {
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        QueryHDUpgradeInfoRequest other = (QueryHDUpgradeInfoRequest) obj;

        // The cast assumes obj is another QueryHDUpgradeInfoRequest; equality then rests only on
        // the attribute lists.
        return (JceUtil.equals(attrInfos, other.attrInfos));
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
        os.write(attrInfos, 0);
    }

    // Prototype list whose single element tells the decoder the element type
    static ArrayList attrInfoTemplate = null;

    @Override
    public void readFrom(JceInputStream is) {
        // This prototype is separate from the one in the push-info request but is built the same
        // way: created on the first decode and reused afterwards.
        if (null == attrInfoTemplate) {
            attrInfoTemplate = new ArrayList();
            AttrInfo attrInfo = new AttrInfo();
            attrInfoTemplate.add(attrInfo);
        }
        // A message missing tag 0 does not satisfy this required read.
        attrInfos = (ArrayList) is.read(attrInfoTemplate, 0, true);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(attrInfos, "vecAttrInfo");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(attrInfos, false);
    }

}
