package com.qq.compoment.prism.server.pack;

/* SKELETON */
public class ApkExternalInfoTool {
}
