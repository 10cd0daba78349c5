package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Struct with appDetails under tag 0, required on read, and categoryName under tag 1, optional on
 * read.
 */
public final class UnionApp extends JceStruct implements Cloneable {

    /**
     * Prototype shared by all instances and built on the first readFrom. Its one AppDetail tells
     * the decoder the element type of tag 0.
     */
    static ArrayList detailTemplate;
    public ArrayList appDetails;
    public String categoryName;

    /**
     * appDetails starts null, yet writeTo writes tag 0 without a null check, so assign it before
     * serialising.
     */
    public UnionApp()
    {
        appDetails = null;
        categoryName = "";
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
            flag = false;
        else
        if(JceUtil.equals(appDetails, ((UnionApp)obj).appDetails) && JceUtil.equals(categoryName, ((UnionApp)obj).categoryName))
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Always returns 0 after printing a stack trace.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return 0;
        }
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    /**
     * Only categoryName is skipped when null. appDetails is always written.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(appDetails, 0);
        if(categoryName != null)
            jceoutputstream.write(categoryName, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(detailTemplate == null)
        {
            detailTemplate = new ArrayList();
            AppDetail appdetail = new AppDetail();
            detailTemplate.add(appdetail);
        }
        // Read as required, matching the unconditional write in writeTo.
        appDetails = (ArrayList)jceinputstream.read(detailTemplate, 0, true);
        categoryName = jceinputstream.readString(1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(appDetails, "appDetails");
        jcedisplayer.display(categoryName, "categoryName");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(appDetails, true);
        jcedisplayer.displaySimple(categoryName, false);
    }
}
