package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Two-field struct. Both tags are required on read and written with no null check.
 */
public final class UserInfo extends JceStruct implements Cloneable {

    public String portrait;
    public String nickName;

    public UserInfo()
    {
        portrait = "";
        nickName = "";
    }

    public boolean equals(Object obj)
    {
        boolean flag;
        if(!(obj instanceof UserInfo))
            flag = false;
        else
        if(JceUtil.equals(portrait, ((UserInfo)obj).portrait) && JceUtil.equals(nickName, ((UserInfo)obj).nickName))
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

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(portrait, 0);
        jceoutputstream.write(nickName, 1);
    }

    /**
     * Tags 0 and 1 must match the order used in writeTo.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        portrait = jceinputstream.readString(0, true);
        nickName = jceinputstream.readString(1, true);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(portrait, "portrait");
        jcedisplayer.display(nickName, "nickName");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(portrait, true);
        // nickName is the final field, so it passes false.
        jcedisplayer.displaySimple(nickName, false);
    }
}
