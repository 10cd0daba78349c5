/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.tencent.assistant.category;

public class CategoryIndexAppType {
}
