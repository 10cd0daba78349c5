/*
 * Describes an app update as a JCE struct of sixteen tagged fields: package identity, version,
 * nested icon and rating structs, full and differential APK digest, URL and size, plus counts and
 * ids. readFrom and writeTo walk the same tags 0 to 15 in declaration order; tags 0 to 8 are read
 * as required and 9 to 15 as optional. Nested PicInfo and RatingInfo values at tags 3 and 5 are
 * decoded through static prototypes that readFrom creates on first use and every instance then
 * shares. equals compares all sixteen fields, the display methods print them, and clone gives a
 * shallow copy.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppUpdateInfo extends JceStruct
  implements Cloneable
{
  // prototype instances reused when reading nested structs
  static PicInfo cacheIconUrl;
  static RatingInfo cacheRating;
  public String packageName;
  public String appName;
  public int versionCode;
  public PicInfo iconUrl;
  public String newFeature;
  public RatingInfo rating;
  public String apkMd5;
  public String apkUrl;
  public long fileSize;
  /**
   * diffApkMd5, diffApkUrl and diffFileSize are the optional tags 9 to 11, parallel to the
   * required full-APK fields apkMd5, apkUrl and fileSize at tags 6 to 8.
   */
  public String diffApkMd5;
  public String diffApkUrl;
  public long diffFileSize;
  public String versionName;
  public long downCount;
  public String signatureMd5;
  public long appId;

  /**
   * Strings start empty and numbers at zero, while the two nested structs start null until
   * readFrom or a caller assigns them.
   */
  public AppUpdateInfo()
  {
    this.packageName = "";
    this.appName = "";
    this.versionCode = 0;
    this.iconUrl = null;
    this.newFeature = "";
    this.rating = null;
    this.apkMd5 = "";
    this.apkUrl = "";
    this.fileSize = 0L;
    this.diffApkMd5 = "";
    this.diffApkUrl = "";
    this.diffFileSize = 0L;
    this.versionName = "";
    this.downCount = 0L;
    this.signatureMd5 = "";
    this.appId = 0L;
  }

  /**
   * Compares all sixteen fields in declaration order, including the nested iconUrl and rating, and
   * stops at the first mismatch; a null argument yields false.
   */
  public final boolean equals(Object obj)
  {
    boolean equal = false;
    if (obj != null)
    {
      AppUpdateInfo other = (AppUpdateInfo)obj;
      equal = JceUtil.equals(this.packageName, other.packageName);
      if (equal)
      {
        equal = JceUtil.equals(this.appName, other.appName);
        if (equal)
        {
          equal = JceUtil.equals(this.versionCode, other.versionCode);
          if (equal)
          {
            equal = JceUtil.equals(this.iconUrl, other.iconUrl);
            if (equal)
            {
              equal = JceUtil.equals(this.newFeature, other.newFeature);
              if (equal)
              {
                equal = JceUtil.equals(this.rating, other.rating);
                if (equal)
                {
                  equal = JceUtil.equals(this.apkMd5, other.apkMd5);
                  if (equal)
                  {
                    equal = JceUtil.equals(this.apkUrl, other.apkUrl);
                    if (equal)
                    {
                      equal = JceUtil.equals(this.fileSize, other.fileSize);
                      if (equal)
                      {
                        equal = JceUtil.equals(this.diffApkMd5, other.diffApkMd5);
                        if (equal)
                        {
                          equal = JceUtil.equals(this.diffApkUrl, other.diffApkUrl);
                          if (equal)
                          {
                            equal = JceUtil.equals(this.diffFileSize, other.diffFileSize);
                            if (equal)
                            {
                              equal = JceUtil.equals(this.versionName, other.versionName);
                              if (equal)
                              {
                                equal = JceUtil.equals(this.downCount, other.downCount);
                                if (equal)
                                {
                                  equal = JceUtil.equals(this.signatureMd5, other.signatureMd5);
                                  if (equal)
                                  {
                                    equal = JceUtil.equals(this.appId, other.appId);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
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
   * Object.clone copies field references, so the copy shares the same PicInfo and RatingInfo
   * objects as the original and a change made inside one nested struct shows through both.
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

  public final void display(StringBuilder sb, int level)
  {
    JceDisplayer jd = new JceDisplayer(sb, level);
    jd.display(this.packageName, "packageName");
    jd.display(this.appName, "appName");
    jd.display(this.versionCode, "versionCode");
    jd.display(this.iconUrl, "iconUrl");
    jd.display(this.newFeature, "newFeature");
    jd.display(this.rating, "rating");
    jd.display(this.apkMd5, "apkMd5");
    jd.display(this.apkUrl, "apkUrl");
    jd.display(this.fileSize, "fileSize");
    jd.display(this.diffApkMd5, "diffApkMd5");
    jd.display(this.diffApkUrl, "diffApkUrl");
    jd.display(this.diffFileSize, "diffFileSize");
    jd.display(this.versionName, "versionName");
    jd.display(this.downCount, "downCount");
    jd.display(this.signatureMd5, "signatureMd5");
    jd.display(this.appId, "appId");
  }

  /**
   * Only the last call, for appId, passes false, so a field appended after appId means switching
   * that call to true.
   */
  public final void displaySimple(StringBuilder sb, int level)
  {
    JceDisplayer jd = new JceDisplayer(sb, level);
    jd.displaySimple(this.packageName, true);
    jd.displaySimple(this.appName, true);
    jd.displaySimple(this.versionCode, true);
    jd.displaySimple(this.iconUrl, true);
    jd.displaySimple(this.newFeature, true);
    jd.displaySimple(this.rating, true);
    jd.displaySimple(this.apkMd5, true);
    jd.displaySimple(this.apkUrl, true);
    jd.displaySimple(this.fileSize, true);
    jd.displaySimple(this.diffApkMd5, true);
    jd.displaySimple(this.diffApkUrl, true);
    jd.displaySimple(this.diffFileSize, true);
    jd.displaySimple(this.versionName, true);
    jd.displaySimple(this.downCount, true);
    jd.displaySimple(this.signatureMd5, true);
    jd.displaySimple(this.appId, false);
  }

  /**
   * Each numeric field passes its current value as the default, so on a fresh instance a missing
   * optional tag such as 11 leaves diffFileSize at the constructor's 0.
   */
  public final void readFrom(JceInputStream is)
  {
    this.packageName = is.readString(0, true);
    this.appName = is.readString(1, true);
    this.versionCode = is.read(this.versionCode, 2, true);
    // Because the field is static, this runs only on the first read by any instance, and every
    // later read reuses the same prototype.
    if (cacheIconUrl == null)
      cacheIconUrl = new PicInfo();
    this.iconUrl = ((PicInfo)is.read(cacheIconUrl, 3, true));
    this.newFeature = is.readString(4, true);
    if (cacheRating == null)
      cacheRating = new RatingInfo();
    this.rating = ((RatingInfo)is.read(cacheRating, 5, true));
    this.apkMd5 = is.readString(6, true);
    this.apkUrl = is.readString(7, true);
    this.fileSize = is.read(this.fileSize, 8, true);
    // From tag 9 on every field is optional, so data without the differential, version name,
    // download count, signature or id fields still decodes.
    this.diffApkMd5 = is.readString(9, false);
    this.diffApkUrl = is.readString(10, false);
    this.diffFileSize = is.read(this.diffFileSize, 11, false);
    this.versionName = is.readString(12, false);
    this.downCount = is.read(this.downCount, 13, false);
    this.signatureMd5 = is.readString(14, false);
    this.appId = is.read(this.appId, 15, false);
  }

  /**
   * Tag numbers and order must match readFrom. Required fields at tags 0 to 8 are written
   * unconditionally; optional strings at tags 9, 10, 12 and 14 are skipped when null, while the
   * primitive optionals at tags 11, 13 and 15 are always written, even when 0.
   */
  public final void writeTo(JceOutputStream os)
  {
    os.write(this.packageName, 0);
    os.write(this.appName, 1);
    os.write(this.versionCode, 2);
    os.write(this.iconUrl, 3);
    os.write(this.newFeature, 4);
    os.write(this.rating, 5);
    os.write(this.apkMd5, 6);
    os.write(this.apkUrl, 7);
    os.write(this.fileSize, 8);
    if (this.diffApkMd5 != null)
      os.write(this.diffApkMd5, 9);
    if (this.diffApkUrl != null)
      os.write(this.diffApkUrl, 10);
    os.write(this.diffFileSize, 11);
    if (this.versionName != null)
      os.write(this.versionName, 12);
    os.write(this.downCount, 13);
    if (this.signatureMd5 != null)
      os.write(this.signatureMd5, 14);
    os.write(this.appId, 15);
  }
}
