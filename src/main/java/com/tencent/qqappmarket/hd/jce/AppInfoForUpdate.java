package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct with tags 0 to 6. Tags 0 to 2 are required when reading and tags 3 to 6 are
 * optional. A fresh instance has appType 1, which readFrom keeps when tag 3 is absent.
 */
public final class AppInfoForUpdate extends JceStruct implements Cloneable
{
  public String packageName = "";
  public int versionCode = 0;
  public String manifestMd5 = "";
  public byte appType = 1;
  public String versionName = "";
  public String signatureMd5 = "";
  public String signatureMd5Molo = "";

  /**
   * A null argument gives false. Otherwise all seven fields are compared in declaration order, and
   * the first mismatch ends the check.
   */
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject != null)
    {
      AppInfoForUpdate localAppInfoForUpdate = (AppInfoForUpdate)paramObject;
      bool = JceUtil.equals(this.packageName, localAppInfoForUpdate.packageName);
      if (bool)
      {
        bool = JceUtil.equals(this.versionCode, localAppInfoForUpdate.versionCode);
        if (bool)
        {
          bool = JceUtil.equals(this.manifestMd5, localAppInfoForUpdate.manifestMd5);
          if (bool)
          {
            bool = JceUtil.equals(this.appType, localAppInfoForUpdate.appType);
            if (bool)
            {
              bool = JceUtil.equals(this.versionName, localAppInfoForUpdate.versionName);
              if (bool)
              {
                bool = JceUtil.equals(this.signatureMd5, localAppInfoForUpdate.signatureMd5);
                if (bool)
                {
                  bool = JceUtil.equals(this.signatureMd5Molo, localAppInfoForUpdate.signatureMd5Molo);
                }
              }
            }
          }
        }
      }
    }
    return bool;
  }

  /**
   * Prints a stack trace on every call and always returns 0. Equal instances therefore always
   * share a hash code, and so do unequal ones.
   */
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }

  /**
   * Shallow copy through Object.clone. The catch never runs because the class implements
   * Cloneable.
   */
  public final Object clone()
  {
    Object localObject = null;
    try
    {
      localObject = super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      assert (false);
    }
    return localObject;
  }

  /**
   * Tag numbers here must match readFrom. Tags 0 to 3 are always written; the optional string tags
   * 4 to 6 are left out when null.
   */
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.packageName, 0);
    paramJceOutputStream.write(this.versionCode, 1);
    paramJceOutputStream.write(this.manifestMd5, 2);
    paramJceOutputStream.write(this.appType, 3);
    if (this.versionName != null)
      paramJceOutputStream.write(this.versionName, 4);
    if (this.signatureMd5 != null)
      paramJceOutputStream.write(this.signatureMd5, 5);
    if (this.signatureMd5Molo != null)
      paramJceOutputStream.write(this.signatureMd5Molo, 6);
  }

  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.packageName, "packageName");
    localJceDisplayer.display(this.versionCode, "versionCode");
    localJceDisplayer.display(this.manifestMd5, "manifestMd5");
    localJceDisplayer.display(this.appType, "appType");
    localJceDisplayer.display(this.versionName, "versionName");
    localJceDisplayer.display(this.signatureMd5, "signatureMd5");
    localJceDisplayer.display(this.signatureMd5Molo, "signatureMd5Molo");
  }

  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.packageName, true);
    localJceDisplayer.displaySimple(this.versionCode, true);
    localJceDisplayer.displaySimple(this.manifestMd5, true);
    localJceDisplayer.displaySimple(this.appType, true);
    localJceDisplayer.displaySimple(this.versionName, true);
    localJceDisplayer.displaySimple(this.signatureMd5, true);
    // Only the last field passes false. A new trailing field must take over the false, and this
    // one must switch to true.
    localJceDisplayer.displaySimple(this.signatureMd5Molo, false);
  }

  public final void readFrom(JceInputStream paramJceInputStream)
  {
    this.packageName = paramJceInputStream.readString(0, true);
    this.versionCode = paramJceInputStream.read(this.versionCode, 1, true);
    this.manifestMd5 = paramJceInputStream.readString(2, true);
    // When tag 3 is missing, appType keeps its current value, which is 1 on a fresh instance.
    this.appType = paramJceInputStream.read(this.appType, 3, false);
    this.versionName = paramJceInputStream.readString(4, false);
    this.signatureMd5 = paramJceInputStream.readString(5, false);
    this.signatureMd5Molo = paramJceInputStream.readString(6, false);
  }
}
