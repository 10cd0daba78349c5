/*
 * Persists MAPackageInfo records in the autorun_appinfo table of the AccelerateDbHelper database,
 * one row per app, with each component list stored as a blob of Java-serialized MAComponentInfo
 * objects written back to back. The same serialization loop appears in insertAppInfo,
 * updateAppInfo and bindStatement, and readAppInfo reverses it by reading objects until the stream
 * ends. Every database call goes through getDbHelper, so the context constructor must be used
 * before any read or write. saveAppInfos replaces the whole table in one transaction, while the
 * other writers touch rows keyed by packagename.
 */
package com.tordabex.accelerate.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tordabex.accelerate.models.MAComponentInfo;
import com.tordabex.accelerate.models.MAPackageInfo;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.db.table.IBaseTable;
import com.tencent.assistant.utils.XLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutorunAppTable implements IBaseTable {

	private Context context;

	public AutorunAppTable() {
		super();
	}

	public AutorunAppTable(Context context) {
		super();
		this.context = context;
	}

	@Override
	public String getTableName() {
		return "autorun_appinfo";
	}

	@Override
	public int getVersion() {
		return 1;
	}

	/**
	 * The schema version stays at 1, so both version hooks do nothing and getUpgradeStatements
	 * supplies no statements.
	 */
	@Override
	public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

	}

	@Override
	public String getCreateSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE if not exists ");
		sb.append(getTableName());
		// _id is only a row key; updates and deletes match on packagename, which has no unique
		// constraint, so one name can match several rows.
		sb.append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sb.append("packagename TEXT,");
		sb.append("appname TEXT,");
		sb.append("versioncode INTEGER,");
		sb.append("startuptype INTEGER,");
		sb.append("enabled INTEGER,");
		sb.append("suggesttype INTEGER,");
		sb.append("suggestwords TEXT,");
		sb.append("componentinfos BLOB");
		sb.append(");");
		return sb.toString();
	}

	/**
	 * Replaces all rows: the delete and every insert share one transaction, so an exception on any
	 * row leaves the old contents in place. It returns 0 whether or not the batch committed.
	 */
	public synchronized int saveAppInfos(List<MAPackageInfo> infos) {
		SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
		SQLiteStatement stat = null;
		try {
			db.beginTransaction();
			
			db.delete(getTableName(), null, null);
			
			String sql = "INSERT INTO "
				+ getTableName() + " (packagename,appname,versioncode,startuptype,enabled,suggesttype,suggestwords,componentinfos)"
				+ "values(?, ?, ?, ?, ?, ?, ?, ?)";

			// One compiled statement is reused for every row, and bindStatement rebinds it before
			// each executeInsert.
			stat = db.compileStatement(sql);
			for (MAPackageInfo info : infos) {
				bindStatement(stat, info);
				stat.executeInsert();
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			XLog.debug("jdoe", "save pkginfos exception.");
			e.printStackTrace();
		} finally {
			if (stat != null) {
				stat.close();
			}
			// endTransaction commits only if setTransactionSuccessful was reached; otherwise the
			// delete and inserts are rolled back together.
			db.endTransaction();
		}
		return 0;
	}

	/**
	 * If serialization fails, the row is still inserted, only without componentinfos. insert
	 * returns the new row id, or -1 on failure, hence the positive check.
	 */
	public synchronized boolean insertAppInfo(MAPackageInfo appInfo) {
		ContentValues cv = new ContentValues();
		cv.put("packagename", appInfo.packageName);
		cv.put("appname", appInfo.appName);
		cv.put("versioncode", appInfo.versionCode);
		cv.put("startuptype", appInfo.startupType);
		cv.put("enabled", appInfo.enabled ? 1 : 0);
		cv.put("suggesttype", appInfo.suggestType);
		cv.put("suggestwords", appInfo.suggestWords);
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream ops = new ObjectOutputStream(bos);
			Iterator<MAComponentInfo> it = appInfo.componentInfos.iterator();
			while(it.hasNext()){
				MAComponentInfo info = it.next();
				ops.writeObject(info);
			}
			// An empty componentInfos still yields a stream header, which readAppInfo reads back
			// as an empty list.
			cv.put("componentinfos", bos.toByteArray());
			ops.close();
			bos.close();
		} catch (Exception e) {
			XLog.debug("jdoe", "AutorunAppTable >> update(). wirte component info to db error.");
			e.printStackTrace();
		}
		SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
		return db.insert(getTableName(), null, cv) > 0;
	}
	
	/**
	 * Rewrites every column of all rows whose packagename matches, packagename included, and
	 * returns true if at least one row changed. Unlike saveAppInfos and insertAppInfo, it is not
	 * synchronized.
	 */
	public boolean updateAppInfo(MAPackageInfo appInfo) {
        ContentValues cv = new ContentValues();
        cv.put("packagename", appInfo.packageName);
        cv.put("appname", appInfo.appName);
        cv.put("versioncode", appInfo.versionCode);
        cv.put("startuptype", appInfo.startupType);
        cv.put("enabled", appInfo.enabled ? 1 : 0);
        cv.put("suggesttype", appInfo.suggestType);
        cv.put("suggestwords", appInfo.suggestWords);
        try {
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			ObjectOutputStream ops=new ObjectOutputStream(bos);
			Iterator<MAComponentInfo> it = appInfo.componentInfos.iterator();
			while(it.hasNext()){
				MAComponentInfo info = it.next();
				ops.writeObject(info);
			}	
			cv.put("componentinfos", bos.toByteArray());
			ops.close();
			bos.close();
		} catch (Exception e) {
			XLog.debug("jdoe", "AutorunAppTable >> update(). wirte component info to db error.");
			e.printStackTrace();
		}
        SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
        int ret = db.update(getTableName(), cv, "packagename=?", new String[]{appInfo.packageName});
        return ret > 0;
    }

	/**
	 * Returns the number of rows removed, or 0 when no row has that name.
	 */
	public int deleteByPackageName(String packageName) {
		SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
		return db.delete(getTableName(), "packagename=?", new String[] { packageName });
	}

	/**
	 * There is no versioncode constant here; readAppInfo looks that column up by its literal name.
	 */
	static class Column {
		public static final String PACKAGENAME = "packagename";
		public static final String APPNAME = "appname";
		public static final String STARTUPTYPE = "startuptype";
		public static final String ENABLED = "enabled";
		public static final String SUGGESTTYPE = "suggesttype";
		public static final String SUGGESTWORDS = "suggestwords";
		public static final String COMPONENTINFOS = "componentinfos";
	}

	/**
	 * Parameter positions 1 to 8 must follow the column order in the INSERT built by saveAppInfos.
	 */
	protected void bindStatement(SQLiteStatement stat, MAPackageInfo info) {
		stat.bindString(1, info.packageName);
		stat.bindString(2, info.appName);
		stat.bindLong(3, info.versionCode);
		stat.bindLong(4, info.startupType);
		stat.bindLong(5, info.enabled ? 1 : 0);
		stat.bindLong(6, info.suggestType);
		stat.bindString(7, info.suggestWords);
		try {
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			ObjectOutputStream ops=new ObjectOutputStream(bos);
			Iterator<MAComponentInfo> it = info.componentInfos.iterator();
			while(it.hasNext()){
				MAComponentInfo auinfo=it.next();
				ops.writeObject(auinfo);
			}				
			stat.bindBlob(8, bos.toByteArray());			
			ops.close();
			bos.close();
		} catch (Exception e) {
			XLog.debug("jdoe", "wirte component info to db error.");
			e.printStackTrace();
		}
	}

	/**
	 * Returns a raw list of MAPackageInfo in query order. If reading fails partway, the rows read
	 * so far are returned, and the cursor is closed in either case.
	 */
	public ArrayList getAllAppInfos() {
		ArrayList result = new ArrayList();
		SQLiteDatabaseWrapper db = getDbHelper().getReadableDatabaseWrapper();
		Cursor cursor = null;
		try {
			cursor = db.query(getTableName(), null, null, null, null, null,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					MAPackageInfo info = readAppInfo(cursor);
					result.add(info);
				} while (cursor.moveToNext());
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

	@SuppressWarnings("unchecked")
	private MAPackageInfo readAppInfo(Cursor cursor) {
		MAPackageInfo info = new MAPackageInfo();
		info.packageName = cursor.getString(cursor
				.getColumnIndex(Column.PACKAGENAME));
		info.appName = cursor.getString(cursor.getColumnIndex(Column.APPNAME));
        info.versionCode = cursor.getInt(cursor.getColumnIndex("versioncode"));
		info.startupType = cursor.getInt(cursor
				.getColumnIndex(Column.STARTUPTYPE));
        // Any stored value other than 1 reads as disabled.
        info.enabled = cursor.getInt(cursor.getColumnIndex(Column.ENABLED)) == 1;
		info.suggestType = cursor.getInt(cursor
				.getColumnIndex(Column.SUGGESTTYPE));
		info.suggestWords = cursor.getString(cursor
				.getColumnIndex(Column.SUGGESTWORDS));
		
		try {
				// A null blob makes the ByteArrayInputStream constructor throw. The outer handler
				// catches it, so componentInfos stays the empty list made by the MAPackageInfo
				// constructor.
				byte[] component_buff = cursor.getBlob(cursor
						.getColumnIndex(Column.COMPONENTINFOS));
				ArrayList list = new ArrayList();
				MAComponentInfo componentInfo = null;
				ByteArrayInputStream bais=new ByteArrayInputStream(component_buff);					
				ObjectInputStream ois=new ObjectInputStream(bais);
				// Objects were written back to back with no count, so reading stops at
				// EOFException. A null object or any other error also stops the loop, keeping what
				// was read before it.
				while (true) {
					try {
						componentInfo = (MAComponentInfo) ois.readObject();
						if (componentInfo != null) {
							list.add(componentInfo);
						} else {
							break;
						}
					} catch (EOFException e) {
						break;
					} catch(Exception e){
						XLog.debug("jdoe", "AuntorunAppTable throw a exception while reading componentinfos.");
						e.printStackTrace();
						break;
					}
				}
				// Only a non-empty result replaces the list, so a blob that yields nothing leaves
				// componentInfos as it was created.
				if(!list.isEmpty()){
					info.componentInfos.clear();
					info.componentInfos.addAll(list);
				}
				bais.close();
				ois.close();
		 } catch (Exception e) {
				XLog.debug("jdoe", "read components from db exception.");
				e.printStackTrace();
		 }		 
		return info;
	}

	@Override
	public String[] getUpgradeStatements(int oldVersion, int newVersion) {
		return null;
	}

	/**
	 * Data methods need a non-null helper here, and only the context constructor provides one.
	 */
	public SqliteHelper getDbHelper() {
		if (context != null) {
			return AccelerateDbHelper.get(context);
		} else {
			return null;
		}
	}

}
