/*
 * Stores settings as rows of group, key, text value and optional blob in the "setting" table of
 * the AstDbHelper database. loadAll reads every text value into the caller's map.
 * updateValue/updateBlob and insertValue/insertBlob write rows, and getBlob reads a blob back.
 * Nothing makes (group, key) unique, so inserting without first trying an update can leave
 * duplicate rows.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;

import java.util.Map;

/**
 * 设置项表：每行一个(分组, 键)及其文本值，部分设置另存二进制数据
 */
public class AstSettingTable implements IBaseTable
{
    public static final String TABLE_NAME = "setting";

    public static final String COLUMN_GROUP = "setting_group";
    public static final String COLUMN_KEY = "setting_key";
    public static final String COLUMN_VALUE = "setting_value";
    public static final String COLUMN_DATA = "setting_data";

    /**
     * Bound with the arguments {group, key}, in that order, by every lookup and update below.
     */
    private static final String WHERE_GROUP_KEY = COLUMN_GROUP + "=? and " + COLUMN_KEY + "=?";

    private Context context;

    /**
     * Needed by SqliteHelper, which creates tables by reflection and calls only their schema
     * methods; such an instance has a null context.
     */
    public AstSettingTable() {
    }

    public AstSettingTable(Context context) {
        this.context = context;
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
        return "CREATE TABLE if not exists " + TABLE_NAME + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_GROUP + " TEXT," + COLUMN_KEY + " TEXT," + COLUMN_VALUE + " TEXT," + COLUMN_DATA + " BLOB"
                + ");";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Null means SqliteHelper.onUpgrade runs nothing for this table besides its create
        // statement.
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    public SqliteHelper getHelper() {
        // Uses the context given to the constructor, which is null for an instance made by the
        // no-argument one.
        return AstDbHelper.get(context);
    }

    /**
     * 读出全部设置，以"分组_键"为key放入cache
     */
    public void loadAll(Map<String, String> cache) {
        Cursor cursor = null;
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        try {
            cursor = db.query(TABLE_NAME, new String[] {COLUMN_GROUP, COLUMN_KEY, COLUMN_VALUE}, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Indexes 0..2 follow the projection: group, key, value. A row whose value is
                    // null, such as one written by insertBlob with a null value, is left out of
                    // the cache.
                    String value = cursor.getString(2);
                    if (value != null) {
                        // For example, group "ui" and key "theme" become the key "ui_theme"; a
                        // later row giving the same key overwrites the earlier one in the map.
                        cache.put(cursor.getString(0) + "_" + cursor.getString(1), value);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // Errors are only logged, so the cache may be left holding just the rows read before
            // the failure.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 更新已有的设置项，没有该项时返回false
     */
    public boolean updateValue(String group, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VALUE, value);
        // Every matching row is updated, so duplicates all change. Zero matches writes nothing and
        // gives false.
        return getHelper().getWritableDatabaseWrapper().update(TABLE_NAME, values, WHERE_GROUP_KEY, new String[] {group, key}) > 0;
    }

    public boolean insertValue(String group, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_GROUP, group);
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);
        // -1 is taken as the failure result; any other row id counts as success.
        return getHelper().getWritableDatabaseWrapper().insert(TABLE_NAME, null, values) != -1;
    }

    /**
     * 读设置项的二进制数据，没有时返回null
     */
    public byte[] getBlob(String group, String key) {
        byte[] data = null;
        Cursor cursor = null;
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        try {
            cursor = db.query(TABLE_NAME, new String[] {COLUMN_DATA}, WHERE_GROUP_KEY, new String[] {group, key}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is read. Null also comes back when that row's data
                // column is null or the query fails.
                data = cursor.getBlob(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    public boolean updateBlob(String group, String key, String value, byte[] data) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VALUE, value);
        // Overwrites the text value as well, so pass the current value to keep it.
        values.put(COLUMN_DATA, data);
        return getHelper().getWritableDatabaseWrapper().update(TABLE_NAME, values, WHERE_GROUP_KEY, new String[] {group, key}) > 0;
    }

    public boolean insertBlob(String group, String key, String value, byte[] data) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_GROUP, group);
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);
        values.put(COLUMN_DATA, data);
        return getHelper().getWritableDatabaseWrapper().insert(TABLE_NAME, null, values) != -1;
    }
}
