package com.tencent.assistant.utils;

/* SKELETON */
public class FunctionUtils {
}
