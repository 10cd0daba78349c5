/*
 * Compresses and decompresses byte arrays in zlib format with java.util.zip, and runs a quick apk
 * sanity check by scanning zip entries. compress and decompress each create their own Deflater or
 * Inflater and call end in finally to release its native memory. checkApkIntegrity opens its own
 * streams and reports through its boolean result, not through exceptions.
 */
package com.tencent.assistant.utils;

import android.os.Build;
import android.util.Log;

import com.tencent.assistant.Global;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils
{
  /**
   * Compresses at level 9, the highest, and drains 1024-byte chunks until the deflater reports
   * finished; the output buffer starts at the input length and grows as needed.
   */
  public static byte[] compress(byte[] data)
  {
    Deflater deflater = new Deflater();
    ByteArrayOutputStream outputStream = null;
    try
    {
      outputStream = new ByteArrayOutputStream(data.length);
      deflater.setLevel(9);
      deflater.setInput(data);
      deflater.finish();
      byte[] buffer = new byte[1024];
      while (!deflater.finished()) {
        outputStream.write(buffer, 0, deflater.deflate(buffer));
      }
    }
    finally
    {
      deflater.end();
      if (outputStream != null) {
        try
        {
          outputStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return outputStream.toByteArray();
  }
  
  /**
   * With allowSkip true, the check runs only when Build.MODEL is one of the listed models or
   * contains S90w; every other model gets true without the file being read. With allowSkip false,
   * the file is always read. A missing or unopenable file gives false.
   */
  public static boolean checkApkIntegrity(String path, boolean allowSkip)
  {
    boolean result = false;
    int mustCheck = (allowSkip) && (!Build.MODEL.equals("R815T")) && (!Build.MODEL.equals("A850")) && (!Build.MODEL.equals("R833T")) && (!Build.MODEL.equals("W6618")) && (!Build.MODEL.equals("P6-U06")) && (!Build.MODEL.equals("G610-U00")) && (!Build.MODEL.contains("A680")) && (!Build.MODEL.contains("R827T")) ? (Build.MODEL.contains("S90w") ? 1 : 0) : 1;
    if ((allowSkip) && (mustCheck == 0))
    {
      result = true;
    }
    else
    {
      long startTime = System.currentTimeMillis();
      if (new File(path).exists())
      {
        FileInputStream fileStream;
        int found = 0;
        try
        {
          fileStream = new FileInputStream(path);
        }
        catch (FileNotFoundException e)
        {
          e.printStackTrace();
          return result;
        }
        ZipInputStream zipStream = null;
        try
        {
          // an intact apk contains both the manifest and the resource table
          zipStream = new ZipInputStream(fileStream);
          while (true)
          {
            ZipEntry entry = zipStream.getNextEntry();
            if (entry == null) {
              break;
            }
            String name = entry.getName();
            if (name == null) {
              break;
            }
            // Every entry whose name starts with either name counts, and the scan stops at the
            // second hit. The result is true only with two hits, so a read error caught below just
            // leaves fewer hits.
            if ((name.startsWith("AndroidManifest.xml")) || (name.startsWith("resources.arsc")))
            {
              found += 1;
              zipStream.closeEntry();
              if (found >= 2) {
                break;
              }
            }
            zipStream.closeEntry();
          }
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
        try
        {
          zipStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        try
        {
          fileStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (Global.isDevStatus()) {
          Log.w("hd.dev", "Zip--->check apk time spent " + (endTime - startTime));
        }
        result = found >= 2;
      }
    }
    return result;
  }
  
  /**
   * Inflates in 1024-byte chunks and returns null when the data is malformed.
   */
  public static byte[] decompress(byte[] data)
  {
    Inflater inflater = new Inflater();
    ByteArrayOutputStream outputStream = null;
    try
    {
      outputStream = new ByteArrayOutputStream(data.length);
      byte[] buffer = new byte[1024];
      inflater.setInput(data);
      while (!inflater.finished())
      {
        int count = inflater.inflate(buffer);
        // stop when the input ends before the compressed stream is complete
        if ((count == 0) && ((inflater.needsInput()) || (inflater.needsDictionary()))) {
          break;
        }
        outputStream.write(buffer, 0, count);
      }
    }
    catch (DataFormatException e)
    {
      e.printStackTrace();
      return null;
    }
    finally
    {
      inflater.end();
      if (outputStream != null) {
        try
        {
          outputStream.close();
        }
        catch (IOException e) {}
      }
    }
    // On truncated input, the bytes inflated so far are returned rather than null.
    return outputStream.toByteArray();
  }
}
