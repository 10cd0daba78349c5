/*
 * Writes nullable byte arrays to a Parcel as a length prefix followed by the bytes, and reads them
 * back in the same order, so both sides must agree on it.
 */
package com.tencent.assistant.login.utils;

import android.os.Parcel;

public class DataUtils
{
  // A length of -1 marks a null array
  public static void writeBytes(Parcel dest, byte[] b)
  {
    if (b == null)
    {
      dest.writeInt(-1);
    }
    else
    {
      dest.writeInt(b.length);
      dest.writeByteArray(b);
    }
  }

  public static boolean isNotEmpty(byte[] data)
  {
    return (data != null) && (data.length > 0);
  }

  public static byte[] readBytes(Parcel in)
  {
    int len = in.readInt();
    byte[] b = null;
    if (len > -1)
    {
      // The prefix sizes the buffer first, because readByteArray checks its own stored length
      // against b.length.
      b = new byte[len];
      in.readByteArray(b);
    }
    return b;
  }
}
