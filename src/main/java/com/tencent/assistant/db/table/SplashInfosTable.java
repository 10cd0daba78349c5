/*
 * Persists splash screen entries (SplashInfo) in a SQLite table and reads them back. insertInfos
 * and updateInfo write through a writable database wrapper from getHelper, while getInfos and
 * getInfoByImageUrl query a readable one and convert rows with readInfo; clearInfos empties the
 * table. Updates match rows by splash_id, not by the autoincrement row_id, and the nested Column
 * class supplies the column names for every read and write. The upgrade hook returns the create
 * statement when the database reaches version 4.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.model.SplashInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 启动画面表
 *
 */
public class SplashInfosTable implements IBaseTable {

	/**
	 * 版本更新
	 * 表版本(同数据库版本)
	 * @return
	 */
	@Override
	public int getVersion() {
		return 1;
	}
	
	/**
	 * 表名(表ID)
	 * @return
	 */
	@Override
	public String getTableName() {
		return TABLE_ID;
	}
	
	/**
	 * 表创建时的语句
	 * @return
	 */
	@Override
	public String getCreateSql() {
		// The primary key is row_id and splash_id has no unique constraint, so inserting the same
		// splash id twice gives two rows, and updateInfo changes both.
		return "CREATE TABLE if not exists " + TABLE_ID + " (" + 
				"row_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"splash_id INTEGER," +
				
				"title TEXT," + 
				"desc TEXT," + 
				
				"beginTime INTEGER," + 
				"endTime INTEGER," + 
			    
				"runTime INTEGER," + 
				
				"runTimes INTEGER," + 
				
				"hasRunTimes INTEGER," + 
				
				"imageUrl TEXT," + 
				"imageDataDesc TEXT," + 
				
				"status INTEGER);";
	}
	
	/**
	 * 表更新时的语句
	 * @param oldVersion
	 * @param newVersion
	 * @return
	 */
	@Override
	public String[] getUpgradeStatements(int oldVersion, int newVersion) {
		// Only an upgrade to version 4 returns the create statement, which does nothing if the
		// table already exists; any other target returns null.
		if (newVersion == 4) {
			return new String[]{getCreateSql()};
		}
		return null;
	}
	
	/**
	 * 表升级时，数据库升级工作
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

	}
	
	/**
	 * 表降级时，数据库降级工作
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

	}
	
	/**
	 * 获得表helper
	 * @return
	 */
	public SqliteHelper getHelper() {
		return AstDbHelper.get(AstApp.getInstance());
	}
	
	
	// -------------------------------------------------------
	// 通用
	// -------------------------------------------------------
	
	private SplashInfo readInfo(Cursor cursor) {
		// Reads the row at the cursor's current position; row_id is not read, so a SplashInfo
		// links back to its row only through splash_id. Some columns map to setters of other
		// names: beginTime to setStartTime and runTime to setDuration.
		SplashInfo item = new SplashInfo();
		item.setSplashId(cursor.getInt(cursor.getColumnIndex(Column.splash_id)));
		item.setTitle(cursor.getString(cursor.getColumnIndex(Column.title)));
		item.setDesc(cursor.getString(cursor.getColumnIndex(Column.desc)));
		item.setStartTime(cursor.getLong(cursor.getColumnIndex(Column.beginTime)));
		item.setEndTime(cursor.getLong(cursor.getColumnIndex(Column.endTime)));
		item.setDuration(cursor.getInt(cursor.getColumnIndex(Column.runTime)));
		item.setRunTimes(cursor.getInt(cursor.getColumnIndex(Column.runTimes)));
		item.setHasRunTimes(cursor.getInt(cursor.getColumnIndex(Column.hasRunTimes)));
		item.setImageUrl(cursor.getString(cursor.getColumnIndex(Column.imageUrl)));
		item.setImageDataDesc(cursor.getString(cursor.getColumnIndex(Column.imageDataDesc)));
		item.setStatus(cursor.getInt(cursor.getColumnIndex(Column.status)));
		return item;
	}
	
	/**
	 * Inserts one row per list element and counts loop iterations, not insert results, so the
	 * returned count equals the list size; an empty list inserts nothing and returns 0. Every
	 * element must be a SplashInfo or the cast throws. Synchronized with updateInfo on this
	 * instance.
	 */
	public synchronized int insertInfos(List infos) {
		int count = 0;
		SQLiteDatabaseWrapper db = getHelper().getWritableDatabaseWrapper();
		for (Iterator iter = infos.iterator(); iter.hasNext();) {
			SplashInfo item = (SplashInfo) iter.next();
			ContentValues cv = new ContentValues();
			cv.put(Column.splash_id, item.getSplashId());
			cv.put(Column.title, item.getTitle());
			cv.put(Column.desc, item.getDesc());
			cv.put(Column.beginTime, item.getStartTime());
			cv.put(Column.endTime, item.getEndTime());
			cv.put(Column.imageUrl, item.getImageUrl());
			cv.put(Column.imageDataDesc, item.getImageDataDesc());
			cv.put(Column.runTime, item.getDuration());
			cv.put(Column.runTimes, item.getRunTimes());
			cv.put(Column.hasRunTimes, item.getHasRunTimes());
			cv.put(Column.status, item.getStatus());
			db.insert(TABLE_ID, null, cv);
			count++;
		}
		return count;
	}
	
	/**
	 * Writes every field except splash_id to all rows whose splash_id equals the item's and
	 * returns true when at least one row changed; an id with no row returns false and inserts
	 * nothing.
	 */
	public synchronized boolean updateInfo(SplashInfo item) {
		ContentValues cv = new ContentValues();
		cv.put(Column.title, item.getTitle());
		cv.put(Column.desc, item.getDesc());
		cv.put(Column.beginTime, item.getStartTime());
		cv.put(Column.endTime, item.getEndTime());
		cv.put(Column.imageUrl, item.getImageUrl());
		cv.put(Column.imageDataDesc, item.getImageDataDesc());
		cv.put(Column.runTime, item.getDuration());
		cv.put(Column.runTimes, item.getRunTimes());
		cv.put(Column.hasRunTimes, item.getHasRunTimes());
		cv.put(Column.status, item.getStatus());
		SQLiteDatabaseWrapper db = getHelper().getWritableDatabaseWrapper();
		int count = db.update(TABLE_ID, cv, Column.splash_id + "=?", new String[] {
				String.valueOf(item.getSplashId())
		});
		return count > 0 ? true : false;
	}
	
	/**
	 * With doFilter set, only rows whose status is 1 are returned; otherwise all rows. Both
	 * queries sort by beginTime descending, then endTime and splash_id descending as tie breakers,
	 * so two entries with the same beginTime come back with the later endTime first.
	 */
	public List getInfos(boolean doFilter) {
		List list = new ArrayList();
		Cursor cursor = null;
		SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
		try {
			if (doFilter) {
				cursor = db.query(TABLE_ID, 
						null, 
						Column.status + " = ?", 
						new String[]{Integer.toString(1)}, 
						null, null, 
						Column.beginTime + " desc," + Column.endTime + " desc," + Column.splash_id + " desc");
			} else {
				cursor = db.query(TABLE_ID, 
						null, 
						null, 
						null, 
						null, null, 
						Column.beginTime + " desc," + Column.endTime + " desc," + Column.splash_id + " desc");	
			}
        	if (cursor != null && cursor.moveToFirst()) {
                do {
                	SplashInfo item = this.readInfo(cursor);
	            	list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        	// A failed query or read is printed and the list keeps whatever rows were read before
        	// it, possibly none; this method never returns null.
        	e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
	}
	
	/**
	 * Returns the first matching row in the order the query yields, or null when no row has this
	 * image URL or the query fails.
	 */
	public SplashInfo getInfoByImageUrl(String imagUrl) {
		SplashInfo item = null;
		Cursor cursor = null;
		SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
		try {
			cursor = db.query(TABLE_ID, 
					null, 
					Column.imageUrl + " = ?", 
					new String[]{imagUrl}, 
					null, null, 
					null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					item = this.readInfo(cursor);
				}
			}
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;	
	}
	
	/**
	 * Deletes every row, since no where clause is given, and returns the number of rows removed.
	 */
	public int clearInfos() {
		SQLiteDatabaseWrapper db = getHelper().getWritableDatabaseWrapper();
		return db.delete(TABLE_ID, null, null);
	}
	
	// ------------------------------------------------------
	// 表名
	// ------------------------------------------------------
	public final static String TABLE_ID = "splash_infos";
	
	/**
	 * 表的字段
	 *
	 */
	public static class Column {
		/**启动画面ID*/
		public final static String splash_id = "splash_id";
		/**标题*/
		public final static String title = "title";
		/**描述*/
		public final static String desc = "desc";
		/**广告启动时间*/
		public final static String beginTime = "beginTime";
		/**广告结束时间*/
		public final static String endTime = "endTime";
		/**运行时间*/
		public final static String runTime = "runTime";
		/**播放次数*/
		public final static String runTimes = "runTimes";
		/**已播放次数*/
		public final static String hasRunTimes = "hasRunTimes";
		/**图片url*/
		public final static String imageUrl = "imageUrl";
		/**图片数据描述*/
		public final static String imageDataDesc = "imageDataDesc";
		/**状态*/
		public final static String status = "status";
	}
	
}
