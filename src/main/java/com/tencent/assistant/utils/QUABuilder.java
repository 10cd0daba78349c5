/*
 * Collects device and build fields through setters, then build() joins them into one delimited
 * identity string in a fixed layout. The setters only store values; nothing is checked until
 * build() runs. build() reads every field and derives a short prefix from brand and subId.
 */
package com.tencent.assistant.utils;

import android.text.TextUtils;

/**
 * Unset string fields are appended as "null" and unset ints as 0. rooted is written as 1 once
 * setRootFlags gets any root flag, else 0.
 */
public final class QUABuilder {
	private String product;
    private String guid;
    private String brand;
    private String subId;
    private String type;
    private String qua;
    private String version;
    private int width;
    private int height;
    private int memoryLevel;
    private int diskLevel;  // disk level
    private boolean rooted;
    
    
	public void setProduct(String product) {
		this.product = product;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	public void setSubId(String subId) {
		this.subId = subId;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setQua(String qua) {
		this.qua = qua;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public void setMemoryLevel(int memoryLevel) {
		this.memoryLevel = memoryLevel;
	}
	
	public void setDiskLevel(int diskLevel) {
		this.diskLevel = diskLevel;
	}
	
	/**
	 * flags as RootUtils.getRootFlags gives them; any flag set marks the device rooted.
	 */
	public void setRootFlags(int flags) {
		this.rooted = flags != 0;
	}

	public String build() {
		String prefix = buildPrefix();
		StringBuffer sb = new StringBuffer();
		// The head is product_brand, followed by _P_subId when type is "P" or by _type for any
		// other non-empty type. For example, type "P" with subId "01" gives "prod_brand_P_01".
		sb.append(product).append("_").append(brand);
		if (!TextUtils.isEmpty(type)) {
			sb.append("_");
			if (type.equals("P")) {
				sb.append(type).append("_").append(subId);
			} else sb.append(type);
		}
		
		// The prefix is written twice. Height and width are divided by 16 with integer division,
		// so a height of 1920 and width of 1080 become "120_67".
		sb.append("/").append(prefix).append("&NA/")
				.append(prefix).append("&")
				.append(version).append("_").append(memoryLevel).append("_")
				.append(diskLevel).append("_").append((rooted ? 1 : 0)).append("&").append(height/16).append("_")
				.append(width/16).append("_").append("14&").append(guid).append("&")
				.append(qua).append("&").append("NA").append("&").append("V3");
		
		return sb.toString();
	}

	/**
	 * brand must be set and non-empty, since subSequence(0, 1) throws otherwise. Brand "abc" with
	 * subId "01" gives "0a01", and a null subId appends "null".
	 */
	private String buildPrefix() {
		StringBuffer sb = new StringBuffer();
		return sb.append("0").append(brand.subSequence(0, 1)).append(subId).toString();
	}
}
