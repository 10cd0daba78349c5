/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.qqappmarket.hd.module;

public class HomeDataControler {

}
