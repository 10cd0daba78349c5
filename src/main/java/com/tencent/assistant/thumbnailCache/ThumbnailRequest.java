package com.tencent.assistant.thumbnailCache;

/**
 * Declares no fields or methods; the request type is ThumbnailRequest$Request.
 */
public class ThumbnailRequest {
}
