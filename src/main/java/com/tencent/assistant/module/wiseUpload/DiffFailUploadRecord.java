/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.tencent.assistant.module.wiseUpload;

public class DiffFailUploadRecord {
}
