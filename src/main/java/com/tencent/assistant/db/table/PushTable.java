/*
 * Records which push ids were shown and when, in the push_table of the database from StatDbHelper,
 * so callers can ask which pushes appeared after a given time. addPush stamps each row with the
 * current time in whole seconds, and getPushesSince filters on that same unit. Each match is
 * returned as a Clonums that holds only its id.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.db.helper.StatDbHelper;

import java.util.ArrayList;

public class PushTable implements IBaseTable {

    private static final String PUSH_TABLE = "push_table";//推送表

    private static final String DATE = "date";//当前日期

    private static final String ID = "id";//推送ID

    public PushTable() {

    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return PUSH_TABLE;
    }

    @Override
    public String getCreateSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE if not exists ").append(PUSH_TABLE).append("( ");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ") .append(DATE).append(" INTEGER,");
        // LONG is not one of SQLite's named types, so under SQLite's affinity rules this column
        // gets NUMERIC affinity, which still stores whole ids as integers.
        builder.append(ID).append(" LONG");
        builder.append(");");

        return builder.toString();
    }


    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    public SqliteHelper getHelper() {
        return StatDbHelper.get(AstApp.getInstanceBlocking());
    }

    /**
     * Records that this push was shown now; date is in seconds, as getPushesSince reads it.
     */
    public long addPush(long pushId) {
        ContentValues cv = new ContentValues();
        // Dividing the millisecond clock by 1000 gives seconds, and the value is narrowed to int
        // before it is stored.
        cv.put(DATE, Integer.valueOf((int) (System.currentTimeMillis() / 1000)));
        cv.put(ID, Long.valueOf(pushId));
        return getHelper().getWritableDatabase().insert(PUSH_TABLE, null, cv);
    }

    /**
     * The pushes recorded at or after startTime (seconds). Returns an empty list when none match
     * or the query fails.
     */
    public ArrayList getPushesSince(int startTime) {
        ArrayList result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = getHelper().getReadableDatabase().query(PUSH_TABLE, new String[] { ID },
                    DATE + " >= ?", new String[] { String.valueOf(startTime) }, null, null, null);
            // Each moveToNext from the starting position before the first row visits the next row,
            // and the null check ends the loop at once if the query returned no cursor.
            while (cursor != null && cursor.moveToNext()) {
                Clonums row = new Clonums();
                // Index 0 is the id column, the only column in the projection.
                row.pushId = cursor.getLong(0);
                result.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * One recorded push. The column names are the private constants of PushTable.
     */
    public static class Clonums {
        public long pushId;
    }
}
