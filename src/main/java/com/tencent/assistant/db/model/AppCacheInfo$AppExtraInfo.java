package com.tencent.assistant.db.model;

/**
 * Declares no members; the dollar sign belongs to the class name as written.
 */
public class AppCacheInfo$AppExtraInfo {
}
