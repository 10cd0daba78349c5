/*
 * Declares a public class with no fields or methods.
 */
package com.tencent.assistant.constant;

public class SearchExpatiation {

}
