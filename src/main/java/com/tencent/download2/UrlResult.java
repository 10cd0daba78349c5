/*
 * Holds one resolved address record (a result code, the URL, an IP string and an expiry time) and
 * converts it to and from a compact binary form. A single record is written as an int code, two
 * length-prefixed UTF strings, then a long. Lists frame each record with a four-byte length so the
 * records can be read back in sequence. Conversion errors are printed and swallowed rather than
 * thrown, so callers get null or partly filled results instead of exceptions.
 */
package com.tencent.download2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UrlResult
{
  public int code = 0;
  /**
   * The string fields default to empty rather than null so that a fresh instance can be
   * serialized, because the data stream writers cannot encode a null string.
   */
  public String url = "";
  public String ip = "";
  public long expireTime = 0L;
  
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(this.code);
    sb.append("|");
    sb.append(this.url);
    sb.append("|");
    sb.append(this.ip);
    sb.append("|");
    sb.append(this.expireTime);
    return sb.toString();
  }
  
  /**
   * Layout is a 4-byte code, then a 2-byte length plus modified UTF-8 for url, the same for ip,
   * then an 8-byte expiry. With empty url and ip that totals 16 bytes. Returns null if writing
   * fails, for example when a string's encoding exceeds 65535 bytes.
   */
  public byte[] toBytes()
  {
    byte[]             result = null;
    ByteArrayOutputStream bos = null;
    DataOutputStream dos = null;

    try {
      bos = new ByteArrayOutputStream();
      dos = new DataOutputStream(bos);

      dos.writeInt(this.code);
      dos.writeUTF(this.url);
      dos.writeUTF(this.ip);
      dos.writeLong(this.expireTime);
      result = bos.toByteArray();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (bos != null) {
        try {
          bos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (dos != null) {
        try {
          dos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return result;
  }
  
  /**
   * Reads the fields in exactly the order toBytes wrote them. It always returns an instance: on
   * null or truncated input, fields read before the failure keep their decoded values and the rest
   * keep their defaults.
   */
  public static UrlResult fromBytes(byte[] data)
  {
    ByteArrayInputStream bis = null;
    UrlResult result = new UrlResult();
    DataInputStream dis = null;

    try {
      bis = new ByteArrayInputStream(data);
      dis  = new DataInputStream(bis);
      result.code = dis.readInt();
      result.url = dis.readUTF();
      result.ip = dis.readUTF();
      result.expireTime = dis.readLong();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (bis != null) {
        try {
          bis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (dis != null) {
        try {
          dis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }
  
  public static byte[] toBytesList(List<UrlResult> urlresultList)
  {
    ByteArrayOutputStream bos = null;
    DataOutputStream dos = null;
    byte[] result = null;
    try {
      bos = new ByteArrayOutputStream();
      dos = new DataOutputStream(bos);
      // Records whose toBytes returned null are skipped. One record with empty strings yields 20
      // bytes: a length of 16 followed by that record. A null list fails at iteration, and the
      // method then returns null.
      for (UrlResult item : urlresultList) {
        byte[] b = item.toBytes();
        if (b != null)
        {
          dos.writeInt(b.length);
          dos.write(b);
        } 
      }
      result = bos.toByteArray();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (bos != null) {
        try {
          bos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (dos != null) {
        try {
          dos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }
  
  public static List<UrlResult> fromBytesList(byte[] data)
  {
    ByteArrayInputStream bis = null;
    DataInputStream dis = null;
    List<UrlResult> result = new ArrayList();
    if ((data != null) && (data.length > 0)) {
      try
      {
        bis = new ByteArrayInputStream(data);
        dis = new DataInputStream(bis);
        
        try
        {
          // Loops until readInt or readFully runs out of input. That exception, or one from a
          // negative length, ends the loop, so a trailing partial record is dropped and earlier
          // records are kept.
          for (;;)
          {
            int len = dis.readInt();
            byte[] tmp = new byte[len];
            dis.readFully(tmp);
            UrlResult i = fromBytes(tmp);
            
            result.add(i);
          }
        }
        catch (Exception e)
        {
          // reading stops once the data is exhausted
        }
        
      }
      catch (Exception e)
      {
        e.printStackTrace();
      } finally {
        if (bis != null) {
          try {
            bis.close();
          } catch (IOException e) {
          }
        }
        if (dis != null) {
          try {
            dis.close();
          } catch (IOException e) {
          }
        }
      }
    }
    return result;
  }
  
  /**
   * Compares only code and url and ignores ip and expireTime, which matches the fields used in
   * hashCode.
   */
  @Override
  public boolean equals(Object o)
  {
    boolean eq = false;
    if ((o instanceof UrlResult)) {
      UrlResult r = (UrlResult)o;
      if ((r.code == this.code) && (r.url.equals(this.url))) {
        eq = true;
      }
    }
    return eq;
  }
  
  @Override
  public int hashCode() {
    int hash = 17;
    hash = 37 * hash + Integer.valueOf(this.code).hashCode();
    hash = 37 * hash + this.url.hashCode();
    return hash;
  }
}
