/*
 * Defines st_autostart_config in the StatDbHelper database, where each row holds a package name,
 * an integer type and suggest words, and loads the table into an AutoStartCfg. loadConfig sorts
 * the rows by type into type1Apps or type2Apps. getUpgradeStatements creates the table when a
 * database upgrades from version 3 to 4.
 */
package com.tencent.assistant.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.db.helper.StatDbHelper;
import com.tencent.assistant.protocol.jce.AutoStartAppInfo;
import com.tencent.assistant.protocol.jce.AutoStartCfg;

import java.util.ArrayList;

public class AutoStartConfigTable implements IBaseTable {
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return "st_autostart_config";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE if not exists " + getTableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "packagename TEXT,"
        + "type INTEGER,"
        + "suggestwords TEXT);";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        if (oldVersion == 3 && newVersion ==4){
            return new String[]{
                    "CREATE TABLE if not exists " + getTableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "packagename TEXT,"
                            + "type INTEGER,"
                            + "suggestwords TEXT);"
            };
        }
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    public SqliteHelper getStatDbHelper() {
        return StatDbHelper.get(AstApp.getInstanceBlocking());
    }

    /**
     * 表为空时返回 null
     */
    public AutoStartCfg loadConfig() {
        Cursor c = getStatDbHelper().getReadableDatabaseWrapper().query(getTableName(), null, null, null, null, null, null);
        AutoStartCfg cfg = new AutoStartCfg();
        cfg.type1Apps = new ArrayList<>();
        cfg.type2Apps = new ArrayList<>();
        // Column indexes are looked up once before iterating, and getColumnIndexOrThrow throws if
        // a column is missing.
        int packageNameIndex = c.getColumnIndexOrThrow("packagename");
        int typeIndex = c.getColumnIndexOrThrow("type");
        int suggestWordsIndex = c.getColumnIndexOrThrow("suggestwords");
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        AutoStartAppInfo app = new AutoStartAppInfo();
                        app.packageName = c.getString(packageNameIndex);
                        app.suggestWords = c.getString(suggestWordsIndex);
                        int type = c.getInt(typeIndex);
                        // Rows whose type is neither 1 nor 2 are dropped; e.g. rows (a,1), (b,2)
                        // and (c,3) give type1Apps [a] and type2Apps [b].
                        if (type == 1) {
                            cfg.type1Apps.add(app);
                        } else if (type == 2) {
                            cfg.type2Apps.add(app);
                        }
                    } while (c.moveToNext());
                    return cfg;
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
                return cfg;
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }

        // Reached when the table has no rows: the cursor has been closed and null is returned
        // instead of an empty config.
        return null;
    }
}
