package com.tencent.assistant.kapalaiadapter;

/* SKELETON */
public interface IMoblieModelConfig {
}
