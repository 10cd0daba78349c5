package com.tencent.assistant.kapalaiadapter;

/* SKELETON */
public class MobileIssueSettings {
}
