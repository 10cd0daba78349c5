/*
 * Image view with a foreground that stores three report integers, set together through
 * setImageReportProperty, and otherwise behaves as TXImageWithFg, including when a thumbnail
 * request fails.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.assistant.thumbnailCache.ThumbnailRequest;

public class HomeBannerImageView extends TXImageWithFg {	
	
	/**
	 * Package-private, so only code in this package can read them.
	 */
	int reportValue1;
	int reportValue2;
	int reportValue3;
	
	public HomeBannerImageView(Context context) {
		super(context);
		loadImageAsync();
	}
	public HomeBannerImageView(Context context,AttributeSet attrs) {
		super(context, attrs);
		loadImageAsync();
	}
	private void loadImageAsync() {
		

	}
	
	public void setImageReportProperty(int r1, int r2, int r3) {
		this.reportValue1 = r1;
		this.reportValue2 = r2;
		this.reportValue3 = r3;
	}
	
	
	@Override
	public void thumbnailRequestFailed(ThumbnailRequest.Request request) {
		super.thumbnailRequestFailed(request);
	}

}
