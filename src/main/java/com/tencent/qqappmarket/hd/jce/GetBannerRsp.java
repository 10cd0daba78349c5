/*
 * Holds a banner reply as a JCE struct with one required field, a list of Banner structs at tag 0.
 * readFrom builds a static one-element template on first use, so the reader knows to decode each
 * element as a Banner. writeTo writes the list back under the same tag.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

@SuppressWarnings({
        "unchecked", "unused"
})
public final class GetBannerRsp extends JceStruct implements Cloneable {

    // Created once and shared by all instances. Only the type of its single Banner matters to the
    // reader.
    static ArrayList bannerTemplate = null;
    public ArrayList bannerList = null;

    public GetBannerRsp() {
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        GetBannerRsp other = (GetBannerRsp) o;
        return (JceUtil.equals(bannerList, other.bannerList));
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
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(bannerList, 0);
    }

    public void readFrom(JceInputStream _is) {
        if (null == bannerTemplate) {
            bannerTemplate = new ArrayList();
            Banner banner = new Banner();
            bannerTemplate.add(banner);

        }
        bannerList = (ArrayList) _is.read(bannerTemplate, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(bannerList, "bannerList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // With a single field the separator flag is false, so no separator is written after it.
        _ds.displaySimple(bannerList, false);
    }

}
