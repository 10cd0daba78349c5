/*
 * A JCE struct that pairs a list of AppDetail structs at tag 0, which must be present on read,
 * with a category name at tag 1, which is optional. It is the element type that Union decodes for
 * its tag 8 list. readFrom builds a shared one-element template list on first use so the decoder
 * can construct AppDetail elements.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UnionApp extends JceStruct implements Cloneable {

    /**
     * Shared by all instances and null until the first readFrom. It then holds a single AppDetail
     * that marks the element type for tag 0.
     */
    static ArrayList detailTemplate;
    public ArrayList appDetails;
    public String categoryName;

    public UnionApp()
    {
        // Stays null until readFrom fills it. writeTo writes it at tag 0 with no null check.
        appDetails = null;
        categoryName = "";
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public boolean equals(Object obj)
    {
        boolean equal;
        if(obj == null)
            equal = false;
        else
        if(JceUtil.equals(appDetails, ((UnionApp)obj).appDetails) && JceUtil.equals(categoryName, ((UnionApp)obj).categoryName))
        {
            equal = true;
        } else
        {
            equal = false;
        }
        return equal;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream os)
    {
        // Tag 0 is written unconditionally to match the required read. categoryName is written
        // only when non-null.
        os.write(appDetails, 0);
        if(categoryName != null)
            os.write(categoryName, 1);
    }

    public void readFrom(JceInputStream is)
    {
        if(detailTemplate == null)
        {
            detailTemplate = new ArrayList();
            AppDetail appDetail = new AppDetail();
            detailTemplate.add(appDetail);
        }
        // The required flag is true here, so a stream without tag 0 does not decode. This must
        // match the unconditional write in writeTo.
        appDetails = (ArrayList)is.read(detailTemplate, 0, true);
        // Optional, so data that lacks tag 1 still decodes.
        categoryName = is.readString(1, false);
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(appDetails, "appDetails");
        jd.display(categoryName, "categoryName");
    }

    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(appDetails, true);
        jd.displaySimple(categoryName, false);
    }
}
