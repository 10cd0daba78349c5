package com.tencent.assistant.link;

/* SKELETON */
public class LinkProxyActivity {
}
