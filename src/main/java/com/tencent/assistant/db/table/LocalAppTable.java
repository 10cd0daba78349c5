/*
 * Keeps a snapshot of installed apps in the local_appinfo table of the database from AstDbHelper,
 * with one row per app tagged by a batch value in the installed column. replaceInstalled swaps a
 * whole batch in one transaction: it deletes the rows with that value and then reinserts the given
 * list through one compiled statement, which bindInsertArgs fills. insertInfo, updateInfo and
 * deleteInfo work on single rows. updateSortKeys, updateAppIds and markLaunched each apply
 * per-package updates inside their own transaction. queryInstalled reads a batch back through
 * parseCursor. The column order in replaceInstalled's INSERT must match the bind order in
 * bindInsertArgs.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.localres.model.LocalApkInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalAppTable implements IBaseTable {

    /**
     * 已安装应用、插件信息表
     */
    private static final String APP_TABLE_NAME = "local_appinfo";

    private static final String APP_ID = "appid";

    private static final String INDEXED_PACKAGE_NAME = "packagename";

    private static final String APP_NAME = "appname";

    private static final String VER_CODE = "versioncode";

    private static final String VER_NAME = "versionname";

    private static final String APP_SIZE = "appsize";

    private static final String INSTALL_TIME = "installtime";

    private static final String FILE_PATH = "filepath";

    private static final String INDEX_SORTKEY = "sortkey";

    private static final String ICONRES = "iconRes";

    private static final String LAUNCH_COUNT = "launchCount";

    private static final String FLAGS = "flags";

    private static final String SIGNATURE = "signature";

    private static final String MANIFEST_MD5 = "manifest_md5";

    /**
     * 数据所属批次的标记
     */
    private static final String INSTALLDE = "installed";

    private static final String ID = "_id";

    private static final String LAST_LAUNCH_TIME = "lastLaunchTime";
    private static final String DATA_USAGE = "dataUsage";
    private static final String BATTERY_USAGE = "batteryUsage";
    private static final String APK_LOCATION = "installeLocation";
    private static final String UID = "uid";

    private static final String GRAY_VERSIONCODE = "grayVersionCode";

    public LocalAppTable() {
    }

    public LocalAppTable(Context context) {

    }


    @Override
    public String getTableName() {
        return APP_TABLE_NAME;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getCreateSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CREATE TABLE if not exists ").append(APP_TABLE_NAME).append(" (");
        buffer.append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        buffer.append(APP_ID).append(" INTEGER,");
        buffer.append(INDEXED_PACKAGE_NAME).append(" TEXT,");
        buffer.append(APP_NAME).append(" TEXT,");
        buffer.append(VER_CODE).append(" INTEGER,");
        buffer.append(VER_NAME).append(" TEXT,");
        buffer.append(APP_SIZE).append(" TEXT,");
        buffer.append(INSTALL_TIME).append(" INTEGER,");
        buffer.append(FILE_PATH).append(" TEXT,");
        // issysapp and issysupdated have no constants and are named only as literals here and in
        // replaceInstalled.
        buffer.append("issysapp").append(" INTEGER,");
        buffer.append("issysupdated").append(" INTEGER,");
        buffer.append(INDEX_SORTKEY).append(" TEXT,");
        buffer.append(ICONRES).append(" INTEGER,");
        buffer.append(LAUNCH_COUNT).append(" INTEGER,");
        buffer.append(FLAGS).append(" INTEGER,");
        buffer.append(SIGNATURE).append(" TEXT,");
        buffer.append(MANIFEST_MD5).append(" TEXT,");
        buffer.append(INSTALLDE).append(" INTEGER, ");
        buffer.append(LAST_LAUNCH_TIME).append(" INTEGER, ");
        buffer.append(DATA_USAGE).append(" INTEGER, ");
        buffer.append(BATTERY_USAGE).append(" INTEGER, ");
        buffer.append(APK_LOCATION).append(" INTEGER, ");
        buffer.append(UID).append(" INTEGER,");
        buffer.append(GRAY_VERSIONCODE).append(" INTEGER");
        buffer.append(");");
        return  buffer.toString();
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Only the exact step from 2 to 3 adds the grayVersionCode column, and every other pair
        // returns null, meaning there are no statements to run.
        if(oldVersion == 2 && newVersion == 3) {
            return new String[] {"alter table " + APP_TABLE_NAME + " add column " + GRAY_VERSIONCODE + " INTEGER;"};
        }

        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    public SqliteHelper getDbHelper() {
        return AstDbHelper.get(AstApp.getInstance());
    }


	/**
	 * Being synchronized on the instance, like replaceInstalled, keeps these two writes from
	 * interleaving when both are called on the same LocalAppTable object.
	 */
	public synchronized boolean insertInfo(LocalApkInfo localApkInfo,long installed) {
		// issysapp, issysupdated and appid are not put here, so rows made by this method leave
		// them NULL, while replaceInstalled writes 0 into the first two.
		ContentValues values = new ContentValues();
		// The caller picks the batch value, and queryInstalled and updateInfo later select rows by
		// that same value.
		values.put(INSTALLDE, installed);
		values.put(INDEXED_PACKAGE_NAME, localApkInfo.packageName);
		values.put(APP_NAME, localApkInfo.appLabel);
		values.put(VER_CODE, localApkInfo.versionCode);
		values.put(VER_NAME, localApkInfo.versionName);
		values.put(APP_SIZE, localApkInfo.appSize);
		values.put(INSTALL_TIME, localApkInfo.installTime);
		values.put(FILE_PATH, localApkInfo.filePath);
		values.put(INDEX_SORTKEY, localApkInfo.sortKey);
		values.put(ICONRES, localApkInfo.iconRes);
        values.put(LAUNCH_COUNT, localApkInfo.launchCount);
		values.put(FLAGS, localApkInfo.typeFlags);
		values.put(SIGNATURE, localApkInfo.signature);
		values.put(MANIFEST_MD5, localApkInfo.manifestMd5);
		values.put(LAST_LAUNCH_TIME, localApkInfo.lastLaunchTime);
		values.put(DATA_USAGE, localApkInfo.dataUsage);
		values.put(BATTERY_USAGE, localApkInfo.batteryUsage);
		values.put(APK_LOCATION, localApkInfo.type);
		values.put(UID, localApkInfo.uid);
		values.put(GRAY_VERSIONCODE, localApkInfo.grayVersionCode);
		long row = this.getDbHelper().getWritableDatabaseWrapper().insert(APP_TABLE_NAME, null, values);
		// insert returns the new row id or -1 on failure, so any positive id counts as success.
		return row > 0;
	}


	/**
	 * Binds 22 values in the exact order of the column list built in replaceInstalled. index
	 * starts at 1 because SQLite parameters are 1-based, and every bind moves it on by one. A new
	 * column must be added at the same position in both places.
	 */
	protected void bindInsertArgs(SQLiteStatement sqLiteStatement, LocalApkInfo localApkInfo, long installed) {
		int index = 1;
		// bindString does not accept null, so packageName, appLabel, versionName, filePath,
		// sortKey, signature and manifestMd5 must be non-null in every list entry.
		sqLiteStatement.bindString(index++, localApkInfo.packageName);
		sqLiteStatement.bindString(index++, localApkInfo.appLabel);
		sqLiteStatement.bindLong(index++, localApkInfo.versionCode);
		sqLiteStatement.bindString(index++, localApkInfo.versionName);
		sqLiteStatement.bindLong(index++, localApkInfo.appSize);
		sqLiteStatement.bindLong(index++, localApkInfo.installTime);
		sqLiteStatement.bindString(index++, localApkInfo.filePath);
		// These two literal zeros fill issysapp and issysupdated, which take the 8th and 9th
		// places in the column list.
		sqLiteStatement.bindLong(index++, 0);
		sqLiteStatement.bindLong(index++, 0);
		sqLiteStatement.bindString(index++, localApkInfo.sortKey);
		sqLiteStatement.bindLong(index++, localApkInfo.iconRes);
		sqLiteStatement.bindLong(index++, localApkInfo.launchCount);
		sqLiteStatement.bindLong(index++, localApkInfo.typeFlags);
		sqLiteStatement.bindString(index++, localApkInfo.signature);
		sqLiteStatement.bindString(index++, localApkInfo.manifestMd5);
		sqLiteStatement.bindLong(index++, installed);
		sqLiteStatement.bindLong(index++, localApkInfo.lastLaunchTime);
		sqLiteStatement.bindLong(index++, localApkInfo.dataUsage);
		sqLiteStatement.bindLong(index++, localApkInfo.batteryUsage);
		sqLiteStatement.bindLong(index++, localApkInfo.type);
		sqLiteStatement.bindLong(index++, localApkInfo.uid);
		sqLiteStatement.bindLong(index++, localApkInfo.grayVersionCode);
	}

	public boolean updateSortKeys(List<LocalApkInfo> list) {
		boolean result = false;

		// A null or empty list returns false without opening a transaction. A non-empty list
		// returns true, and any failure surfaces as a thrown exception instead.
		if (list != null && !list.isEmpty()) {
			result = true;
			SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
			try {
				db.beginTransaction();
				// One compiled statement is rebound and run for each app. It updates every row of
				// that package whatever its batch value.
				SQLiteStatement stmt = db.compileStatement("update local_appinfo set sortkey=?, signature=?, manifest_md5=? where packagename=?");
				try {
				for (LocalApkInfo info : list) {
					bindSortKeyArgs(stmt, info);
					stmt.execute();
				}
				// The transaction is marked successful only after every update has run, so if one
				// execute throws, endTransaction rolls back the whole list.
				db.setTransactionSuccessful();
				} finally {
					// The statement is closed in its own finally, before endTransaction runs.
					stmt.close();
				}
			}
			finally {
				db.endTransaction();
			}
		}
		return result;
	}

	/**
	 * The bind order follows the placeholders, which puts packageName last because it belongs to
	 * the WHERE clause.
	 */
	protected void bindSortKeyArgs(SQLiteStatement stmt, LocalApkInfo info) {
		int index = 1;
		stmt.bindString(index++, info.sortKey);
		stmt.bindString(index++, info.signature);
		stmt.bindString(index++, info.manifestMd5);
		stmt.bindString(index++, info.packageName);
	}

	public boolean updateAppIds(List<LocalApkInfo> list) {
	    SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
	    try {
	        db.beginTransaction();
	        SQLiteStatement stmt = db.compileStatement("update local_appinfo set appid=? where packagename=?");
	        for (LocalApkInfo info : list) {
	            // Entries whose appId is 0 or negative are skipped, so the stored appid of that
	            // package is not written over.
	            if (info.appId > 0) {
	                stmt.bindLong(1, info.appId);
	                stmt.bindString(2, info.packageName);
	                stmt.execute();
	            }
	        }
	        db.setTransactionSuccessful();
	    }
	    finally {
	        db.endTransaction();
	    }
        // The method returns true whenever the transaction finishes, and failures show up as
        // exceptions.
        return true;
	}

    public boolean markLaunched(List<String> packages, long time) {
        SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
        try {
            db.beginTransaction();
            // launchCount is raised inside SQL, so no read is needed. The count goes up once for
            // each time a package appears in the list, so a package listed twice gains 2.
            SQLiteStatement stmt = db.compileStatement("update local_appinfo set lastLaunchTime=?, launchCount=launchCount+1 where packagename=?");
            try {
            for (String pack : packages) {
                    stmt.bindLong(1, time);
                    stmt.bindString(2, pack);
                    stmt.execute();
            }
            db.setTransactionSuccessful();
            } finally {
                stmt.close();
            }
        }
        finally {
            db.endTransaction();
        }
        return true;
    }
	
	public boolean updateInfo(LocalApkInfo localApkInfo,long installed) {
		ContentValues values = new ContentValues();
		// packageName and installed are left out because they select the row, and appid is not
		// touched.
		values.put(APP_NAME, localApkInfo.appLabel);
		values.put(VER_CODE, localApkInfo.versionCode);
		values.put(VER_NAME, localApkInfo.versionName);
		values.put(APP_SIZE, localApkInfo.appSize);
		values.put(INSTALL_TIME, localApkInfo.installTime);
		values.put(FILE_PATH, localApkInfo.filePath);
		values.put(INDEX_SORTKEY, localApkInfo.sortKey);
		values.put(ICONRES, localApkInfo.iconRes);
        values.put(LAUNCH_COUNT, localApkInfo.launchCount);
		values.put(FLAGS, localApkInfo.typeFlags);
		values.put(SIGNATURE, localApkInfo.signature);
		values.put(MANIFEST_MD5, localApkInfo.manifestMd5);
		values.put(LAST_LAUNCH_TIME, localApkInfo.lastLaunchTime);
		values.put(DATA_USAGE, localApkInfo.dataUsage);
		values.put(BATTERY_USAGE, localApkInfo.batteryUsage);
		values.put(APK_LOCATION, localApkInfo.type);
		values.put(UID, localApkInfo.uid);
		values.put(GRAY_VERSIONCODE, localApkInfo.grayVersionCode);

		SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
		// Only the row in the given batch is changed. Example: if a package has rows in batches 1
		// and 2, installed=2 updates just the second row.
		int rows = db.update(APP_TABLE_NAME, values, "packagename=? and installed=?",
				new String[]{localApkInfo.packageName,
                Long.toString(installed)});
        // The result is false when no row had this package in this batch.
        return rows > 0;
	}

    public synchronized int replaceInstalled(List<LocalApkInfo> installedApps,long installed) {
    	SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
    	try { 		
    		db.beginTransaction();
    		// The delete and the inserts share one transaction, so if anything throws, the delete
    		// is rolled back along with the inserts and the old batch rows stay in place.
    		db.delete(APP_TABLE_NAME,INSTALLDE +"= ?", new String[]{String.valueOf(installed)});
    		
    		StringBuffer sb = new StringBuffer();
    		sb.append("INSERT INTO ").append(APP_TABLE_NAME);
    		sb.append("(");
    		sb.append(INDEXED_PACKAGE_NAME).append(",");
    		sb.append(APP_NAME).append(",");
    		sb.append(VER_CODE).append(",");
    		sb.append(VER_NAME).append(",");
    		sb.append(APP_SIZE).append(",");
    		sb.append(INSTALL_TIME).append(",");
    		sb.append(FILE_PATH).append(",");
    		sb.append("issysapp").append(",");
    		sb.append("issysupdated").append(",");
    		sb.append(INDEX_SORTKEY).append(",");
    		sb.append(ICONRES).append(",");
    		sb.append(LAUNCH_COUNT).append(",");
    		sb.append(FLAGS).append(",");
    		sb.append(SIGNATURE).append(",");
    		sb.append(MANIFEST_MD5).append(",");
    		sb.append(INSTALLDE).append(",");
    		sb.append(LAST_LAUNCH_TIME).append(", ");
    		sb.append(DATA_USAGE).append(", ");
    		sb.append(BATTERY_USAGE).append(", ");
    		sb.append(APK_LOCATION).append(", ");
    		sb.append(UID).append(", ");
    		sb.append(GRAY_VERSIONCODE);
    		sb.append(")");
    		sb.append("values");
    		sb.append("(");
    		// There are 22 placeholders, one for each column listed above, and bindInsertArgs
    		// fills them in that order.
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?").append(", ");
    		sb.append("?");
    		sb.append(")");
    		
    		SQLiteStatement sqLiteStatement = db.compileStatement(sb.toString());
    		try {
        	for(LocalApkInfo localApkInfo: installedApps){
        		bindInsertArgs(sqLiteStatement, localApkInfo, installed);
        		// Each call to bindInsertArgs rebinds every index, so no value from the previous
        		// app is carried over before executeInsert.
        		sqLiteStatement.executeInsert();
        	}		
        	
        	db.setTransactionSuccessful();
    		} finally {
    			sqLiteStatement.close();
    		}
		}finally{
			db.endTransaction();
		}
    	// The return is 0 no matter how many rows were written.
    	return 0;
    }
    
    public List<LocalApkInfo> queryInstalled(long installed) {
        Cursor cursor = null;
        List<LocalApkInfo> result = new ArrayList<LocalApkInfo>();
        SQLiteDatabaseWrapper database = getDbHelper().getReadableDatabaseWrapper();
        try {
            // A null projection returns every column, and parseCursor needs all of them.
            cursor = database.query(APP_TABLE_NAME, null,
                    INSTALLDE + " = ?", new String[]{
                            Long.toString(installed)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(this.parseCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // An exception is printed, and the result keeps the rows that were read before it
            // happened.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    
    
    /**
     * Columns are looked up by name, so the order of columns in the table does not matter. The
     * caller must position the cursor on a row before calling this.
     */
    protected LocalApkInfo parseCursor(Cursor cursor) {
		LocalApkInfo info = new LocalApkInfo();
		info.appId = cursor.getLong(cursor
				.getColumnIndex(APP_ID));
		info.packageName = cursor.getString(cursor
				.getColumnIndex(INDEXED_PACKAGE_NAME));
		info.appLabel = cursor.getString(cursor
				.getColumnIndex(APP_NAME));
		info.versionCode = cursor.getInt(cursor
				.getColumnIndex(VER_CODE));
		info.versionName = cursor.getString(cursor
				.getColumnIndex(VER_NAME));
		info.appSize = cursor.getLong(cursor
				.getColumnIndex(APP_SIZE));
		info.installTime = cursor.getLong(cursor
				.getColumnIndex(INSTALL_TIME));
		info.filePath = cursor.getString(cursor
				.getColumnIndex(FILE_PATH));
		info.sortKey = cursor.getString(cursor
				.getColumnIndex(INDEX_SORTKEY));
		info.iconRes = cursor.getInt(cursor
				.getColumnIndex(ICONRES));
        info.launchCount = cursor.getInt(cursor
                .getColumnIndex(LAUNCH_COUNT));
		info.typeFlags = cursor.getInt(cursor
				.getColumnIndex(FLAGS));
		info.signature = cursor.getString(cursor.getColumnIndex(SIGNATURE));
		info.manifestMd5 = cursor.getString(cursor.getColumnIndex(MANIFEST_MD5));
		info.lastLaunchTime = cursor.getLong(cursor.getColumnIndex(LAST_LAUNCH_TIME));
		info.dataUsage = cursor.getLong(cursor.getColumnIndex(DATA_USAGE));
		info.batteryUsage = cursor.getLong(cursor.getColumnIndex(BATTERY_USAGE));
		// The stored int is cast back to a byte for the type field.
		info.type = (byte) cursor.getInt(cursor.getColumnIndex(APK_LOCATION));
		info.uid = cursor.getInt(cursor.getColumnIndex(UID));
        info.grayVersionCode = cursor.getInt(cursor.getColumnIndex(GRAY_VERSIONCODE));
		
		return info;
	}
    
    public int deleteInfo(LocalApkInfo info) {
        SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
        // Deletes the package from every batch, not only from one installed value.
        return db.delete(APP_TABLE_NAME, INDEXED_PACKAGE_NAME + "=?", new String[] { info.packageName});
    }




    public static class Column {
    }
}
