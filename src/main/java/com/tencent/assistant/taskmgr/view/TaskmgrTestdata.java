/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.assistant.taskmgr.view;

public class TaskmgrTestdata {
}
