/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.assistant.login;

public class Constants {
}
