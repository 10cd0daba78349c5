/*
 * Maps each downloadTicket to a package name, version code and channel id in the
 * download_outer_mapping table of the database from DownloadDbHelper, and describes that table's
 * schema through IBaseTable. saveInfo first calls updateInfo on rows with the same downloadTicket
 * and inserts only when nothing was changed, so repeated saves for one downloadTicket rewrite its
 * row instead of adding rows. fillValues is the one place that turns an info object into column
 * values, and both write paths use it. queryAll reads every row newest first and converts each one
 * through parseCursor. The upgrade from version 1 to 2 creates the table and fills it from the
 * downloadsinfo table.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.DownloadDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.download.DownloadsOuterMappingInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadsOuterMappingTable implements IBaseTable {

    /**
     * 下载任务表，用于记录任务与外部传入key的映射关系
     */
    private static final String DB_TABLE_NAME = "download_outer_mapping";


    /** 链接ID, 对应表中主键的列，自增*/
    private static final String _ID = "_id";
    /** 下载的ticket*/
    private static final String DOWNLOAD_TICKET = "downloadTicket";
    /** 应用包名*/
    private static final String DOWNLOAD_PACKAGENAME = "packageName";
    /** 应用的VC*/
    private static final String DOWNLOAD_VC = "versionCode";
    /** 应用的渠道Id*/
    private static final String DOWNLOAD_CHANNELID = "chanelId";


    @Override
    public String getTableName() {
        return DB_TABLE_NAME;
    }


    @Override
    public int getVersion() {
        // Returning 2 is what lets onUpgrade see the only version pair it acts on, oldVersion 1
        // with newVersion 2.
        return 2;
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + DB_TABLE_NAME + " (" + _ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT," + DOWNLOAD_TICKET + " TEXT,"
                + DOWNLOAD_PACKAGENAME + " TEXT," + DOWNLOAD_VC + " INTEGER" + "," + DOWNLOAD_CHANNELID + " INTEGER);";
    }


    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Null means there are no plain upgrade statements, because the 1-to-2 work is done in
        // onUpgrade instead.
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase database) {
        // Only that exact pair runs anything, so a jump such as 1 to 3 makes no change here.
        if (oldVersion == 1 && newVersion == 2) {
            // This is the same definition as getCreateSql, and IF NOT EXISTS keeps it from failing
            // when the table is already there.
            String sql = "CREATE TABLE IF NOT EXISTS " + DB_TABLE_NAME + " (" + _ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT," + DOWNLOAD_TICKET + " TEXT,"
                    + DOWNLOAD_PACKAGENAME + " TEXT," + DOWNLOAD_VC + " INTEGER" + "," + DOWNLOAD_CHANNELID + " INTEGER);";
            database.execSQL(sql);


            // 从旧的下载信息表迁移数据，渠道Id统一填0
            StringBuilder insertSQL = new StringBuilder();
            // The INSERT column list and the SELECT list must stay in the same order, and _id is
            // left out so AUTOINCREMENT gives the copied rows new ids.
            insertSQL.append("INSERT INTO ").append(DB_TABLE_NAME).append("( ").append(DOWNLOAD_TICKET).append(",")
                    .append(DOWNLOAD_PACKAGENAME).append(",").append(DOWNLOAD_VC).append(",")
                    .append(DOWNLOAD_CHANNELID).append(" )").append(" SELECT ").append("downloadTicket").append(", ")
                    .append("packageName").append(", ").append("versionCode")
                    .append(", ").append(0).append(" FROM ")
                    .append("downloadsinfo").append(";");
            database.execSQL(insertSQL.toString());
        }

    }


    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase database) {

    }

    public SqliteHelper getDbHelper() {
        return DownloadDbHelper.get(AstApp.getInstance());
    }

    public void saveInfo(DownloadsOuterMappingInfo info) {
        if (info == null) {
            return;
        }
        try {

            SQLiteDatabaseWrapper database = getDbHelper().getWritableDatabaseWrapper();

            // The update runs first, and a positive count means an existing row for this
            // downloadTicket was rewritten, so no insert is needed.
            long ret = updateInfo(info, database);

            // The value is 0 when no row matched, and -1 or -2 when updateInfo failed, and in
            // every one of these cases a row is inserted. Example: the first save for
            // downloadTicket X updates 0 rows and inserts one row, and the second save updates 1
            // row and skips the insert.
            if (ret <= 0) {
                ContentValues value = new ContentValues();
                fillValues(value, info);
                database.insert(DB_TABLE_NAME, null, value);
            }

        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller gets no sign that the save failed.
            e.printStackTrace();
        }

    }


    /**
     * update方法返回的是受影响的行数，如果更新不成功，则返回负数，请注意
     */

    public int updateInfo(DownloadsOuterMappingInfo info, SQLiteDatabaseWrapper database) {
        if (info == null) {
            return -1;
        }
        try {
            ContentValues value = new ContentValues();
            fillValues(value, info);
            // All four columns are rewritten, including downloadTicket with its own value, and the
            // return is the number of rows that matched downloadTicket.
            return database.update(DB_TABLE_NAME, value, "downloadTicket = ?", new String[]{info.downloadTicket});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -2 marks a thrown exception, which keeps it apart from the -1 returned for a null info.
        return -2;
    }

    public void deleteByTicket(String ticket) {

        // isEmpty covers both null and the empty string, so neither one reaches the delete.
        if(TextUtils.isEmpty(ticket)){
            return;
        }
        // Unlike saveInfo, this method does not catch exceptions from the delete, so they reach
        // the caller.
        getDbHelper().getWritableDatabaseWrapper().delete(DB_TABLE_NAME, "downloadTicket = ?", new String[]{ticket});
    }


    public List queryAll() {
        List list = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabaseWrapper database = this.getDbHelper().getReadableDatabaseWrapper();
        try {
            // Descending _id puts the row inserted last at the front of the list.
            cursor = database.rawQuery("select * from " + DB_TABLE_NAME + " order by _id desc", null);
            // When moveToFirst returns false the table is empty, and an empty list is returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(parseCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;

    }

    public DownloadsOuterMappingInfo parseCursor(Cursor cursor) {
        DownloadsOuterMappingInfo info;
        // A null or empty cursor yields null, and otherwise the row the cursor currently points at
        // is read.
        if ((cursor == null) || (cursor.getCount() <= 0)) {
            info = null;
        } else {
            info = new DownloadsOuterMappingInfo();
            // getColumnIndexOrThrow throws if a column is missing from the cursor, and queryAll
            // selects every column so all four are present.
            info.downloadTicket = cursor.getString(cursor.getColumnIndexOrThrow(DOWNLOAD_TICKET));
            info.packageName = cursor.getString(cursor.getColumnIndexOrThrow(DOWNLOAD_PACKAGENAME));
            // The value is read as a long and then narrowed to int.
            info.versionCode = ((int) cursor.getLong(cursor.getColumnIndexOrThrow(DOWNLOAD_VC)));
            info.channelId = cursor.getInt(cursor.getColumnIndexOrThrow(DOWNLOAD_CHANNELID));
        }
        return info;
    }


    public void fillValues(ContentValues value, DownloadsOuterMappingInfo info) {
        // A null info adds nothing to value.
        if (info != null) {
            value.put(DOWNLOAD_TICKET, info.downloadTicket);
            value.put(DOWNLOAD_PACKAGENAME, info.packageName);
            value.put(DOWNLOAD_VC, info.versionCode);
            value.put(DOWNLOAD_CHANNELID, info.channelId);
        }
    }



    public static class Clonums {
    }
}
