package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Wire struct with fields under tags 0 to 14. Tags 0 to 6 are required on read and always written.
 * Tags 7 to 14 are optional on read and written only when non-null.
 */
public final class Union extends JceStruct implements Cloneable {

    /**
     * This prototype list is shared by all instances and built on the first readFrom. It only
     * tells the decoder that tag 8 holds UnionApp elements.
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
    public ArrayList unionApps;
    public String shomepageUrl;
    public String chomepage;
    public String iconUrlMedium;
    public String iconUrlSmall;
    public String wallpaperUrlMedium;
    public String wallpaperUrlSmall;
    public String reportId;

    /**
     * Strings default to empty and numbers to zero. unionApps defaults to null, so writeTo leaves
     * tag 8 out until it is set.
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
        boolean flag;
        if(obj == null)
            flag = false;
        else
        if(JceUtil.equals(appId, ((Union)obj).appId) && JceUtil.equals(title, ((Union)obj).title) && JceUtil.equals(description, ((Union)obj).description) && JceUtil.equals(type, ((Union)obj).type) && JceUtil.equals(iconUrl, ((Union)obj).iconUrl) && JceUtil.equals(wallpaperUrl, ((Union)obj).wallpaperUrl) && JceUtil.equals(totalApp, ((Union)obj).totalApp) && JceUtil.equals(homepageUrl, ((Union)obj).homepageUrl) && JceUtil.equals(unionApps, ((Union)obj).unionApps) && JceUtil.equals(shomepageUrl, ((Union)obj).shomepageUrl) && JceUtil.equals(chomepage, ((Union)obj).chomepage) && JceUtil.equals(iconUrlMedium, ((Union)obj).iconUrlMedium) && JceUtil.equals(iconUrlSmall, ((Union)obj).iconUrlSmall) && JceUtil.equals(wallpaperUrlMedium, ((Union)obj).wallpaperUrlMedium) && JceUtil.equals(wallpaperUrlSmall, ((Union)obj).wallpaperUrlSmall) && JceUtil.equals(reportId, ((Union)obj).reportId))
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance hashes to the same value.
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

    /**
     * Delegates to super.clone(). If CloneNotSupportedException is thrown and assertions are off,
     * the result is null.
     */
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
     * Tag numbers must stay in step with readFrom. Only tags 7 to 15 are guarded against null.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(appId, 0);
        jceoutputstream.write(title, 1);
        jceoutputstream.write(description, 2);
        jceoutputstream.write(type, 3);
        jceoutputstream.write(iconUrl, 4);
        jceoutputstream.write(wallpaperUrl, 5);
        jceoutputstream.write(totalApp, 6);
        if(homepageUrl != null)
            jceoutputstream.write(homepageUrl, 7);
        if(unionApps != null)
            jceoutputstream.write(unionApps, 8);
        if(shomepageUrl != null)
            jceoutputstream.write(shomepageUrl, 9);
        if(chomepage != null)
            jceoutputstream.write(chomepage, 10);
        if(iconUrlMedium != null)
            jceoutputstream.write(iconUrlMedium, 11);
        if(iconUrlSmall != null)
            jceoutputstream.write(iconUrlSmall, 12);
        if(wallpaperUrlMedium != null)
            jceoutputstream.write(wallpaperUrlMedium, 13);
        if(wallpaperUrlSmall != null)
            jceoutputstream.write(wallpaperUrlSmall, 14);
        if(reportId != null)
            jceoutputstream.write(reportId, 15);
    }

    /**
     * The true/false argument marks each tag as required or optional. Keep it in the same split as
     * writeTo.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        appId = jceinputstream.read(appId, 0, true);
        title = jceinputstream.readString(1, true);
        description = jceinputstream.readString(2, true);
        type = jceinputstream.readString(3, true);
        iconUrl = jceinputstream.readString(4, true);
        wallpaperUrl = jceinputstream.readString(5, true);
        totalApp = jceinputstream.read(totalApp, 6, true);
        homepageUrl = jceinputstream.readString(7, false);
        // Built only once. The single UnionApp element is never returned; it just shows the
        // decoder what to construct for each list item.
        if(unionAppTemplate == null)
        {
            unionAppTemplate = new ArrayList();
            UnionApp unionapp = new UnionApp();
            unionAppTemplate.add(unionapp);
        }
        unionApps = (ArrayList)jceinputstream.read(unionAppTemplate, 8, false);
        shomepageUrl = jceinputstream.readString(9, false);
        chomepage = jceinputstream.readString(10, false);
        iconUrlMedium = jceinputstream.readString(11, false);
        iconUrlSmall = jceinputstream.readString(12, false);
        wallpaperUrlMedium = jceinputstream.readString(13, false);
        wallpaperUrlSmall = jceinputstream.readString(14, false);
        reportId = jceinputstream.readString(15, false);
    }

    /**
     * Some labels differ from the field names: appId shows as "id", description as "desc", and the
     * size variants use _m and _s suffixes.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(appId, "id");
        jcedisplayer.display(title, "title");
        jcedisplayer.display(description, "desc");
        jcedisplayer.display(type, "type");
        jcedisplayer.display(iconUrl, "iconUrl");
        jcedisplayer.display(wallpaperUrl, "wallpaperUrl");
        jcedisplayer.display(totalApp, "totalApp");
        jcedisplayer.display(homepageUrl, "homepageUrl");
        jcedisplayer.display(unionApps, "unionApps");
        jcedisplayer.display(shomepageUrl, "shomepageUrl");
        jcedisplayer.display(chomepage, "chomepage");
        jcedisplayer.display(iconUrlMedium, "iconUrl_m");
        jcedisplayer.display(iconUrlSmall, "iconUrl_s");
        jcedisplayer.display(wallpaperUrlMedium, "wallpaperUrl_m");
        jcedisplayer.display(wallpaperUrlSmall, "wallpaperUrl_s");
        jcedisplayer.display(reportId, "reportId");
    }

    /**
     * Fields appear in tag order. Only the last call passes false, marking the end of the line.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(appId, true);
        jcedisplayer.displaySimple(title, true);
        jcedisplayer.displaySimple(description, true);
        jcedisplayer.displaySimple(type, true);
        jcedisplayer.displaySimple(iconUrl, true);
        jcedisplayer.displaySimple(wallpaperUrl, true);
        jcedisplayer.displaySimple(totalApp, true);
        jcedisplayer.displaySimple(homepageUrl, true);
        jcedisplayer.displaySimple(unionApps, true);
        jcedisplayer.displaySimple(shomepageUrl, true);
        jcedisplayer.displaySimple(chomepage, true);
        jcedisplayer.displaySimple(iconUrlMedium, true);
        jcedisplayer.displaySimple(iconUrlSmall, true);
        jcedisplayer.displaySimple(wallpaperUrlMedium, true);
        jcedisplayer.displaySimple(wallpaperUrlSmall, true);
        jcedisplayer.displaySimple(reportId, false);
    }
}
