/*
 * Groups banners into lists keyed by their type value, keeping the input order within each group.
 */
package com.tencent.assistant.banner;

import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BannerHelper {
	/**
	 * Returns null for a null list and an empty map for an empty one; each element must be a
	 * Banner, or the cast throws.
	 */
	public static Map groupBannersByType(List list) {
		if (list == null)
			return null;

		Map groups = new HashMap();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Banner banner = (Banner) iter.next();
			Integer type = banner.type;
			List typeList = (List) groups.get(type);
			if (typeList == null) {
				typeList = new ArrayList();
				typeList.add(banner);
				groups.put(type, typeList);
			} else {
				typeList.add(banner);
			}
		}

		return groups;
	}

}
