/*
 * Holds a record of a long id, string fields, an int count and a list of UnionApp structs, and
 * converts it to and from the JCE wire format. writeTo and readFrom use the same tag numbers, 0 to
 * 15, in the same order. readFrom treats tags 0 to 6 as required and tags 7 to 15 as optional. The
 * static unionAppTemplate is built on the first readFrom call and then shared by every instance,
 * so the decoder knows what element type to build for the list at tag 8. display and displaySimple
 * print the fields in tag order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Union extends JceStruct implements Cloneable {

    /**
     * Shared by all instances and null until the first readFrom. It then holds one UnionApp that
     * tells the decoder the element type of tag 8; its contents are never read back as data.
     */
    static ArrayList unionAppTemplate;
    public long appId;
    public String title;
    public String description;
    public String type;
    public String iconUrl;
    public String wallpaperUrl;
    public int totalApp;
    public String homepageUrl;
    /**
     * Starts as null, unlike the string fields, which start empty. While it is null, writeTo
     * leaves out tag 8.
     */
    public ArrayList unionApps;
    public String shomepageUrl;
    public String chomepage;
    public String iconUrlMedium;
    public String iconUrlSmall;
    public String wallpaperUrlMedium;
    public String wallpaperUrlSmall;
    public String reportId;

    /**
     * Strings start as "" and numbers as 0, so a freshly built instance passes non-null values to
     * the unguarded writes for tags 1 to 6.
     */
    public Union()
    {
        appId = 0L;
        title = "";
        description = "";
        type = "";
        iconUrl = "";
        wallpaperUrl = "";
        totalApp = 0;
        homepageUrl = "";
        unionApps = null;
        shomepageUrl = "";
        chomepage = "";
        iconUrlMedium = "";
        iconUrlSmall = "";
        wallpaperUrlMedium = "";
        wallpaperUrlSmall = "";
        reportId = "";
    }

    public int getTotalApp()
    {
        return totalApp;
    }

    public String getChomepage()
    {
        return chomepage;
    }

    /**
     * Compares all sixteen fields through JceUtil.equals. A non-null obj is cast to Union before
     * any field is read.
     */
    public boolean equals(Object obj)
    {
        boolean equal;
        if(obj == null)
            equal = false;
        else
        if(JceUtil.equals(appId, ((Union)obj).appId) && JceUtil.equals(title, ((Union)obj).title) && JceUtil.equals(description, ((Union)obj).description) && JceUtil.equals(type, ((Union)obj).type) && JceUtil.equals(iconUrl, ((Union)obj).iconUrl) && JceUtil.equals(wallpaperUrl, ((Union)obj).wallpaperUrl) && JceUtil.equals(totalApp, ((Union)obj).totalApp) && JceUtil.equals(homepageUrl, ((Union)obj).homepageUrl) && JceUtil.equals(unionApps, ((Union)obj).unionApps) && JceUtil.equals(shomepageUrl, ((Union)obj).shomepageUrl) && JceUtil.equals(chomepage, ((Union)obj).chomepage) && JceUtil.equals(iconUrlMedium, ((Union)obj).iconUrlMedium) && JceUtil.equals(iconUrlSmall, ((Union)obj).iconUrlSmall) && JceUtil.equals(wallpaperUrlMedium, ((Union)obj).wallpaperUrlMedium) && JceUtil.equals(wallpaperUrlSmall, ((Union)obj).wallpaperUrlSmall) && JceUtil.equals(reportId, ((Union)obj).reportId))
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

    /**
     * The catch only satisfies the checked exception. If it were ever reached with assertions
     * disabled, the method would return null.
     */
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

    /**
     * Tag numbers must stay in step with readFrom. Only tags 7 to 15 are guarded against null.
     */
    public void writeTo(JceOutputStream os)
    {
        // Tags 0 to 6 match the reads in readFrom that pass true as the required flag, so a stream
        // written without them does not decode there.
        os.write(appId, 0);
        os.write(title, 1);
        os.write(description, 2);
        os.write(type, 3);
        os.write(iconUrl, 4);
        os.write(wallpaperUrl, 5);
        os.write(totalApp, 6);
        // A null optional field is left out of the output entirely. readFrom accepts the gap
        // because it reads tags 7 to 15 with the required flag false.
        if(homepageUrl != null)
            os.write(homepageUrl, 7);
        if(unionApps != null)
            os.write(unionApps, 8);
        if(shomepageUrl != null)
            os.write(shomepageUrl, 9);
        if(chomepage != null)
            os.write(chomepage, 10);
        if(iconUrlMedium != null)
            os.write(iconUrlMedium, 11);
        if(iconUrlSmall != null)
            os.write(iconUrlSmall, 12);
        if(wallpaperUrlMedium != null)
            os.write(wallpaperUrlMedium, 13);
        if(wallpaperUrlSmall != null)
            os.write(wallpaperUrlSmall, 14);
        if(reportId != null)
            os.write(reportId, 15);
    }

    public void readFrom(JceInputStream is)
    {
        // Passing the current field value tells the stream which numeric type to decode for the
        // tag.
        appId = is.read(appId, 0, true);
        title = is.readString(1, true);
        description = is.readString(2, true);
        type = is.readString(3, true);
        iconUrl = is.readString(4, true);
        wallpaperUrl = is.readString(5, true);
        totalApp = is.read(totalApp, 6, true);
        homepageUrl = is.readString(7, false);
        // The template is built lazily and only once: a list holding one UnionApp. Later reads
        // reuse it.
        if(unionAppTemplate == null)
        {
            unionAppTemplate = new ArrayList();
            UnionApp unionApp = new UnionApp();
            unionAppTemplate.add(unionApp);
        }
        // The stream returns Object shaped like the template, so it is cast back to ArrayList. If
        // tag 8 is absent, the result comes from the stream rather than from the old field value.
        unionApps = (ArrayList)is.read(unionAppTemplate, 8, false);
        shomepageUrl = is.readString(9, false);
        chomepage = is.readString(10, false);
        iconUrlMedium = is.readString(11, false);
        iconUrlSmall = is.readString(12, false);
        wallpaperUrlMedium = is.readString(13, false);
        wallpaperUrlSmall = is.readString(14, false);
        reportId = is.readString(15, false);
    }

    /**
     * Some labels differ from the field names: appId prints as "id", description as "desc", and
     * the medium and small variants use the _m and _s suffixes. Parsers of this output must use
     * the labels.
     */
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(appId, "id");
        jd.display(title, "title");
        jd.display(description, "desc");
        jd.display(type, "type");
        jd.display(iconUrl, "iconUrl");
        jd.display(wallpaperUrl, "wallpaperUrl");
        jd.display(totalApp, "totalApp");
        jd.display(homepageUrl, "homepageUrl");
        jd.display(unionApps, "unionApps");
        jd.display(shomepageUrl, "shomepageUrl");
        jd.display(chomepage, "chomepage");
        jd.display(iconUrlMedium, "iconUrl_m");
        jd.display(iconUrlSmall, "iconUrl_s");
        jd.display(wallpaperUrlMedium, "wallpaperUrl_m");
        jd.display(wallpaperUrlSmall, "wallpaperUrl_s");
        jd.display(reportId, "reportId");
    }

    /**
     * Every field is printed with the flag true except the last one, reportId, which passes false.
     * A new field added after reportId must flip that flag.
     */
    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(appId, true);
        jd.displaySimple(title, true);
        jd.displaySimple(description, true);
        jd.displaySimple(type, true);
        jd.displaySimple(iconUrl, true);
        jd.displaySimple(wallpaperUrl, true);
        jd.displaySimple(totalApp, true);
        jd.displaySimple(homepageUrl, true);
        jd.displaySimple(unionApps, true);
        jd.displaySimple(shomepageUrl, true);
        jd.displaySimple(chomepage, true);
        jd.displaySimple(iconUrlMedium, true);
        jd.displaySimple(iconUrlSmall, true);
        jd.displaySimple(wallpaperUrlMedium, true);
        jd.displaySimple(wallpaperUrlSmall, true);
        jd.displaySimple(reportId, false);
    }
}
