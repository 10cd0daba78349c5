package com.tencent.assistant.model;

/* SKELETON */
public class STChunkInfo {
}
