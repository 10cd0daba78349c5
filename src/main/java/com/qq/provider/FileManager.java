package com.qq.provider;

/* SKELETON */
public class FileManager {
}
