/*
 * Declares an empty public class with no fields, constants or methods.
 */
package com.tencent.assistant.db.jce;

public class DBJceTypeConst {
}
