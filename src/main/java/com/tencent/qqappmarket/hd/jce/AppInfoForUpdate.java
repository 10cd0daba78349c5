/*
 * Holds seven fields describing an app package (package name, version code, manifest and signature
 * digest strings, type, version name) and converts them to and from the JCE tagged binary format.
 * writeTo and readFrom use the same tag numbers 0 to 6 in the same field order, so what one writes
 * the other reads back; tags 0 to 2 are read as required and 3 to 6 as optional. equals compares
 * every serialized field, and the two display methods print the same fields in that order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppInfoForUpdate extends JceStruct implements Cloneable
{
  public String packageName = "";
  public int versionCode = 0;
  public String manifestMd5 = "";
  /**
   * Starts at 1, and readFrom keeps that value when tag 3 is absent because the current value is
   * passed to the stream as the default.
   */
  public byte appType = 1;
  public String versionName = "";
  public String signatureMd5 = "";
  public String signatureMd5Molo = "";

  /**
   * Compares fields in declaration order and stops at the first mismatch; a null argument yields
   * false.
   */
  public final boolean equals(Object obj)
  {
    boolean equal = false;
    if (obj != null)
    {
      AppInfoForUpdate other = (AppInfoForUpdate)obj;
      equal = JceUtil.equals(this.packageName, other.packageName);
      if (equal)
      {
        equal = JceUtil.equals(this.versionCode, other.versionCode);
        if (equal)
        {
          equal = JceUtil.equals(this.manifestMd5, other.manifestMd5);
          if (equal)
          {
            equal = JceUtil.equals(this.appType, other.appType);
            if (equal)
            {
              equal = JceUtil.equals(this.versionName, other.versionName);
              if (equal)
              {
                equal = JceUtil.equals(this.signatureMd5, other.signatureMd5);
                if (equal)
                {
                  equal = JceUtil.equals(this.signatureMd5Molo, other.signatureMd5Molo);
                }
              }
            }
          }
        }
      }
    }
    return equal;
  }

  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Object.clone copies field references, so the copy shares the same String objects, which cannot
   * change because strings are immutable.
   */
  public final Object clone()
  {
    Object o = null;
    try
    {
      o = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return o;
  }

  /**
   * Tags here must match readFrom; the required fields at tags 0 to 3 are always written, while
   * the optional strings at tags 4 to 6 are skipped when null and so read back as absent.
   */
  public final void writeTo(JceOutputStream os)
  {
    os.write(this.packageName, 0);
    os.write(this.versionCode, 1);
    os.write(this.manifestMd5, 2);
    os.write(this.appType, 3);
    if (this.versionName != null)
      os.write(this.versionName, 4);
    if (this.signatureMd5 != null)
      os.write(this.signatureMd5, 5);
    if (this.signatureMd5Molo != null)
      os.write(this.signatureMd5Molo, 6);
  }

  public final void display(StringBuilder sb, int level)
  {
    JceDisplayer jd = new JceDisplayer(sb, level);
    jd.display(this.packageName, "packageName");
    jd.display(this.versionCode, "versionCode");
    jd.display(this.manifestMd5, "manifestMd5");
    jd.display(this.appType, "appType");
    jd.display(this.versionName, "versionName");
    jd.display(this.signatureMd5, "signatureMd5");
    jd.display(this.signatureMd5Molo, "signatureMd5Molo");
  }

  /**
   * Only the last call passes false, so a field added after signatureMd5Molo means switching that
   * call to true.
   */
  public final void displaySimple(StringBuilder sb, int level)
  {
    JceDisplayer jd = new JceDisplayer(sb, level);
    jd.displaySimple(this.packageName, true);
    jd.displaySimple(this.versionCode, true);
    jd.displaySimple(this.manifestMd5, true);
    jd.displaySimple(this.appType, true);
    jd.displaySimple(this.versionName, true);
    jd.displaySimple(this.signatureMd5, true);
    jd.displaySimple(this.signatureMd5Molo, false);
  }

  /**
   * The required flags mirror writeTo: tags 0 to 2 must be present, while 3 to 6 may be missing
   * from older or shorter data.
   */
  public final void readFrom(JceInputStream is)
  {
    this.packageName = is.readString(0, true);
    this.versionCode = is.read(this.versionCode, 1, true);
    this.manifestMd5 = is.readString(2, true);
    this.appType = is.read(this.appType, 3, false);
    this.versionName = is.readString(4, false);
    this.signatureMd5 = is.readString(5, false);
    this.signatureMd5Molo = is.readString(6, false);
  }
}
