/*
 * Persists per-app traffic records in apptraffic_table of the AstDbHelper database and hands the
 * flagged ones out for reporting. saveTraffic merges a new batch with the rows from
 * loadAllTraffic, sets flag 1 on the saved rows it keeps, then empties the table and reinserts
 * everything. takePendingTraffic later reads the rows with flag above 0, turns them into
 * StatTraffic and deletes them. Record fields map to columns as follows: uid to versoncode,
 * txPackets to traffic, txBytes to start, rxPackets to end, count to flag, totalBytes to
 * startTraffic and rxBytes to bootTime.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.localres.model.AppTrafficData;
import com.tencent.assistant.protocol.jce.StatTraffic;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量信息的数据库存储类
 */

public class AppTrafficTable implements IBaseTable {
    public static final String TAG = AppTrafficTable.class.getSimpleName();

    public SqliteHelper getDbHelper() {
        return AstDbHelper.get(AstApp.getInstanceBlocking());
    }

    /*
    与已保存的记录合并后整表重写：
    未匹配到或开机时间不同的旧记录标记为待上报
     */
    public synchronized int saveTraffic(List<AppTrafficData> apps) {
        int size = 0;
        // A null or empty batch returns 0 without reading or touching the table.
        if(apps == null || apps.size() == 0){
            return size;
        }

        // Holds every stored row, including flagged ones not yet taken; it is an empty list if the
        // read failed.
        List<AppTrafficData> savedList = loadAllTraffic();
        if(savedList != null){
            for (int i = 0; i < savedList.size(); i++) {
                boolean error = true;
                AppTrafficData saved = savedList.get(i);
                for(int j = 0; j < apps.size() ; j++){
                    AppTrafficData mapInfo = apps.get(j);
                    // A saved row matches a new record on equal package name and uid (the
                    // versoncode column); the break means only the first match is used.
                    if((saved.packageName.equals(mapInfo.packageName)) && (mapInfo.uid == saved.uid)){
                        error = false;
                        // Equal rxBytes means an equal bootTime. If the saved end minus start
                        // exceeds 259,200,000 ms (3 days), the new record starts from the saved
                        // end and saved traffic and the saved row stays flagged; otherwise the
                        // saved row is dropped and the new record replaces it.
                        if(saved.rxBytes == mapInfo.rxBytes){
                           if(saved.rxPackets-saved.txBytes>24*60*60*1000*3){// 统计周期超过3天
                               mapInfo.txBytes = saved.rxPackets;
                               mapInfo.totalBytes = saved.txPackets;
                               saved.count = 1;
                           }else{
                               // i-- stops the loop from skipping the element that the removal
                               // shifted into position i.
                               savedList.remove(i);
                               i--;
                           }
                        }
                        else {
                            // With a different bootTime, the saved row is kept alongside the new
                            // record and flagged for reporting.
                            saved.count = 1;
                        }
                        break;
                    }
                }
                // A saved row with no matching new record is also kept and flagged.
                if (error) {
                    saved.count = 1;
                }
            }
        }

        // Appends the surviving saved rows to the caller's own list, so that list grows by that
        // many entries.
        apps.addAll(savedList);

        // The table is emptied first so the merged list becomes its whole content; new records
        // keep whatever count they arrived with.
        clearTraffic();

        SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
        for (AppTrafficData info : apps) {

            ContentValues values = new ContentValues();
            values.put("packageName", info.packageName);
            values.put("versoncode", info.uid);
            values.put("traffic", info.txPackets);
            values.put("start", info.txBytes);
            values.put("end", info.rxPackets);
            values.put("flag", info.count);
            values.put("startTraffic", info.totalBytes);
            values.put("bootTime", info.rxBytes);

            long id = db.insert("apptraffic_table", null, values);
            // Counts the rows that were saved; a failed insert returns -1 and is not counted.
            if (id != -1) {
                size++;
            }
        }
        return size;
    }

    /**
     * 取出未上报的流量统计信息。
     */
    public synchronized List<StatTraffic> takePendingTraffic() {
        Cursor cursor = null;
        List<StatTraffic> infos = new ArrayList<>();
        SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
        try {
            String sql = "select * from apptraffic_table where flag > 0 ";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    StatTraffic trafficInfo = new StatTraffic();
                    trafficInfo.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
                    trafficInfo.versionCode = cursor.getInt(cursor.getColumnIndex("versoncode"));
                    // Reported traffic is traffic minus startTraffic, e.g. 5000 and 1200 give
                    // 3800.
                    trafficInfo.traffic = cursor.getLong(cursor.getColumnIndex("traffic"))-cursor.getLong(cursor.getColumnIndex("startTraffic"));
                    trafficInfo.startTime = cursor.getLong(cursor.getColumnIndex("start"));
                    trafficInfo.endTime = cursor.getLong(cursor.getColumnIndex("end"));
                    infos.add(trafficInfo);
                } while (cursor.moveToNext());

                // Flagged rows are deleted only after all of them were read and only when at least
                // one existed, so each row is handed out once.
                db.delete("apptraffic_table", " flag > 0 ", null);
            }
        } catch (Exception e) {
            // On an exception, the rows read so far are returned, and if the delete was not
            // reached they remain for the next call.
            return infos;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return infos;
    }

    /**
     * Reads every row, flagged or not, without the lock that saveTraffic holds; on an exception it
     * prints the error and returns the rows read so far, never null.
     */
    public List<AppTrafficData> loadAllTraffic() {
        List<AppTrafficData> list = new ArrayList<>();
        SQLiteDatabaseWrapper db = getDbHelper().getReadableDatabaseWrapper();
        Cursor cursor = null;
        try {
            cursor = db.query("apptraffic_table", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppTrafficData appTrafficModel = new AppTrafficData();
                    appTrafficModel.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
                    appTrafficModel.uid = cursor.getInt(cursor.getColumnIndex("versoncode"));
                    appTrafficModel.txPackets = cursor.getLong(cursor.getColumnIndex("traffic"));
                    appTrafficModel.txBytes = cursor.getLong(cursor.getColumnIndex("start"));
                    appTrafficModel.rxPackets = cursor.getLong(cursor.getColumnIndex("end"));
                    appTrafficModel.count = cursor.getInt(cursor.getColumnIndex("flag"));
                    appTrafficModel.totalBytes =  cursor.getLong(cursor.getColumnIndex("startTraffic"));
                    appTrafficModel.rxBytes =  cursor.getLong(cursor.getColumnIndex("bootTime"));
                    list.add(appTrafficModel);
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

    public int clearTraffic() {
        SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
        return db.delete("apptraffic_table", null, null);
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return "apptraffic_table";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE if not exists " + getTableName() +
                "( _id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT , versoncode INTEGER, " +
                "start INTEGER, end INTEGER, traffic INTEGER, flag INTEGER, startTraffic INTEGER,bootTime INTEGER);";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Only the step from version 1 to 2 has statements, which add the startTraffic and
        // bootTime columns; every other pair returns null.
        if (oldVersion == 1 && newVersion == 2) {
            String[] sql = {
                    "alter table "+getTableName()+" add column "+"startTraffic INTEGER"+";",
                    "alter table "+getTableName()+" add column "+"bootTime INTEGER"+";"
            };
            return sql;
        }
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }
}
