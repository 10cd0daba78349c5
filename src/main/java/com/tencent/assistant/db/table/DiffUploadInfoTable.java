/*
 * Keeps records of failed diff merges in a SQLite table, one row per DiffMergeExceptionInfo.
 * infoToValues flattens an info object into column values for writes, and cursorToInfo rebuilds it
 * from a row for reads. save is the update-or-insert entry point: it first rewrites the rows whose
 * packageName matches, and inserts a new row only when nothing was changed. Every read and write
 * reaches the database through getHelper, and the public data methods synchronize on the table
 * instance, so calls made through one instance run one at a time.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.db.model.DiffMergeExceptionInfo;

import java.util.ArrayList;

public class DiffUploadInfoTable implements IBaseTable {
    protected static final String TABLE_NAME = "diff_upload_info";

    /**
     * SQL column names shared by the CREATE statement, the write mapping and the read mapping.
     * Renaming a constant changes the column in all three places at once.
     */
    public interface Column {
        public static final String APPID = "appId";
        public static final String APKID = "apkId";
        public static final String PACKAGE_NAME = "packageName";
        public static final String VERSION_CODE = "versionCode";
        public static final String LOCAL_VERSION_CODE = "localVersionCode";
        public static final String LOCAL_FILE_PATH = "localFilePath";
        public static final String PATCH_FILE_PATH = "patchFilePath";
        public static final String LOCAL_FILE_MD5 = "localFileMd5";
        public static final String PATCH_FILE_MD5 = "patchFileMd5";
        public static final String LOCAL_FILE_SIZE = "localFileSize";
        public static final String PATCH_FILE_SIZE = "patchFileSize";
        public static final String ERROR_ID = "errorId";
        public static final String ERROR_MSG = "errorMsg";
        public static final String TIMESSTAMP = "timesStamp";
        
    }

    public DiffUploadInfoTable() {
        
    }

    public DiffUploadInfoTable(Context context) {
        
    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {
        
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getCreateSql() {
        // The _id key is generated by SQLite and never read back. The "if not exists" clause lets
        // this statement run again on a database that already has the table without failing.
        return "CREATE TABLE if not exists " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + Column.TIMESSTAMP + " INTEGER," + Column.APPID + " INTEGER," + Column.APKID + " INTEGER," + Column.PACKAGE_NAME + " TEXT," + Column.VERSION_CODE + " INTEGER," + Column.LOCAL_VERSION_CODE + " INTEGER," + Column.LOCAL_FILE_PATH + " TEXT," + Column.PATCH_FILE_PATH + " TEXT," + Column.LOCAL_FILE_MD5 + " TEXT," + Column.PATCH_FILE_MD5 + " TEXT," + Column.LOCAL_FILE_SIZE + " INTEGER," + Column.PATCH_FILE_SIZE + " INTEGER," + Column.ERROR_ID + " INTEGER," + Column.ERROR_MSG + " TEXT);";
    }

    /**
     * Returns the create statement only for the step from 7 to 8, so that step is when the table
     * first appears. Every other pair of versions gets null from this table.
     */
    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        if (oldVersion == 7 && newVersion == 8) {
            return new String[] { getCreateSql() };
        }
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    /**
     * Stores the info as a new row even when a row for the same package already exists. Returns
     * false only when the wrapper's insert reports -1.
     */
    public synchronized boolean insert(DiffMergeExceptionInfo pushInfo) {
        ContentValues values = infoToValues(pushInfo);
        return getHelper().getWritableDatabaseWrapper().insert(TABLE_NAME, null, values) != -1;
    }

    /**
     * Returns -1 for a null argument. Otherwise it returns the wrapper's delete result for every
     * row whose packageName equals the argument's.
     */
    public synchronized int deleteByPackage(DiffMergeExceptionInfo pushInfo) {
        if (pushInfo == null) {
            return -1;
        }
        return getHelper().getWritableDatabaseWrapper().delete(TABLE_NAME, Column.PACKAGE_NAME + " = ?",
                new String[] { pushInfo.packageName });
    }

    /**
     * Always returns a list, never null, and the list is empty when the table has no rows. Any
     * exception during the read is swallowed, so the caller may get only the rows read before the
     * failure.
     */
    public synchronized ArrayList<DiffMergeExceptionInfo> queryAll() {
        ArrayList<DiffMergeExceptionInfo> infos = new ArrayList<DiffMergeExceptionInfo>();
        Cursor cursor = null;
        // The variable is named writeDb, but it holds the readable wrapper.
        SQLiteDatabaseWrapper writeDb = getHelper().getReadableDatabaseWrapper();
        try {
            cursor = writeDb.query(TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    DiffMergeExceptionInfo info = cursorToInfo(cursor);
                    infos.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            /**
             * do nothing
             */
        } finally {
            // The cursor is closed in finally so that it is released even when mapping a row
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }

    /**
     * Upsert by package name. It is a no-op for null, and any exception is printed and swallowed.
     */
    public synchronized void save(DiffMergeExceptionInfo pushInfo) {
        try {
            if (pushInfo != null) {
                SQLiteDatabaseWrapper writeDb = getHelper().getWritableDatabaseWrapper();
                int result = updateByPackage(pushInfo, writeDb);
                // A result of 0 means no row matched the package, and -2 means the update threw.
                // In both cases the info is inserted. For example, a first save for a new package
                // updates 0 rows and then inserts one.
                if (result <= 0)
                    insert(pushInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Columns are found by name, so the column order in the CREATE statement does not matter.
     * apkId fills resourceId, local-file columns fill the extra* fields, and patch-file columns
     * fill the main* fields.
     */
    protected DiffMergeExceptionInfo cursorToInfo(Cursor cursor) {
        DiffMergeExceptionInfo pushInfo = new DiffMergeExceptionInfo();
        pushInfo.time = cursor.getLong(cursor.getColumnIndex(Column.TIMESSTAMP));
        pushInfo.appId = cursor.getLong(cursor.getColumnIndex(Column.APPID));
        pushInfo.resourceId = cursor.getLong(cursor.getColumnIndex(Column.APKID));
        pushInfo.packageName = cursor.getString(cursor.getColumnIndex(Column.PACKAGE_NAME));
        pushInfo.versionCode = cursor.getInt(cursor.getColumnIndex(Column.VERSION_CODE));
        pushInfo.localVersionCode = cursor.getInt(cursor.getColumnIndex(Column.LOCAL_VERSION_CODE));
        pushInfo.extraFilePath = cursor.getString(cursor.getColumnIndex(Column.LOCAL_FILE_PATH));
        pushInfo.mainFilePath = cursor.getString(cursor.getColumnIndex(Column.PATCH_FILE_PATH));
        pushInfo.extraFileMd5 = cursor.getString(cursor.getColumnIndex(Column.LOCAL_FILE_MD5));
        pushInfo.mainFileMd5 = cursor.getString(cursor.getColumnIndex(Column.PATCH_FILE_MD5));
        pushInfo.extraFileSize = cursor.getLong(cursor.getColumnIndex(Column.LOCAL_FILE_SIZE));
        pushInfo.mainFileSize = cursor.getLong(cursor.getColumnIndex(Column.PATCH_FILE_SIZE));
        pushInfo.errorCode = cursor.getInt(cursor.getColumnIndex(Column.ERROR_ID));
        pushInfo.errorMessage = cursor.getString(cursor.getColumnIndex(Column.ERROR_MSG));
        return pushInfo;
    }

    /**
     * The exact inverse of cursorToInfo, field for column. Changing one mapping without the other
     * makes a round trip through the table return different values.
     */
    private ContentValues infoToValues(DiffMergeExceptionInfo pushInfo) {
        ContentValues values = new ContentValues();
        values.put(Column.TIMESSTAMP, pushInfo.time);
        values.put(Column.APPID, pushInfo.appId);
        values.put(Column.APKID, pushInfo.resourceId);
        values.put(Column.PACKAGE_NAME, pushInfo.packageName);
        values.put(Column.VERSION_CODE, pushInfo.versionCode);
        values.put(Column.LOCAL_VERSION_CODE, pushInfo.localVersionCode);
        values.put(Column.LOCAL_FILE_PATH, pushInfo.extraFilePath);
        values.put(Column.PATCH_FILE_PATH, pushInfo.mainFilePath);
        values.put(Column.LOCAL_FILE_MD5, pushInfo.extraFileMd5);
        values.put(Column.PATCH_FILE_MD5, pushInfo.mainFileMd5);
        values.put(Column.LOCAL_FILE_SIZE, pushInfo.extraFileSize);
        values.put(Column.PATCH_FILE_SIZE, pushInfo.mainFileSize);
        values.put(Column.ERROR_ID, pushInfo.errorCode);
        values.put(Column.ERROR_MSG, pushInfo.errorMessage);
        return values;
    }

    /**
     * Collapses the wrapper's update result into three outcomes for save: the matched row count
     * when above zero, 0 when nothing matched, and -2 when the update threw. -1 is returned only
     * for a null argument.
     */
    private int updateByPackage(DiffMergeExceptionInfo pushInfo, SQLiteDatabaseWrapper writeDb) {
        if (pushInfo == null) {
            return -1;
        }
        try {
            int result = writeDb.update(TABLE_NAME, infoToValues(pushInfo), Column.PACKAGE_NAME + " = ?",
                    new String[] { pushInfo.packageName });
            if (result > 0) {
                return result;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * Resolves the helper on every call instead of caching it. Each table operation therefore uses
     * whatever helper AstDbHelper returns for the app instance at that moment.
     */
    public SqliteHelper getHelper() {
        return AstDbHelper.get(AstApp.getInstanceBlocking());
    }
}
