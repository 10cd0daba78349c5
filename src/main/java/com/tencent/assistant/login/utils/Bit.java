/*
 * Tests bit flags: true when every bit of target is also set in flags, so a target of 0 always
 * passes.
 */
package com.tencent.assistant.login.utils;

public class Bit
{
  public static final boolean hasFlag(int flags, int target)
  {
    return target == (flags & target);
  }
}
