/*
 * An empty class declaring no fields or methods.
 */
package com.tencent.assistant.model;

public class Permission {
}
