package com.tencent.assistant.appmgrlocal;

/**
 * Has no fields or methods of its own.
 */
public class AppUpdateListAdapter$AppInfo
{
}
