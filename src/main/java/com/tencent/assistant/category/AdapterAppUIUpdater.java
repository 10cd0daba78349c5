/*
 * Keeps a map from view to tag string, so callers can tag views with setViewTag and later collect
 * every view that carries a given tag.
 */
package com.tencent.assistant.category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdapterAppUIUpdater {
	private Map viewTags = null;

	/**
	 * Scans all entries in HashMap key order. Stored tags must be non-null, because equals is
	 * called on each stored tag.
	 */
	public List findViewsByTag(String tag) {

		List results = new ArrayList();
		Iterator entries = viewTags.keySet().iterator();     
		while (entries.hasNext()) {         
			Object view = entries.next(); 
			String string = (String)viewTags.get(view); 
			if(string.equals(tag)){
				results.add(view);
			}
		}    		

		return results;
	}

	public void setViewTag(Object view, String tag) {
		viewTags.put(view, tag);
	}

	public AdapterAppUIUpdater() {
		viewTags = new HashMap();
	}

	public static interface IAdapterViewUpdater {

	}
}
