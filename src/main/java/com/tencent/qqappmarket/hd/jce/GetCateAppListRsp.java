/*
 * Holds a category app-list reply as a JCE struct: an int return code at tag 0 and a list of
 * CateApp structs at tag 1, both required on decode. readFrom reads the code first. It then builds
 * a static template on first use, one CateApp in a list, so the reader decodes each element as a
 * CateApp. writeTo emits the same two tags in the same order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCateAppListRsp extends JceStruct implements Cloneable {
	
    /**
     * Shared by every instance and filled only once. The one CateApp in it is a type marker, not
     * data.
     */
    static ArrayList cateAppTemplate = null;
    public int returnCode = 0;
    public ArrayList cateAppList = null;

    public GetCateAppListRsp() {
    	
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        
        GetCateAppListRsp other = (GetCateAppListRsp) o;
        return (JceUtil.equals(returnCode, other.returnCode) && JceUtil.equals(
        		cateAppList, other.cateAppList));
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
        _os.write(returnCode, 0);
        _os.write(cateAppList, 1);
    }

    public void readFrom(JceInputStream _is) {
        returnCode = _is.read(returnCode, 0, true);
        if (null == cateAppTemplate) {
            cateAppTemplate = new ArrayList();
            CateApp app = new CateApp();
            cateAppTemplate.add(app);

        }
        cateAppList = (ArrayList) _is.read(cateAppTemplate, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Shown as ret rather than returnCode in display output.
        _ds.display(returnCode, "ret");
        _ds.display(cateAppList, "cateAppList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(returnCode, true);
        _ds.displaySimple(cateAppList, false);
    }

}
