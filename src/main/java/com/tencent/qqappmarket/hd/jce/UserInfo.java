/*
 * A JCE struct holding two strings, portrait at tag 0 and nickName at tag 1. Both are written
 * without null checks and read back as required. The display methods print the same two fields in
 * tag order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserInfo extends JceStruct implements Cloneable {

    public String portrait;
    public String nickName;

    public UserInfo()
    {
        // Both fields start as "", so a default instance writes two empty strings rather than
        // passing null to the stream.
        portrait = "";
        nickName = "";
    }

    public boolean equals(Object obj)
    {
        boolean equal;
        // The instanceof test returns false for null and for any other type before any cast is
        // made.
        if(!(obj instanceof UserInfo))
            equal = false;
        else
        if(JceUtil.equals(portrait, ((UserInfo)obj).portrait) && JceUtil.equals(nickName, ((UserInfo)obj).nickName))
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
        os.write(portrait, 0);
        os.write(nickName, 1);
    }

    public void readFrom(JceInputStream is)
    {
        portrait = is.readString(0, true);
        // The required flag is true for both tags, matching the unconditional writes in writeTo. A
        // missing tag stops the decode.
        nickName = is.readString(1, true);
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(portrait, "portrait");
        jd.display(nickName, "nickName");
    }

    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(portrait, true);
        // false on the final field only, matching the pattern used by the other structs here.
        jd.displaySimple(nickName, false);
    }
}
