package com.tencent.assistant.thumbnailCache;

/* SKELETON */
public class ThumbnailCacheParameters {
}
