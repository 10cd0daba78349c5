/*
 * Stores download task state in the SQLite table tbl_download, one row per pair of type and id,
 * and rebuilds DownloadTask objects from those rows. updateTask is an upsert that creates the row.
 * The other update methods only change an existing row, so they affect nothing until updateTask
 * has run for that pair. URLs are kept as one comma-joined string, the address mapping as a blob
 * from UrlResult.toBytesList, and priority and status as enum ordinals. A database helper is
 * fetched anew for every operation.
 */
package com.tencent.download2.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.DownloadDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.db.table.IBaseTable;
import com.tencent.download2.DownloadTask;
import com.tencent.download2.UrlResult;

import java.util.ArrayList;
import java.util.List;

public class DownloadCache
  implements IBaseTable
{
  private static final String TABLE_NAME = "tbl_download";
  
  /**
   * Returns null when no row matches, and uses only the first matching row. If reading a column
   * fails after the row is found, the exception is printed and the partly filled task is still
   * returned. A stored ordinal outside the enum's range is one such case.
   */
  public DownloadTask queryTask(int type, String id)
  {
    SqliteHelper dbHelper = getDbHelper();
    SQLiteDatabaseWrapper sqLiteDatabase = dbHelper.getReadableDatabaseWrapper();
    Cursor cursor = null;
    DownloadTask task = null;
    try {
      cursor = sqLiteDatabase.query(TABLE_NAME, null, "type=? and id=?", new String[] { String.valueOf(type), id }, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst())) {
        task = new DownloadTask();
        task.type = type;
        task.id = id;
        String urls = cursor.getString(cursor.getColumnIndex("urls"));
        if (!TextUtils.isEmpty(urls)) {
          // updateTask stores a trailing comma, as in "a,b,". split drops the trailing empty
          // piece, which gives back a and b.
          String[] s = urls.split(",");
          for (String ss : s) {
            if (task.urls == null) {
              task.urls = new ArrayList();
            }
            task.urls.add(ss);
          }
        }
        byte[] urlsMappingB = cursor.getBlob(cursor.getColumnIndex("urls_mapping"));
        // fromBytesList returns an empty list for a null or empty blob, so urlsMapping is never
        // null here.
        task.urlsMapping = UrlResult.fromBytesList(urlsMappingB);
        task.totalLength = cursor.getLong(cursor.getColumnIndex("total_length"));
        task.receivedLength = cursor.getLong(cursor.getColumnIndex("received_length"));
        task.saveDir = cursor.getString(cursor.getColumnIndex("save_dir"));
        task.saveName = cursor.getString(cursor.getColumnIndex("save_name"));
        task.priority = DownloadTask.PRIORITY.values()[cursor.getInt(cursor.getColumnIndex("priority"))];
        task.status = DownloadTask.STATUS.values()[cursor.getInt(cursor.getColumnIndex("status"))];
        task.lastModify = cursor.getLong(cursor.getColumnIndex("last_modify"));
        // Reads rangeable2, not the older rangeable column. updateLengthAndRangeable writes 1 for
        // true, and the column defaults to 1.
        task.rangeable = (cursor.getInt(cursor.getColumnIndex("rangeable2")) == 1);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }

    }
    return task;
  }
  
  /**
   * Status and priority are expected as the ordinals that queryTask turns back into enums. Null or
   * empty urls store an empty string.
   */
  public void updateTask(int type, String id, List<String> urls, int status, int priority, String saveDir, String saveName)
  {
    String urlswithcomma = "";
    SQLiteDatabaseWrapper sqLiteDatabase = getDbHelper().getWritableDatabaseWrapper();
    ContentValues values = new ContentValues();
    if ((urls != null) && (urls.size() > 0)) {
      StringBuffer sb = new StringBuffer();
      for (String url : urls) {
        sb.append(url);
        sb.append(",");
      }
      urlswithcomma = sb.toString();
    }
    values.put("urls", urlswithcomma);
    values.put("status", Integer.valueOf(status));
    values.put("priority", Integer.valueOf(priority));
    values.put("save_dir", saveDir);
    values.put("save_name", saveName);
    // update returns the number of rows changed. Zero means no row exists yet, so the key columns
    // are added and the same values are inserted.
    int i = sqLiteDatabase.update(TABLE_NAME, values, "type=? and id=?", new String[] { String.valueOf(type), id });
    if (i == 0) {
      values.put("id", id);
      values.put("type", Integer.valueOf(type));
      sqLiteDatabase.insert(TABLE_NAME, null, values);
    }
  }
  
  /**
   * Expects the blob built by UrlResult.toBytesList. Changes nothing if updateTask has not yet
   * created the row.
   */
  public void updateUrlsMapping(int type, String id, byte[] urlsMapping)
  {
    SQLiteDatabaseWrapper sqLiteDatabase = getDbHelper().getWritableDatabaseWrapper();
    ContentValues values = new ContentValues();
    values.put("urls_mapping", urlsMapping);
    sqLiteDatabase.update(TABLE_NAME, values, "type=? and id=?", new String[] { String.valueOf(type), id });
  }
  
  public void updateLengthAndRangeable(int type, String id, long totalLength, boolean rangeable)
  {
    SQLiteDatabaseWrapper sqLiteDatabase = getDbHelper().getWritableDatabaseWrapper();
    ContentValues values = new ContentValues();
    values.put("total_length", Long.valueOf(totalLength));
    values.put("rangeable2", Integer.valueOf(rangeable ? 1 : 0));
    sqLiteDatabase.update(TABLE_NAME, values, "type=? and id=?", new String[] { String.valueOf(type), id });
  }
  
  public void updateReceivedLength(int type, String id, long receivedLength, long lastModify)
  {
    SQLiteDatabaseWrapper sqLiteDatabase = getDbHelper().getWritableDatabaseWrapper();
    ContentValues values = new ContentValues();
    values.put("received_length", Long.valueOf(receivedLength));
    values.put("last_modify", Long.valueOf(lastModify));
    sqLiteDatabase.update(TABLE_NAME, values, "type=? and id=?", new String[] { String.valueOf(type), id });
  }
  
  public void updateStatus(int type, String id, int status)
  {
    SQLiteDatabaseWrapper sqLiteDatabase = getDbHelper().getWritableDatabaseWrapper();
    ContentValues values = new ContentValues();
    values.put("status", Integer.valueOf(status));
    // Unlike the other writers, failures here, including errors, are printed and not passed on to
    // the caller.
    try {
      sqLiteDatabase.update(TABLE_NAME, values, "type=? and id=?", new String[] { String.valueOf(type), id });
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  public void deleteTask(int type, String id)
  {
    SQLiteDatabaseWrapper sqLiteDatabase = getDbHelper().getWritableDatabaseWrapper();
    sqLiteDatabase.delete(TABLE_NAME, "type=? and id=?", new String[] { String.valueOf(type), id });
  }
  
  @Override
  public int getVersion()
  {
    return 0;
  }

  @Override
  public String getTableName()
  {
    return TABLE_NAME;
  }

  @Override
  public String getCreateSql() {
    // The table has both rangeable and rangeable2 columns, but this class reads and writes only
    // rangeable2.
    return "CREATE TABLE IF NOT EXISTS tbl_download (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,id TEXT,urls TEXT,urls_mapping BLOB,status INTEGER,last_modify INTEGER,priority INTEGER,save_dir TEXT,save_name TEXT,total_length INTEGER,rangeable INTEGER default 1,received_length INTEGER,rangeable2 INTEGER default 1);";
  }

  @Override
  public String[] getUpgradeStatements(int oldVersion, int newVersion)
  {
    // Only the steps from 1 to 2 and from 4 to 5 add columns; any other pair returns null.
    String[] statements = null;
    if ((oldVersion == 1) && (newVersion == 2)) {
      statements = new String[] { "alter table tbl_download add column rangeable INTEGER default 1;" };
    } else if ((oldVersion == 4) && (newVersion == 5)) {
      statements = new String[] { "alter table tbl_download add column rangeable2 INTEGER default 1;" };
    }
    return statements;
  }

  @Override
  public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db)
  {
  }
  
  @Override
  public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db)
  {
  }
  
  public SqliteHelper getDbHelper()
  {
    return DownloadDbHelper.get(AstApp.getInstanceBlocking());
  }
}
