/*
 * Callback pair through which ThumbnailRequest.Request reports completion or failure, passing
 * itself.
 */
package com.tencent.assistant.thumbnailCache;

public interface ThumbnailRequestListener {
	public void thumbnailRequestCompleted(ThumbnailRequest.Request base);
	public void thumbnailRequestFailed(ThumbnailRequest.Request base);
}
