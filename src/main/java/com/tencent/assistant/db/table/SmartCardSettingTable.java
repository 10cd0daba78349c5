/*
 * Persists smart card display settings in the AstDbHelper database, one row per card type and card
 * id. save turns a SmartCardShowSettingModel into a row, and getAll turns every row back into
 * models. The table's UNIQUE ... ON CONFLICT REPLACE clause keeps one row per pair, so saving is
 * also how a setting is updated.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.model.smartcard.SmartCardShowSettingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能卡片的展示设置，每种卡片(type, id)一行
 */
public class SmartCardSettingTable implements IBaseTable {

    public static final String TABLE_NAME = "smart_card_setting";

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
        // When an insert hits an existing (type, card_id), SQLite deletes the old row and inserts
        // the new one with a new _id. For example, saving type 2, id 7 twice leaves a single row
        // holding the second save's values.
        return "CREATE TABLE if not exists " + TABLE_NAME + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "type INTEGER," + "card_id INTEGER,"
                + "max_day_show_count INTEGER," + "max_total_show_count INTEGER," + "min_item_count INTEGER," + "count INTEGER," + "priority INTEGER,"
                + "extra TEXT," + "UNIQUE (type, card_id) ON CONFLICT REPLACE" + ");";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Null because version 1 has no upgrade steps, so only the create statement runs on
        // upgrade.
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    public SqliteHelper getHelper() {
        return AstDbHelper.get(AstApp.getInstanceBlocking());
    }

    public List<SmartCardShowSettingModel> getAll() {
        List<SmartCardShowSettingModel> result = new ArrayList<SmartCardShowSettingModel>();
        Cursor cursor = null;
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        try {
            // A null projection reads every column. No order is given, so the list comes back in
            // whatever order SQLite returns.
            cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SmartCardShowSettingModel setting = new SmartCardShowSettingModel();
                    // Columns are looked up by name, so their order in the create statement does
                    // not matter here.
                    setting.type = cursor.getInt(cursor.getColumnIndex("type"));
                    setting.id = cursor.getInt(cursor.getColumnIndex("card_id"));
                    setting.maxDayShowCount = cursor.getInt(cursor.getColumnIndex("max_day_show_count"));
                    setting.maxTotalShowCount = cursor.getInt(cursor.getColumnIndex("max_total_show_count"));
                    setting.minItemCount = cursor.getInt(cursor.getColumnIndex("min_item_count"));
                    setting.count = cursor.getInt(cursor.getColumnIndex("count"));
                    setting.priority = cursor.getInt(cursor.getColumnIndex("priority"));
                    setting.extra = cursor.getString(cursor.getColumnIndex("extra"));
                    result.add(setting);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // Failures are only logged; the rows read so far are returned, and the result is never
            // null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Keeps the setting, replacing an earlier one of the same type and id; returns the row id, -1
     * on failure.
     */
    public long save(SmartCardShowSettingModel setting) {
        if (setting == null) {
            return -1;
        }
        // Every field is written, so a save replaces all values of the earlier row for the pair,
        // not only the ones the caller changed.
        ContentValues values = new ContentValues();
        values.put("type", setting.type);
        values.put("card_id", setting.id);
        values.put("max_day_show_count", setting.maxDayShowCount);
        values.put("max_total_show_count", setting.maxTotalShowCount);
        values.put("min_item_count", setting.minItemCount);
        values.put("count", setting.count);
        values.put("priority", setting.priority);
        values.put("extra", setting.extra);
        return getHelper().getWritableDatabaseWrapper().insert(TABLE_NAME, null, values);
    }
}
