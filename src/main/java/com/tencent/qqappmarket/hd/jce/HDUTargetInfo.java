/*
 * Holds nine values: a download URL, target version, install parameter, an int type, release note,
 * MD5 string, alias, version name and a force-update tip, all encoded in the JCE tagged format at
 * tags 0 to 8. Tags 0 to 6 are required on read and written unconditionally, while versionName and
 * forceUpdateTip are optional and writeTo drops them when null. The constructor starts every
 * string empty, so a fresh instance encodes all nine tags. equals compares all nine fields.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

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

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		HDUTargetInfo other = (HDUTargetInfo) obj;
		// The cast assumes obj is an HDUTargetInfo; the && chain stops at the first field that
		// differs.
		return (JceUtil.equals(this.downloadUrl,
				other.downloadUrl))
				&& (JceUtil.equals(this.updateVersion,
						other.updateVersion))
				&& (JceUtil.equals(this.installParam,
						other.installParam))
				&& (JceUtil.equals(this.type, other.type))
				&& (JceUtil.equals(this.releaseNote,
						other.releaseNote))
				&& (JceUtil.equals(this.md5, other.md5))
				&& (JceUtil.equals(this.alias, other.alias))
				&& (JceUtil.equals(this.versionName,
						other.versionName))
				&& (JceUtil.equals(this.forceUpdateTip,
						other.forceUpdateTip));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream os) {
		os.write(this.downloadUrl, 0);
		os.write(this.updateVersion, 1);
		os.write(this.installParam, 2);
		os.write(this.type, 3);
		os.write(this.releaseNote, 4);
		os.write(this.md5, 5);
		os.write(this.alias, 6);
		// Only tags 7 and 8 are null-guarded, matching the false required flag on their reads; a
		// null in tags 0 to 6 reaches os.write directly.
		if (this.versionName != null)
			os.write(this.versionName, 7);
		if (this.forceUpdateTip != null)
			os.write(this.forceUpdateTip, 8);
	}

	public void readFrom(JceInputStream is) {
		this.downloadUrl = is.readString(0, true);

		this.updateVersion = is.readString(1, true);

		this.installParam = is.readString(2, true);

		// The current type is passed to the int read as its default value.
		this.type = is.read(this.type, 3, true);

		this.releaseNote = is.readString(4, true);

		this.md5 = is.readString(5, true);

		this.alias = is.readString(6, true);

		// An encoding that lacks tags 7 and 8 still decodes, because these two reads are not
		// required.
		this.versionName = is.readString(7, false);

		this.forceUpdateTip = is.readString(8, false);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.display(this.downloadUrl, "sDownloadUrl");
		jd.display(this.updateVersion, "sUpdateVersion");
		jd.display(this.installParam, "sInstallParam");
		jd.display(this.type, "eType");
		jd.display(this.releaseNote, "sReleaseNote");
		jd.display(this.md5, "sMd5");
		jd.display(this.alias, "sAlias");
		jd.display(this.versionName, "sVername");
		jd.display(this.forceUpdateTip, "sForceUpdateTip");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.displaySimple(this.downloadUrl, true);
		jd.displaySimple(this.updateVersion, true);
		jd.displaySimple(this.installParam, true);
		jd.displaySimple(this.type, true);
		jd.displaySimple(this.releaseNote, true);
		jd.displaySimple(this.md5, true);
		jd.displaySimple(this.alias, true);
		jd.displaySimple(this.versionName, true);
		jd.displaySimple(this.forceUpdateTip, false);
	}
}
