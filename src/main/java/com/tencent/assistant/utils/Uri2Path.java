/*
 * Turns an Android Uri into a filesystem path where one can be found. getPath first asks
 * DocumentsContract, through invokeDocumentsContractMethod, whether the Uri is a document and what
 * its id is. Document Uris are then resolved by provider authority, other Uris by scheme. Every
 * lookup that needs the content resolver goes through queryDataColumn, and a null result means no
 * path was derived.
 */
package com.tencent.assistant.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Uri2Path
{
  // DocumentsContract is looked up by reflection so that the class also loads on older platforms
  private static Object invokeDocumentsContractMethod(String methodName, Object... args)
  {
    Object result = null;
    try
    {
      Class contractClass = Class.forName("android.provider.DocumentsContract");
      for (Method method : contractClass.getDeclaredMethods())
      {
        if ((method.getName().equals(methodName)) && (method.getParameterTypes().length == args.length)) {
          return method.invoke(contractClass, args);
        }
      }
      return result;
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  public static boolean isDownloadsDocument(Uri uri)
  {
    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
  }
  
  public static boolean isExternalStorageDocument(Uri uri)
  {
    return "com.android.externalstorage.documents".equals(uri.getAuthority());
  }
  
  public static boolean isMediaDocument(Uri uri)
  {
    return "com.android.providers.media.documents".equals(uri.getAuthority());
  }
  
  /**
   * Returns the _data value of the first matching row, or null when there is no cursor or no rows.
   * getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks that column, and
   * the cursor is closed in finally on every path.
   */
  public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
  {
    Cursor cursor = null;
    String[] projection = { "_data" };
    try
    {
      cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
      if (cursor == null) {
        return null;
      }
      if (!cursor.moveToFirst()) {
        return null;
      }
      return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
  
  public static String getPath(Context context, Uri uri)
  {
    String path = null;
    // Both reflective calls run before the version check; where DocumentsContract is absent they
    // yield null, so isDocument is false and the scheme branches decide.
    boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    Object isDocumentResult = invokeDocumentsContractMethod("isDocumentUri", context, uri);
    Object documentIdResult = invokeDocumentsContractMethod("getDocumentId", uri);
    boolean isDocument = isDocumentResult instanceof Boolean ? ((Boolean)isDocumentResult).booleanValue() : false;
    String documentId;
    if (documentIdResult instanceof String) {
      documentId = (String)documentIdResult;
    } else {
      documentId = "";
    }
    if (isKitKat && isDocument)
    {
      if (isExternalStorageDocument(uri))
      {
        // Example: id primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, giving the external
        // storage directory plus /DCIM/a.jpg; any other volume prefix leaves path null.
        String[] parts = documentId.split(":", 2);
        if ("primary".equalsIgnoreCase(parts[0])) {
          path = Environment.getExternalStorageDirectory() + "/" + parts[1];
        }
      }
      else if (isDownloadsDocument(uri))
      {
        try {
          path = queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue()), null, null);
        } catch (NumberFormatException e) {
          path = null;
        }
      }
      else if (isMediaDocument(uri))
      {
        // Example: image:42 selects the Images table and queries the row with _id 42; types other
        // than image, video and audio leave path null.
        String[] parts = documentId.split(":");
        String type = parts[0];
        Uri contentUri = null;
        if ("image".equals(type)) {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("video".equals(type)) {
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("audio".equals(type)) {
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        if (contentUri != null) {
          path = queryDataColumn(context, contentUri, "_id=?", new String[] { parts[1] });
        }
      }
    }
    else if ("content".equalsIgnoreCase(uri.getScheme()))
    {
      path = queryDataColumn(context, uri, null, null);
    }
    else if ("file".equalsIgnoreCase(uri.getScheme()))
    {
      path = uri.getPath();
    }
    return path;
  }
}
