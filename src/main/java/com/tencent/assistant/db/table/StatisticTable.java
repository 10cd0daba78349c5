/*
 * Stores statistic records as typed binary blobs in one SQLite table and returns them in insertion
 * order, so a batch can be deleted by id once it has been handled. Writes use the writable
 * database of the helper returned by getDbHelper, and reads use its readable one. Every data
 * method is synchronized on the instance. A caller saves with saveData or saveDataList, reads a
 * batch with loadData, then removes that batch with deleteByIds using the ids carried by the
 * returned items.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qq.AppService.AstApp;
import com.qq.st.STItem;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.db.helper.StatDbHelper;

import java.util.ArrayList;
import java.util.List;

public class StatisticTable implements IBaseTable {
    
    /**
     * Created on first use by getInstance, which is synchronized on the class.
     */
    private static volatile StatisticTable instance = null;    
    private static final String T_SSTISTIC_DATA = "statistic_data";

	public StatisticTable() {
		
	}
	
	public StatisticTable(Context context) {

	}

    public static synchronized StatisticTable getInstance() {
        if (instance == null) {
            instance = new StatisticTable(AstApp.getInstanceBlocking());
        }
        return instance;
    }
	
    /**
     * Only a positive row id from insert counts as success; a result of 0 or less returns false.
     */
    public synchronized boolean saveData(int type, byte[] data) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("data", data);
		SQLiteDatabaseWrapper db = this.getDbHelper().getWritableDatabaseWrapper();
		long nRet = db.insert(T_SSTISTIC_DATA, null, values);
		
		if (nRet > 0 ) {
		    return true;
		}
		else {
		    return false;
		}
    }
    
    /**
     * Every row gets the same type. setTransactionSuccessful is reached only after every element
     * is inserted, so if an insert throws, the transaction is still unmarked when endTransaction
     * runs and false is returned. An empty list inserts nothing and returns true; a null list
     * throws inside the try and returns false.
     */
    public synchronized boolean saveDataList(int type, List<byte[]> dataList) {
		SQLiteDatabaseWrapper db = this.getDbHelper().getWritableDatabaseWrapper();
		db.beginTransaction();
		try {
		    SQLiteStatement stmt = db.compileStatement("INSERT INTO statistic_data (type, data) values (?, ?)");
		    try {
		    for(byte[] data : dataList){
	            // Rebinding replaces the previous row's values, which lets one compiled statement
	            // serve every element.
	            stmt.bindLong(1, type);
	            stmt.bindBlob(2, data);
	            stmt.executeInsert();
		    }
		    } finally {
		        stmt.close();
		    }
            db.setTransactionSuccessful();
		}catch(Exception e){
		    e.printStackTrace();
		    return false;
		}
        finally {
            db.endTransaction();
        }
		return true;
    }
    
    /**
     * A count of 0 or less means no limit; count 50 gives the limit "0,50", which is the first 50
     * rows by ascending _id. Each blob is decoded as UTF-8 text for STItem. Any exception,
     * including one from decoding, returns null rather than a partial list, so callers must handle
     * null.
     */
    public synchronized List<STItem> loadData(int count) {
		
		Cursor cursor = null;		
		List<STItem> resultList = new ArrayList<STItem>();
		
		String strLimit = null;
        if (count > 0) {
            strLimit = "0," + count;
        }

		SQLiteDatabaseWrapper db = this.getDbHelper().getReadableDatabaseWrapper();
		
		try {
			cursor = db.queryWithLimit(T_SSTISTIC_DATA, 
		            new String[] {
						"_id",
						"type",
						"data"
					}, 
		            null,
					null,
					null,
					null,
					"_id asc", 
					strLimit);
			if ((cursor != null)
			        && (cursor.moveToFirst())) {
				do {
					long id = cursor.getLong(0);
					int type = cursor.getInt(1);
					byte[] data = cursor.getBlob(2);
					STItem stItem = new STItem(id, type, (new String(data, "UTF-8")));
					resultList.add(stItem);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		    return null;
		} finally {
		    if (cursor != null) 
		        cursor.close();
		}

		return resultList;
    }
    
    /**
     * Returns false without touching the database for a null or empty list; otherwise it returns
     * true whether or not any rows matched. Ids [3, 7] become "(3,7,", and the trailing comma is
     * then dropped before ")" is added.
     */
    public synchronized boolean deleteByIds(List<Long> ids) {
        boolean bRet = false;
        if (ids != null
                && ids.size() != 0) {
            StringBuffer sb = new StringBuffer("(");
            for (Long id : ids) {
                sb.append(id);
                sb.append(",");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length()-1);
            }
            sb.append(")");
            
    		SQLiteDatabaseWrapper db = this.getDbHelper().getWritableDatabaseWrapper();
            db.delete(T_SSTISTIC_DATA, "_id in " + sb.toString(), (String[]) null);
    		
    		bRet = true;
        }
        return bRet;
    } 
    
	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public String getTableName() {
		return T_SSTISTIC_DATA;
	}

	@Override
	public String getCreateSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE if not exists ");
		builder.append(T_SSTISTIC_DATA);
		builder.append(" (");
		builder.append("_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,");
		builder.append("type" + " INTEGER,");
		builder.append("data" + " BLOB");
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

	/**
	 * Looked up on every call; the table keeps no database reference of its own.
	 */
	public SqliteHelper getDbHelper() {
		return StatDbHelper.get(AstApp.getInstanceBlocking());
	}

    public static class DataWrapper {

    }
}
