package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Update target. Tags 0 to 6 are required on read, while versionName (tag 7) and forceUpdateTip
 * (tag 8) are optional and may be absent.
 */
public final class HDUTargetInfo extends JceStruct implements Cloneable {
	public String downloadUrl;
	public String updateVersion;
	public String installParam;
	public int type;
	public String releaseNote;
	public String md5;
	public String alias;
	public String versionName;
	public String forceUpdateTip;

	public HDUTargetInfo() {
		this.downloadUrl = "";

		this.updateVersion = "";

		this.installParam = "";

		this.type = 0;

		this.releaseNote = "";

		this.md5 = "";

		this.alias = "";

		this.versionName = "";

		this.forceUpdateTip = "";
	}

	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		HDUTargetInfo localHDUTargetInfo = (HDUTargetInfo) paramObject;
		return (JceUtil.equals(this.downloadUrl,
				localHDUTargetInfo.downloadUrl))
				&& (JceUtil.equals(this.updateVersion,
						localHDUTargetInfo.updateVersion))
				&& (JceUtil.equals(this.installParam,
						localHDUTargetInfo.installParam))
				&& (JceUtil.equals(this.type, localHDUTargetInfo.type))
				&& (JceUtil.equals(this.releaseNote,
						localHDUTargetInfo.releaseNote))
				&& (JceUtil.equals(this.md5, localHDUTargetInfo.md5))
				&& (JceUtil.equals(this.alias, localHDUTargetInfo.alias))
				&& (JceUtil.equals(this.versionName,
						localHDUTargetInfo.versionName))
				&& (JceUtil.equals(this.forceUpdateTip,
						localHDUTargetInfo.forceUpdateTip));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return 0;
	}

	/**
	 * All fields are Strings or an int, so the shallow copy shares no mutable state with the
	 * original.
	 */
	public Object clone() {
		Object localObject = null;
		try {
			localObject = super.clone();
		} catch (CloneNotSupportedException localCloneNotSupportedException) {
			assert (false);
		}
		return localObject;
	}

	/**
	 * Tag numbers here must mirror readFrom; changing one side alone breaks decoding of the other.
	 */
	public void writeTo(JceOutputStream paramJceOutputStream) {
		paramJceOutputStream.write(this.downloadUrl, 0);
		paramJceOutputStream.write(this.updateVersion, 1);
		paramJceOutputStream.write(this.installParam, 2);
		paramJceOutputStream.write(this.type, 3);
		paramJceOutputStream.write(this.releaseNote, 4);
		paramJceOutputStream.write(this.md5, 5);
		paramJceOutputStream.write(this.alias, 6);
		// Only the two optional tags are skipped when null; the required ones are always written.
		if (this.versionName != null)
			paramJceOutputStream.write(this.versionName, 7);
		if (this.forceUpdateTip != null)
			paramJceOutputStream.write(this.forceUpdateTip, 8);
	}

	public void readFrom(JceInputStream paramJceInputStream) {
		this.downloadUrl = paramJceInputStream.readString(0, true);

		this.updateVersion = paramJceInputStream.readString(1, true);

		this.installParam = paramJceInputStream.readString(2, true);

		this.type = paramJceInputStream.read(this.type, 3, true);

		this.releaseNote = paramJceInputStream.readString(4, true);

		this.md5 = paramJceInputStream.readString(5, true);

		this.alias = paramJceInputStream.readString(6, true);

		this.versionName = paramJceInputStream.readString(7, false);

		this.forceUpdateTip = paramJceInputStream.readString(8, false);
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		// Labels such as sVername and eType differ from the field names.
		localJceDisplayer.display(this.downloadUrl, "sDownloadUrl");
		localJceDisplayer.display(this.updateVersion, "sUpdateVersion");
		localJceDisplayer.display(this.installParam, "sInstallParam");
		localJceDisplayer.display(this.type, "eType");
		localJceDisplayer.display(this.releaseNote, "sReleaseNote");
		localJceDisplayer.display(this.md5, "sMd5");
		localJceDisplayer.display(this.alias, "sAlias");
		localJceDisplayer.display(this.versionName, "sVername");
		localJceDisplayer.display(this.forceUpdateTip, "sForceUpdateTip");
	}

	public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.displaySimple(this.downloadUrl, true);
		localJceDisplayer.displaySimple(this.updateVersion, true);
		localJceDisplayer.displaySimple(this.installParam, true);
		localJceDisplayer.displaySimple(this.type, true);
		localJceDisplayer.displaySimple(this.releaseNote, true);
		localJceDisplayer.displaySimple(this.md5, true);
		localJceDisplayer.displaySimple(this.alias, true);
		localJceDisplayer.displaySimple(this.versionName, true);
		localJceDisplayer.displaySimple(this.forceUpdateTip, false);
	}
}
