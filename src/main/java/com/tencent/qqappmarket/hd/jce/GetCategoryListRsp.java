/*
 * Encodes and decodes a response holding an integer result code at tag 0 and a list of
 * CategoryDetail entries at tag 1, both required on read. readFrom reads the tags in the same
 * ascending order writeTo writes them. Before reading the list it builds a shared static template,
 * so the input stream knows which element type to decode into.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCategoryListRsp extends JceStruct implements Cloneable {

    public int ret = 0;
    public ArrayList categoryList = null;

    public GetCategoryListRsp() {
    }

    @Override
    public boolean equals(Object pojo) {
        if (pojo == null) {
            return false;
        }
        GetCategoryListRsp other = (GetCategoryListRsp) pojo;
        return JceUtil.equals(ret, other.ret)
                && JceUtil.equals(categoryList, other.categoryList);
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
    public void writeTo(JceOutputStream _os) {
        _os.write(ret, 0);
        _os.write(categoryList, 1);
    }

    /**
     * Built once on the first readFrom and shared by every instance; its one empty CategoryDetail
     * only tells JceInputStream what element type to decode.
     */
    static ArrayList categoryListTemplate;

    @Override
    public void readFrom(JceInputStream _is) {
        ret = _is.read(ret, 0, true);
        if (categoryListTemplate == null) {
            categoryListTemplate = new ArrayList();
            CategoryDetail vCategoryDetailTemp = new CategoryDetail();
            categoryListTemplate.add(vCategoryDetailTemp);
        }
        categoryList = (ArrayList) _is.read(categoryListTemplate, 1, true);
    }

    @Override
    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.display(ret, "ret");
        _ds.display(categoryList, "categoryList");
    }

    @Override
    public void displaySimple(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        // Every field except the last passes true and the last passes false, so adding a field
        // means moving the false to the new final call.
        _ds.displaySimple(ret, true);
        _ds.displaySimple(categoryList, false);
    }

}
