/*
 * Holds a title, description, an int template code, two icon URL strings, a nested
 * HDPReleaseTypeInfo and a list of integer showAt values, serialized in the JCE tagged format at
 * tags 0 to 6. Tags 0 to 4 are required on read, the nested struct included, while iconUrlEx and
 * showAt are optional and skipped by writeTo when null. Static templates tell the stream which
 * types to decode for the nested struct and the list. equals compares all seven fields in tag
 * order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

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

		// releaseTypeInfo starts null while readFrom requires tag 4, so a freshly constructed
		// instance has no release type until one is assigned or readFrom fills it.
		this.releaseTypeInfo = null;

		this.iconUrlEx = "";

		this.showAt = null;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		HDPTargetInfo other = (HDPTargetInfo) obj;
		return (JceUtil.equals(this.title, other.title))
				&& (JceUtil.equals(this.description, other.description))
				&& (JceUtil.equals(this.template, other.template))
				&& (JceUtil.equals(this.iconUrl, other.iconUrl))
				&& (JceUtil.equals(this.releaseTypeInfo,
						other.releaseTypeInfo))
				&& (JceUtil.equals(this.iconUrlEx,
						other.iconUrlEx))
				&& (JceUtil.equals(this.showAt, other.showAt));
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
		os.write(this.title, 0);
		os.write(this.description, 1);
		os.write(this.template, 2);
		os.write(this.iconUrl, 3);
		os.write(this.releaseTypeInfo, 4);
		if (this.iconUrlEx != null)
			os.write(this.iconUrlEx, 5);
		if (this.showAt != null)
			os.write(this.showAt, 6);
	}

	/**
	 * Both templates are static, built on the first readFrom and shared by every instance; they
	 * tell the stream what type to decode for tags 4 and 6.
	 */
	static HDPReleaseTypeInfo releaseTypeInfoTemplate;

	static ArrayList<Integer> showAtTemplate;

	public void readFrom(JceInputStream is) {
		this.title = is.readString(0, true);

		this.description = is.readString(1, true);

		this.template = is.read(this.template, 2, true);

		this.iconUrl = is.readString(3, true);
		if (releaseTypeInfoTemplate == null)
			releaseTypeInfoTemplate = new HDPReleaseTypeInfo();
		this.releaseTypeInfo = ((HDPReleaseTypeInfo) is.read(
				releaseTypeInfoTemplate, 4, true));

		this.iconUrlEx = is.readString(5, false);
		if (showAtTemplate == null) {
			showAtTemplate = new ArrayList<Integer>();

			// The single Integer element tells the stream that tag 6 holds a list of integers.
			Integer element = Integer.valueOf(0);
			showAtTemplate.add(element);
		}
		this.showAt = ((ArrayList<Integer>) is.read(
				showAtTemplate, 6, false));
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		// Labels use prefixed names such as sTitle and eTemplate rather than the Java field names.
		jd.display(this.title, "sTitle");
		jd.display(this.description, "sDesc");
		jd.display(this.template, "eTemplate");
		jd.display(this.iconUrl, "sIconUrl");
		jd.display(this.releaseTypeInfo, "stReleaseTypeInfo");
		jd.display(this.iconUrlEx, "sIconUrlEx");
		jd.display(this.showAt, "vShowAt");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.displaySimple(this.title, true);
		jd.displaySimple(this.description, true);
		jd.displaySimple(this.template, true);
		jd.displaySimple(this.iconUrl, true);
		jd.displaySimple(this.releaseTypeInfo, true);
		jd.displaySimple(this.iconUrlEx, true);
		jd.displaySimple(this.showAt, false);
	}
}
