package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Target entry with tags 0 to 6. title, description, template, iconUrl and releaseTypeInfo are
 * required on read; iconUrlEx and showAt are optional.
 */
public final class HDPTargetInfo extends JceStruct implements Cloneable {
	public String title;
	public String description;
	public int template;
	public String iconUrl;
	public HDPReleaseTypeInfo releaseTypeInfo;
	public String iconUrlEx;
	public ArrayList<Integer> showAt;

	public HDPTargetInfo() {
		this.title = "";

		this.description = "";

		this.template = 0;

		this.iconUrl = "";

		this.releaseTypeInfo = null;

		this.iconUrlEx = "";

		this.showAt = null;
	}

	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		HDPTargetInfo localHDPTargetInfo = (HDPTargetInfo) paramObject;
		return (JceUtil.equals(this.title, localHDPTargetInfo.title))
				&& (JceUtil.equals(this.description, localHDPTargetInfo.description))
				&& (JceUtil.equals(this.template, localHDPTargetInfo.template))
				&& (JceUtil.equals(this.iconUrl, localHDPTargetInfo.iconUrl))
				&& (JceUtil.equals(this.releaseTypeInfo,
						localHDPTargetInfo.releaseTypeInfo))
				&& (JceUtil.equals(this.iconUrlEx,
						localHDPTargetInfo.iconUrlEx))
				&& (JceUtil.equals(this.showAt, localHDPTargetInfo.showAt));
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
	 * Shallow copy: releaseTypeInfo and showAt are shared with the original.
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

	public void writeTo(JceOutputStream paramJceOutputStream) {
		paramJceOutputStream.write(this.title, 0);
		paramJceOutputStream.write(this.description, 1);
		paramJceOutputStream.write(this.template, 2);
		paramJceOutputStream.write(this.iconUrl, 3);
		// Tag 4 is required on read, so it is written unconditionally. Only tags 5 and 6 are
		// dropped when null.
		paramJceOutputStream.write(this.releaseTypeInfo, 4);
		if (this.iconUrlEx != null)
			paramJceOutputStream.write(this.iconUrlEx, 5);
		if (this.showAt != null)
			paramJceOutputStream.write(this.showAt, 6);
	}

	/**
	 * These templates give the reader the type at tag 4 and the element type of showAt. Both are
	 * static, built on first read and shared by all instances.
	 */
	static HDPReleaseTypeInfo releaseTypeInfoTemplate;

	static ArrayList<Integer> showAtTemplate;

	public void readFrom(JceInputStream paramJceInputStream) {
		this.title = paramJceInputStream.readString(0, true);

		this.description = paramJceInputStream.readString(1, true);

		this.template = paramJceInputStream.read(this.template, 2, true);

		this.iconUrl = paramJceInputStream.readString(3, true);
		if (releaseTypeInfoTemplate == null)
			releaseTypeInfoTemplate = new HDPReleaseTypeInfo();
		this.releaseTypeInfo = ((HDPReleaseTypeInfo) paramJceInputStream.read(
				releaseTypeInfoTemplate, 4, true));

		this.iconUrlEx = paramJceInputStream.readString(5, false);
		if (showAtTemplate == null) {
			showAtTemplate = new ArrayList<Integer>();

			// The value 0 only marks the list's element type as Integer.
			Integer localInteger = Integer.valueOf(0);
			showAtTemplate.add(localInteger);
		}
		this.showAt = ((ArrayList<Integer>) paramJceInputStream.read(
				showAtTemplate, 6, false));
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		// Display labels use prefixed names such as sTitle and vShowAt rather than the field
		// names.
		localJceDisplayer.display(this.title, "sTitle");
		localJceDisplayer.display(this.description, "sDesc");
		localJceDisplayer.display(this.template, "eTemplate");
		localJceDisplayer.display(this.iconUrl, "sIconUrl");
		localJceDisplayer.display(this.releaseTypeInfo, "stReleaseTypeInfo");
		localJceDisplayer.display(this.iconUrlEx, "sIconUrlEx");
		localJceDisplayer.display(this.showAt, "vShowAt");
	}

	public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.displaySimple(this.title, true);
		localJceDisplayer.displaySimple(this.description, true);
		localJceDisplayer.displaySimple(this.template, true);
		localJceDisplayer.displaySimple(this.iconUrl, true);
		localJceDisplayer.displaySimple(this.releaseTypeInfo, true);
		localJceDisplayer.displaySimple(this.iconUrlEx, true);
		localJceDisplayer.displaySimple(this.showAt, false);
	}
}
