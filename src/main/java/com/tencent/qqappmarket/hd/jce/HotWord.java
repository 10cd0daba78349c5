/*
 * Represents one entry with an int order, a name and a type, plus optional resource id, background
 * colour and tag strings, serialized in the JCE tagged format at tags 0 to 5. order, name and type
 * are required on read and always written, while the other three are optional and writeTo skips
 * any that are null. The getters expose the string fields, and getTag and getTagName both return
 * the tag field. equals compares all six fields.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HotWord extends JceStruct implements Cloneable {
	public int order;
	public String name;
	public String type;
	public String resourceId;
	public String backgroundColour;
	public String tag;

	public HotWord() {
		this.order = 0;

		this.name = "";

		this.type = "";

		this.resourceId = "";

		this.backgroundColour = "";

		this.tag = "";
	}

	/**
	 * Returns the tag string field, typed as Object.
	 */
	public Object getTag() {
		// Changing getTagName also changes what getTag returns, since this method only delegates
		// to it.
		return this.getTagName();
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getBackgroundColour() {
		return backgroundColour;
	}

	public String getTagName() {
		return tag;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		// The cast assumes obj is a HotWord; equality needs all six fields to match, order
		// included.
		HotWord other = (HotWord) obj;
		return (JceUtil.equals(this.order, other.order))
				&& (JceUtil.equals(this.name, other.name))
				&& (JceUtil.equals(this.type, other.type))
				&& (JceUtil.equals(this.resourceId, other.resourceId))
				&& (JceUtil.equals(this.backgroundColour,
						other.backgroundColour))
				&& (JceUtil.equals(this.tag, other.tag));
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
		os.write(this.order, 0);
		os.write(this.name, 1);
		os.write(this.type, 2);
		// Each of the last three fields is null-guarded, matching the optional reads of tags 3 to
		// 5.
		if (this.resourceId != null)
			os.write(this.resourceId, 3);
		if (this.backgroundColour != null)
			os.write(this.backgroundColour, 4);
		if (this.tag != null)
			os.write(this.tag, 5);
	}

	public void readFrom(JceInputStream is) {
		this.order = is.read(this.order, 0, true);

		this.name = is.readString(1, true);

		this.type = is.readString(2, true);

		this.resourceId = is.readString(3, false);

		this.backgroundColour = is.readString(4, false);

		this.tag = is.readString(5, false);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.display(this.order, "order");
		jd.display(this.name, "name");
		jd.display(this.type, "type");
		jd.display(this.resourceId, "resourceId");
		// backgroundColour is printed under the shorter label bcolour.
		jd.display(this.backgroundColour, "bcolour");
		jd.display(this.tag, "tag");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.displaySimple(this.order, true);
		jd.displaySimple(this.name, true);
		jd.displaySimple(this.type, true);
		jd.displaySimple(this.resourceId, true);
		jd.displaySimple(this.backgroundColour, true);
		// Only the final tag field passes false, ending the record without a trailing separator.
		jd.displaySimple(this.tag, false);
	}
}
