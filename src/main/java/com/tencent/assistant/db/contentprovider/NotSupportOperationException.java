package com.tencent.assistant.db.contentprovider;

/* SKELETON */
public class NotSupportOperationException {
}
