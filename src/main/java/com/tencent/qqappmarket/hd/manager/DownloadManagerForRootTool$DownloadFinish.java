package com.tencent.qqappmarket.hd.manager;

/**
 * Called on each 1006 or 1011 event whose task package equals the tracked key.
 */
public interface DownloadManagerForRootTool$DownloadFinish {
	
	public abstract void onFinish();

}
