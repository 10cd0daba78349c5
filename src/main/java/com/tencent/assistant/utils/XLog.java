/*
 * Logging helpers. The Logcat wrappers print only when Global.isDevStatus() is true and default to
 * the tag hd. The file writers always write, all through writeLogToFile into FileUtil's log
 * directory.
 */
package com.tencent.assistant.utils;

import android.content.Context;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;

import java.io.BufferedWriter;
import java.io.FileWriter;

public class XLog
{
  /**
   * Resolved once when the class loads, through the blocking app instance.
   */
  public static Context appContext = AstApp.getInstanceBlocking();
  
  public static void debug(String message)
  {
    debug("hd", message);
  }
  
  public static void debug(String tag, String message)
  {
    if (Global.isDevStatus()) {
      Log.d(tag, message);
    }
  }
  
  public static void error(String message)
  {
    error("hd", message);
  }
  
  public static void error(String tag, String message)
  {
    if (Global.isDevStatus()) {
      Log.e(tag, message);
    }
  }
  
  public static void info(String tag, String message)
  {
    if (Global.isDevStatus()) {
      Log.i(tag, message);
    }
  }
  
  public static void overwriteLog(String content, String fileName)
  {
    writeLogToFile(content, fileName, false);
  }
  
  public static void warn(String tag, String message)
  {
    if (Global.isDevStatus()) {
      Log.w(tag, message);
    }
  }
  
  public static void warnWithThrowable(String tag, String message, Throwable throwable)
  {
    if (Global.isDevStatus()) {
      Log.w(tag, message, throwable);
    }
  }
  
  public static void writeLog(String content, String fileName, boolean append)
  {
    writeLogToFile(content, fileName, append);
  }
  
  /**
   * Appends content plus CRLF to the named file in the log directory, or truncates the file first
   * when append is false. Any failure, such as a missing directory, is printed and swallowed, and
   * the writer is closed in finally.
   */
  public static void writeLogToFile(String content, String fileName, boolean append)
  {
    BufferedWriter writer = null;
    try
    {
      writer = new BufferedWriter(new FileWriter(FileUtil.getLogDir() + "/" + fileName, append));
      writer.write(content + "\r\n");
      writer.flush();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (writer != null) {
        try
        {
          writer.close();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }
}
