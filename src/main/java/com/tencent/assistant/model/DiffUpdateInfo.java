/*
 * Describes a diff update: a source package and version, the target version, the patch's url,
 * size, file name and digests, plus a flag, extra info and the source apk path. Every field is
 * public and also has a plain setter. equals compares all twelve fields with JceUtil.equals, and
 * clone returns a shallow copy from Object.clone.
 */
package com.tencent.assistant.model;

import com.qq.taf.jce.JceUtil;

public class DiffUpdateInfo implements Cloneable {
    public String sourcePackage = "";

    public int sourceVersionCode = 0;

    public int targetVersionCode = 0;

    public String patchUrl = "";

    public String patchMd5 = "";

    public String targetMd5 = "";

    public String patchFileName = "";

    public int patchSize = 0;

    public String extraInfo = "";

    public String sourceMd5 = "";

    public int flag = 0;

    public String sourceApkPath = "";

    /**
     * Passes each field's initial value through its setter, so a new instance starts with empty
     * strings and zero numbers.
     */
    public DiffUpdateInfo() {
        setSourcePackage(sourcePackage);
        setSourceVersionCode(sourceVersionCode);
        setTargetVersionCode(targetVersionCode);
        setPatchUrl(patchUrl);
        setPatchMd5(patchMd5);
        setTargetMd5(targetMd5);
        setPatchFileName(patchFileName);
        setPatchSize(patchSize);
        setExtraInfo(extraInfo);
        setSourceMd5(sourceMd5);
        setFlag(flag);
        setSourceApkPath(sourceApkPath);
    }

    public void setSourcePackage(String sourcePackage) {
        this.sourcePackage = sourcePackage;
    }

    public void setSourceVersionCode(int sourceVersionCode) {
        this.sourceVersionCode = sourceVersionCode;
    }

    public void setTargetVersionCode(int targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public void setTargetMd5(String targetMd5) {
        this.targetMd5 = targetMd5;
    }

    public void setPatchFileName(String patchFileName) {
        this.patchFileName = patchFileName;
    }

    public void setPatchSize(int patchSize) {
        this.patchSize = patchSize;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSourceMd5(String sourceMd5) {
        this.sourceMd5 = sourceMd5;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSourceApkPath(String sourceApkPath) {
        this.sourceApkPath = sourceApkPath;
    }

    public boolean equals(Object o) {
        // Null is never equal; otherwise the && chain makes two infos equal only when all twelve
        // values agree.
        if (o == null) {
            return false;
        }

        DiffUpdateInfo t = (DiffUpdateInfo) o;
        return (JceUtil.equals(this.sourcePackage, t.sourcePackage)
                && JceUtil.equals(this.sourceVersionCode, t.sourceVersionCode)
                && JceUtil.equals(this.targetVersionCode, t.targetVersionCode)
                && JceUtil.equals(this.patchUrl, t.patchUrl)
                && JceUtil.equals(this.patchMd5, t.patchMd5)
                && JceUtil.equals(this.targetMd5, t.targetMd5)
                && JceUtil.equals(this.patchFileName, t.patchFileName)
                && JceUtil.equals(this.patchSize, t.patchSize)
                && JceUtil.equals(this.extraInfo, t.extraInfo)
                && JceUtil.equals(this.sourceMd5, t.sourceMd5)
                && JceUtil.equals(this.flag, t.flag) && JceUtil.equals(this.sourceApkPath,
                t.sourceApkPath));
    }

    public int hashCode() {
        int ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
}
