package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Hot word entry. order, name and type are required on read; resourceId, backgroundColour and tag
 * are optional.
 */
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

	/**
	 * getTag delegates here, so both return the same String.
	 */
	public String getTagName() {
		return tag;
	}

	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		HotWord localHotWord = (HotWord) paramObject;
		return (JceUtil.equals(this.order, localHotWord.order))
				&& (JceUtil.equals(this.name, localHotWord.name))
				&& (JceUtil.equals(this.type, localHotWord.type))
				&& (JceUtil.equals(this.resourceId, localHotWord.resourceId))
				&& (JceUtil.equals(this.backgroundColour,
						localHotWord.backgroundColour))
				&& (JceUtil.equals(this.tag, localHotWord.tag));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return 0;
	}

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
		paramJceOutputStream.write(this.order, 0);
		paramJceOutputStream.write(this.name, 1);
		paramJceOutputStream.write(this.type, 2);
		// The three optional fields are dropped when null, matching their optional reads at tags 3
		// to 5.
		if (this.resourceId != null)
			paramJceOutputStream.write(this.resourceId, 3);
		if (this.backgroundColour != null)
			paramJceOutputStream.write(this.backgroundColour, 4);
		if (this.tag != null)
			paramJceOutputStream.write(this.tag, 5);
	}

	public void readFrom(JceInputStream paramJceInputStream) {
		this.order = paramJceInputStream.read(this.order, 0, true);

		this.name = paramJceInputStream.readString(1, true);

		this.type = paramJceInputStream.readString(2, true);

		this.resourceId = paramJceInputStream.readString(3, false);

		this.backgroundColour = paramJceInputStream.readString(4, false);

		this.tag = paramJceInputStream.readString(5, false);
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.display(this.order, "order");
		localJceDisplayer.display(this.name, "name");
		localJceDisplayer.display(this.type, "type");
		localJceDisplayer.display(this.resourceId, "resourceId");
		// The display label is bcolour, not the field name.
		localJceDisplayer.display(this.backgroundColour, "bcolour");
		localJceDisplayer.display(this.tag, "tag");
	}

	public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.displaySimple(this.order, true);
		localJceDisplayer.displaySimple(this.name, true);
		localJceDisplayer.displaySimple(this.type, true);
		localJceDisplayer.displaySimple(this.resourceId, true);
		localJceDisplayer.displaySimple(this.backgroundColour, true);
		localJceDisplayer.displaySimple(this.tag, false);
	}
}
