/*
 * Declares a public class with no fields or methods.
 */
package com.tencent.assistant.db;

public class DBResult {


}
