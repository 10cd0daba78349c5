package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct with tags 0 to 15. Tags 0 to 8 are required on read, including the nested iconUrl
 * (3) and rating (5); tags 9 to 15 are optional.
 */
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
  public String diffApkMd5;
  public String diffApkUrl;
  public long diffFileSize;
  public String versionName;
  public long downCount;
  public String signatureMd5;
  public long appId;

  /**
   * iconUrl and rating start null, unlike the other fields. writeTo writes them without a null
   * check and readFrom requires both tags, so set them before serialising.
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
   * A null argument gives false. Otherwise all sixteen fields are compared in declaration order,
   * stopping at the first mismatch. The nested PicInfo and RatingInfo values also go through
   * JceUtil.equals.
   */
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject != null)
    {
      AppUpdateInfo localAppUpdateInfo = (AppUpdateInfo)paramObject;
      bool = JceUtil.equals(this.packageName, localAppUpdateInfo.packageName);
      if (bool)
      {
        bool = JceUtil.equals(this.appName, localAppUpdateInfo.appName);
        if (bool)
        {
          bool = JceUtil.equals(this.versionCode, localAppUpdateInfo.versionCode);
          if (bool)
          {
            bool = JceUtil.equals(this.iconUrl, localAppUpdateInfo.iconUrl);
            if (bool)
            {
              bool = JceUtil.equals(this.newFeature, localAppUpdateInfo.newFeature);
              if (bool)
              {
                bool = JceUtil.equals(this.rating, localAppUpdateInfo.rating);
                if (bool)
                {
                  bool = JceUtil.equals(this.apkMd5, localAppUpdateInfo.apkMd5);
                  if (bool)
                  {
                    bool = JceUtil.equals(this.apkUrl, localAppUpdateInfo.apkUrl);
                    if (bool)
                    {
                      bool = JceUtil.equals(this.fileSize, localAppUpdateInfo.fileSize);
                      if (bool)
                      {
                        bool = JceUtil.equals(this.diffApkMd5, localAppUpdateInfo.diffApkMd5);
                        if (bool)
                        {
                          bool = JceUtil.equals(this.diffApkUrl, localAppUpdateInfo.diffApkUrl);
                          if (bool)
                          {
                            bool = JceUtil.equals(this.diffFileSize, localAppUpdateInfo.diffFileSize);
                            if (bool)
                            {
                              bool = JceUtil.equals(this.versionName, localAppUpdateInfo.versionName);
                              if (bool)
                              {
                                bool = JceUtil.equals(this.downCount, localAppUpdateInfo.downCount);
                                if (bool)
                                {
                                  bool = JceUtil.equals(this.signatureMd5, localAppUpdateInfo.signatureMd5);
                                  if (bool)
                                  {
                                    bool = JceUtil.equals(this.appId, localAppUpdateInfo.appId);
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
    return bool;
  }

  /**
   * Always returns 0 after printing a stack trace. Equal instances share a hash code, but so does
   * every other instance.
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
   * Shallow copy: the clone and the original share the same iconUrl and rating objects, so a
   * change to either nested struct shows through both.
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

  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.packageName, "packageName");
    localJceDisplayer.display(this.appName, "appName");
    localJceDisplayer.display(this.versionCode, "versionCode");
    localJceDisplayer.display(this.iconUrl, "iconUrl");
    localJceDisplayer.display(this.newFeature, "newFeature");
    localJceDisplayer.display(this.rating, "rating");
    localJceDisplayer.display(this.apkMd5, "apkMd5");
    localJceDisplayer.display(this.apkUrl, "apkUrl");
    localJceDisplayer.display(this.fileSize, "fileSize");
    localJceDisplayer.display(this.diffApkMd5, "diffApkMd5");
    localJceDisplayer.display(this.diffApkUrl, "diffApkUrl");
    localJceDisplayer.display(this.diffFileSize, "diffFileSize");
    localJceDisplayer.display(this.versionName, "versionName");
    localJceDisplayer.display(this.downCount, "downCount");
    localJceDisplayer.display(this.signatureMd5, "signatureMd5");
    localJceDisplayer.display(this.appId, "appId");
  }

  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.packageName, true);
    localJceDisplayer.displaySimple(this.appName, true);
    localJceDisplayer.displaySimple(this.versionCode, true);
    localJceDisplayer.displaySimple(this.iconUrl, true);
    localJceDisplayer.displaySimple(this.newFeature, true);
    localJceDisplayer.displaySimple(this.rating, true);
    localJceDisplayer.displaySimple(this.apkMd5, true);
    localJceDisplayer.displaySimple(this.apkUrl, true);
    localJceDisplayer.displaySimple(this.fileSize, true);
    localJceDisplayer.displaySimple(this.diffApkMd5, true);
    localJceDisplayer.displaySimple(this.diffApkUrl, true);
    localJceDisplayer.displaySimple(this.diffFileSize, true);
    localJceDisplayer.displaySimple(this.versionName, true);
    localJceDisplayer.displaySimple(this.downCount, true);
    localJceDisplayer.displaySimple(this.signatureMd5, true);
    // Only the last field passes false. A new trailing field must take over the false, and this
    // one must switch to true.
    localJceDisplayer.displaySimple(this.appId, false);
  }

  public final void readFrom(JceInputStream paramJceInputStream)
  {
    this.packageName = paramJceInputStream.readString(0, true);
    this.appName = paramJceInputStream.readString(1, true);
    this.versionCode = paramJceInputStream.read(this.versionCode, 2, true);
    // The prototype is created on the first read and kept in a static field, shared by every
    // instance and every later read. It is passed as the template for reading tag 3.
    if (cacheIconUrl == null)
      cacheIconUrl = new PicInfo();
    this.iconUrl = ((PicInfo)paramJceInputStream.read(cacheIconUrl, 3, true));
    this.newFeature = paramJceInputStream.readString(4, true);
    // Same lazy, shared prototype as cacheIconUrl, used as the template for tag 5.
    if (cacheRating == null)
      cacheRating = new RatingInfo();
    this.rating = ((RatingInfo)paramJceInputStream.read(cacheRating, 5, true));
    this.apkMd5 = paramJceInputStream.readString(6, true);
    this.apkUrl = paramJceInputStream.readString(7, true);
    this.fileSize = paramJceInputStream.read(this.fileSize, 8, true);
    this.diffApkMd5 = paramJceInputStream.readString(9, false);
    this.diffApkUrl = paramJceInputStream.readString(10, false);
    // Optional numeric tags keep the field's current value when absent. That is 0 on a fresh
    // instance, or whatever an earlier read left on a reused one.
    this.diffFileSize = paramJceInputStream.read(this.diffFileSize, 11, false);
    this.versionName = paramJceInputStream.readString(12, false);
    this.downCount = paramJceInputStream.read(this.downCount, 13, false);
    this.signatureMd5 = paramJceInputStream.readString(14, false);
    this.appId = paramJceInputStream.read(this.appId, 15, false);
  }

  /**
   * Tags are written in ascending order 0 to 15, matching readFrom. Keep both in step when adding
   * a field.
   */
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.packageName, 0);
    paramJceOutputStream.write(this.appName, 1);
    paramJceOutputStream.write(this.versionCode, 2);
    paramJceOutputStream.write(this.iconUrl, 3);
    paramJceOutputStream.write(this.newFeature, 4);
    paramJceOutputStream.write(this.rating, 5);
    paramJceOutputStream.write(this.apkMd5, 6);
    paramJceOutputStream.write(this.apkUrl, 7);
    paramJceOutputStream.write(this.fileSize, 8);
    // Only the optional strings are skipped when null. The optional longs at tags 11, 13 and 15
    // are always written, even when 0.
    if (this.diffApkMd5 != null)
      paramJceOutputStream.write(this.diffApkMd5, 9);
    if (this.diffApkUrl != null)
      paramJceOutputStream.write(this.diffApkUrl, 10);
    paramJceOutputStream.write(this.diffFileSize, 11);
    if (this.versionName != null)
      paramJceOutputStream.write(this.versionName, 12);
    paramJceOutputStream.write(this.downCount, 13);
    if (this.signatureMd5 != null)
      paramJceOutputStream.write(this.signatureMd5, 14);
    paramJceOutputStream.write(this.appId, 15);
  }
}
