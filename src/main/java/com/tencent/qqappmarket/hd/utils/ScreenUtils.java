package com.tencent.qqappmarket.hd.utils;

/* SKELETON */
public class ScreenUtils {
}
