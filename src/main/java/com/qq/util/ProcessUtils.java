package com.qq.util;

/* SKELETON */
public class ProcessUtils {
}
