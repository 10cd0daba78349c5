package com.qq.provider;

/* SKELETON */
public class SysInfoManager {
}
