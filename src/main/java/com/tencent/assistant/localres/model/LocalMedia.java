/*
 * Base media record with one path field, initialized to empty string.
 */
package com.tencent.assistant.localres.model;

public class LocalMedia {
	
	public LocalMedia() {
		path = "";
	}
	public String path;
}
