/*
 * Empty marker class with no fields or methods.
 */
package com.tencent.qqappmarket.hd.tmslite;

public class AppAutoboot {
}
