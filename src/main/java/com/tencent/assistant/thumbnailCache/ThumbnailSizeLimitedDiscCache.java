/*
 * Declares an empty public class with only the default constructor.
 */
package com.tencent.assistant.thumbnailCache;

public class ThumbnailSizeLimitedDiscCache {
}
