/*
 * Maps a SQLite table of search keywords, each row holding a hit count and a timestamp, into
 * SearchHistoryModel objects. getRecentSearches takes a readable database wrapper from the helper
 * returned by getHelper, queries newest rows first and turns each cursor row into a model through
 * readModel. The version and upgrade hooks return fixed values, and the upgrade statements are
 * null for every version pair.
 */
package com.tencent.assistant.db.table;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.db.model.SearchHistoryModel;

import java.util.ArrayList;

/**
 * 搜索历史记录表
 */
public class SearchHistoryTable implements IBaseTable
{
    public SearchHistoryTable(Context context) {
    }


    public SearchHistoryTable() {
    }

    /**
     * 版本更新
     * 表版本(同数据库版本)
     *
     * @return
     */
    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * 表名(表ID)
     *
     * @return
     */
    @Override
    public String getTableName() {
        return "search_history_table";
    }

    /**
     * 表创建时的语句
     *
     * @return
     */
    @Override
    public String getCreateSql() {
        // Column names here must match the names readModel looks up; a renamed column makes
        // getColumnIndex return -1, so the read throws inside the caught block of
        // getRecentSearches.
        return "CREATE TABLE if not exists " + "search_history_table" + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "search_word TEXT," + "search_count INTEGER," + "search_time INTEGER"
                + ");";
    }

    /**
     * 表更新时的语句
     *
     * @param oldVersion
     * @param newVersion
     * @return
     */
    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        return null;
    }

    /**
     * 表升级时，数据库升级工作
     *
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    /**
     * 表降级时，数据库降级工作
     *
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    /**
     * 获得表helper
     *
     * @return
     */
    public SqliteHelper getHelper() {
        return AstDbHelper.get(AstApp.getInstance());
    }

    /**
     * 从数据库查询最近记录
     *
     * @param limit
     * @return
     */
    public ArrayList getRecentSearches(int limit) {
        String limitStr = null;
        // A positive limit becomes the offset,count string "0,limit", so limit 5 gives "0,5", the
        // first five rows; zero or a negative limit leaves the string null and passes no limit.
        if(limit > 0){
            limitStr = "0," + limit;
        }
        ArrayList searchHistoryList = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        try {
            // Ordering by search_time descending puts the most recent search first, so the limit
            // keeps the newest entries.
            cursor = db.queryWithLimit(this.getTableName(), null, null, null, null, null, "search_time DESC", limitStr);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        SearchHistoryModel historyModel = this.readModel(cursor);
                        if(historyModel != null){
                            searchHistoryList.add(historyModel);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {
            // Any failure, including one while reading a row, is only printed; rows already added
            // are still returned, and the list is empty if nothing was read.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including after an exception.
                cursor.close();
            }
        }
        return searchHistoryList;
    }

    /**
     * Reads only the row at the cursor's current position; the caller moves the cursor. Columns
     * are looked up by name, so their order in the schema does not matter.
     */
    private SearchHistoryModel readModel(Cursor cursor) {
        SearchHistoryModel shm = new SearchHistoryModel();
        shm.keyword = cursor.getString(cursor.getColumnIndex("search_word"));
        shm.searchCount = cursor.getLong(cursor.getColumnIndex("search_count"));
        shm.updateTime = cursor.getLong(cursor.getColumnIndex("search_time"));
        return shm;
    }
}
