/*
 * Stores desktop shortcut entries (name, package, icon, channel, deletable flag and action URL) in
 * a SQLite table and turns rows back into DesktopShortCut objects. saveShortCut writes one row per
 * call through a writable database from getHelper, and getShortCuts reads every row back in the
 * order the query yields. The nested Column class holds the column names used by both the write
 * and the read, and TABLE_ID names the table. The upgrade hook returns the create statement when
 * the database moves to version 7.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.protocol.jce.ActionUrl;
import com.tencent.assistant.protocol.jce.DesktopShortCut;

import java.util.ArrayList;

/**
 * 快捷方式
 *
 */
public class ShortCutTable implements IBaseTable {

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
		return "CREATE TABLE if not exists " + TABLE_ID + "(" + 
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"name TEXT,"+
			    "pkgName TEXT,"+
				"iconUrl TEXT,"+
			    "channelId TEXT,"+
				"canDelete INTEGER,"+
			    "actionUrl TEXT"+ ");";
	
	}
	
	/**
	 * 表更新时的语句
	 * @param oldVersion
	 * @param newVersion
	 * @return
	 */
	@Override
	public String[] getUpgradeStatements(int oldVersion, int newVersion) {
		// When the upgrade targets version 7 the create statement is returned; because it uses "if
		// not exists", running it on a database that already has the table changes nothing. Every
		// other target version gets null.
		if (newVersion == 7) {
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
	
	
	
	 public long saveShortCut(DesktopShortCut desktopShortCut) {
	        SQLiteDatabase db = getHelper().getWritableDatabase();
	        ContentValues cv = new ContentValues();
	        
	        // Name and canDelete are always written; the text fields are put only when non-empty,
	        // and a column left out of the values gets NULL since the schema sets no defaults.
	        cv.put(Column.name, desktopShortCut.getName());
	        if(!TextUtils.isEmpty(desktopShortCut.getPkgName()))
	        	cv.put(Column.pkgName, desktopShortCut.getPkgName());
	        if(!TextUtils.isEmpty(desktopShortCut.getIconUrl()))
        	cv.put(Column.iconUrl, desktopShortCut.getIconUrl());
	        if(!TextUtils.isEmpty(desktopShortCut.getChannelId()))
	        	cv.put(Column.channelId, desktopShortCut.getChannelId());
	        cv.put(Column.canDelete, desktopShortCut.getCanDelete());
	        if(!TextUtils.isEmpty(desktopShortCut.getActionUrl().getUrl()))
	        	cv.put(Column.actionUrl, desktopShortCut.getActionUrl().getUrl());
	        // Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
	        return db.insert( TABLE_ID, null, cv);
	    }

	    
	    /**
	     * Synchronized on this table object, so calls on the same instance do not overlap. Returns
	     * null rather than an empty list when the table has no rows or the query fails before the
	     * first row is reached.
	     */
	    public synchronized ArrayList getShortCuts() {
	    	Cursor cursor = null;
			SQLiteDatabase db = getHelper().getReadableDatabase();
			ArrayList result = null;
			try{
				cursor = db.query( TABLE_ID, null, null, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					result = new ArrayList();
					do {
						DesktopShortCut desktopShortCut = new DesktopShortCut();
						desktopShortCut.name = cursor.getString(cursor.getColumnIndex(Column.name));
						desktopShortCut.pkgName = cursor.getString(cursor.getColumnIndex(Column.pkgName));
						if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(Column.iconUrl)))){
							desktopShortCut.actionUrl = new ActionUrl();
							desktopShortCut.actionUrl.url = cursor.getString(cursor.getColumnIndex(Column.iconUrl));
						}
						desktopShortCut.channelId =cursor.getString(cursor.getColumnIndex(Column.channelId));
						desktopShortCut.iconUrl =cursor.getString(cursor.getColumnIndex(Column.iconUrl));
						desktopShortCut.canDelete =(byte) cursor.getInt(cursor.getColumnIndex(Column.canDelete));
						// A fresh ActionUrl is built for every row from the actionUrl column,
						// replacing any one set above.
						desktopShortCut.actionUrl = new ActionUrl();
						desktopShortCut.actionUrl.url = cursor.getString(cursor.getColumnIndex(Column.actionUrl));
						result.add(desktopShortCut);


					} while (cursor.moveToNext());
				} 
			}catch(Exception e){
				
			}finally{
				// Exceptions are swallowed above, so a failure in the middle of the scan returns
				// the shortcuts collected so far; the cursor is still closed here.
				if (cursor != null) {
					cursor.close();
				}
			}
			return result;
	    }
	
	/**
	 * 表的字段
	 *
	 */
	public final static class Column {
		/** 快捷方式名 */
		public final static String name = "name";
		/** 快捷方式pkg名 */
		public final static String pkgName = "pkgName";
		/** 快捷方式iconUrl */
		public final static String iconUrl = "iconUrl";
		/** 快捷方式channelId */
		public final static String channelId = "channelId";
		/** 快捷方式canDelete */
		public final static String canDelete = "canDelete";
		/** 快捷方式actionUrl */
		public final static String actionUrl = "actionUrl";
	}
	
	// ------------------------------------------------------
	// 表名
	// ------------------------------------------------------
	public final static String TABLE_ID = "short_cut_table";
}
