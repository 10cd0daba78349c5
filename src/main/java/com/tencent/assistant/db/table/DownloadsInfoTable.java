/*
 * Maps DownloadInfo objects to and from rows of the downloadsinfo SQLite table, and supplies that
 * table's create SQL, version steps and data migrations through IBaseTable. Reads join each
 * downloadsinfo row with tbl_download on downloadTicket = id, and fromCursor turns one joined row
 * into a DownloadInfo. Writes go through fillValues, which fills only downloadsinfo columns; save
 * first updates by ticket and inserts only when no row matched. Queries, updates and deletes all
 * key on the downloadTicket column, which holds info.appName. The instance keeps no connection
 * state: every call fetches the database through getDbHelper.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.DownloadDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.download2.DownloadTask;

import java.io.File;
import java.util.ArrayList;

public class DownloadsInfoTable implements IBaseTable {
	/**
	 * Table name shared by getTableName and the TABLE-based SQL in onDowngrade; the other SQL
	 * strings spell the same name inline, so a rename must touch both.
	 */
	private static final String TABLE = "downloadsinfo";
	/**
	 * Holds "apkId"; onUpgrade reads it as a string to become the new download ticket.
	 */
	private static final String COLUMN_API_ID = "apkId";
	private static final String COLUMN_DOWNLOADING_PATH = "downloadingPath";
	private static final String COLUMN_FAKE_PERCENT = "fakePercent";
	private static final String COLUMN_FILE_PATH = "filePath";
	private static final String COLUMN_SDK_ID = "sdkId";
	private static final String COLUMN_CATEGORY_ID = "categoryId";
	private static final String COLUMN_ST_VIA = "stVia";
	private static final String COLUMN_ST_UIN = "stUin";
	private static final String COLUMN_ST_BEACONSN = "stBeaconSN";
	/**
	 * Despite the constant name, this maps to the stSourceBeaconSN column, which backs
	 * statInfo.sourceBeaconSN.
	 */
	private static final String COLUMN_ST_BEACONSN_NUM = "stSourceBeaconSN";
	private static final String COLUMN_MIN_QLAUNCHERVERSIONCODE = "minQLauncherVersionCode";
	private static final String COLUMN_MAX_QLAUNCHERVERSIONCODE = "maxQLauncherVersionCode";
	private static final String COLUMN_THEMEVERSIONCODE = "themeVersionCode";
	private static final String COLUMN_FIRSTLEV = "first_lev";
	private static final String COLUMN_SECONDLEV = "second_lev";	
	private static final String COLUMN_THIRDLEV = "third_lev";
	private static final String COLUMN_FOURTHLEV = "fourth_lev";	
	
	/**
	 * Column names path1 through path4 and curPath exist only from schema step 9 and 10 onward,
	 * see getUpgradeStatements.
	 */
	private static final String COLUMN_PATH1 = "path1";
	private static final String COLUMN_PATH2 = "path2";
	private static final String COLUMN_PATH3 = "path3";
	private static final String COLUMN_PATH4 = "path4";
	private static final String COLUMN_CURPATH = "curPath";
	
	public DownloadsInfoTable()
	{
	}

	/**
	 * The Context argument is ignored; the database is always reached through getDbHelper instead.
	 */
	public DownloadsInfoTable(Context setContext) {
	}

	/**
	 * Expects the cursor positioned on a row of the downloadsinfo/tbl_download join, because it
	 * reads columns from both tables; any missing column makes getColumnIndexOrThrow throw, which
	 * the query methods catch.
	 */
	public DownloadInfo fromCursor(Cursor cursor) 
	{
		DownloadInfo info = new DownloadInfo();
		// Enum fields are stored as ordinals, so reordering DownloadState, DownloadType, UIType or
		// DownloadTask.PRIORITY changes the meaning of stored rows; an out-of-range ordinal throws
		// here.
		info.downloadState = (SimpleDownloadInfo.DownloadState.values()[cursor.getInt(cursor.getColumnIndexOrThrow("state"))]);
		// A stored DELETED state is never handed back: it is reported as INSTALLED, e.g. ordinal
		// of DELETED on disk yields INSTALLED in memory.
		if (info.downloadState == SimpleDownloadInfo.DownloadState.DELETED) {
			info.downloadState = SimpleDownloadInfo.DownloadState.INSTALLED;
		}
		info.downloadType = (SimpleDownloadInfo.DownloadType.values()[cursor.getInt(cursor.getColumnIndexOrThrow("fileType"))]);
		// The ticket column feeds appName, matching fillValues, which writes appName into both
		// downloadTicket and downloadUrl.
		info.appName = (cursor.getString(cursor.getColumnIndexOrThrow("downloadTicket")));
		info.installType = (cursor.getInt(cursor.getColumnIndexOrThrow("subType")));
		info.appId = (cursor.getLong(cursor.getColumnIndexOrThrow("appId")));
		info.apkId = cursor.getLong(cursor.getColumnIndexOrThrow("apkId"));
		info.packageName = (cursor.getString(cursor.getColumnIndexOrThrow("packageName")));
		info.appType = (cursor.getString(cursor.getColumnIndexOrThrow("name")));
		info.iconUrl = (cursor.getString(cursor.getColumnIndexOrThrow("iconUrl")));
		info.downloadTimes = (cursor.getLong(cursor.getColumnIndexOrThrow("downloadTimes")));
		info.rating = (cursor.getLong(cursor.getColumnIndexOrThrow("rating")));
		info.versionName = (cursor.getString(cursor.getColumnIndexOrThrow("versionName")));
		// versionCode is read as a long and narrowed to int, mirroring fillValues, which writes it
		// from an int.
		info.versionCode = ((int)cursor.getLong(cursor.getColumnIndexOrThrow("versionCode")));
		// URL lists are stored as one joined string and split back here; the split must stay the
		// inverse of TextUtil.joinList used in fillValues.
		info.apkUrlList = TextUtil.splitToList(cursor.getString(cursor.getColumnIndexOrThrow("apkUrl")));
		info.fileSize = (cursor.getLong(cursor.getColumnIndexOrThrow("fileSize")));
		info.fileMd5 = (cursor.getString(cursor.getColumnIndexOrThrow("fileMd5")));
		info.newFeature = (cursor.getString(cursor.getColumnIndexOrThrow("newFeature")));
		info.sourceUrl = (cursor.getString(cursor.getColumnIndexOrThrow("signatrue")));
		info.apkDate = (cursor.getLong(cursor.getColumnIndexOrThrow("apkDate")));
		info.sllApkUrlList = TextUtil.splitToList(cursor.getString(cursor.getColumnIndexOrThrow("sllApkUrl")));
		info.sllFileSize = (cursor.getLong(cursor.getColumnIndexOrThrow("sllFileSize")));
		info.sllFileMd5 = (cursor.getString(cursor.getColumnIndexOrThrow("sllFileMd5")));
		info.sllUpdate = (cursor.getInt(cursor.getColumnIndexOrThrow("sllUpdate")));
		info.mergePath = cursor.getString(cursor.getColumnIndexOrThrow("mergeFilePath"));
		info.flag = (cursor.getLong(cursor.getColumnIndexOrThrow("flag")));
		info.isUpdate = (cursor.getInt(cursor.getColumnIndexOrThrow("isUpdate")));
		
		info.createTime = (cursor.getLong(cursor.getColumnIndexOrThrow("createTime")));

		// A freshly built DownloadInfo may or may not come with a StatInfo, so one is created when
		// absent before the stat columns are copied in.
		if (info.statInfo == null) {
			info.statInfo = new StatInfo();
		}

		info.statInfo.sourceScene = ((int)cursor.getLong(cursor.getColumnIndexOrThrow("sourceSence")));
		info.statInfo.sourceVersion = (cursor.getLong(cursor.getColumnIndexOrThrow("sourceVersion")));
		info.statInfo.extraInfo = (cursor.getString(cursor.getColumnIndexOrThrow("st_extraInfo")));
		// statInfo.apkId is filled from the same apkId column as info.apkId, so both always agree
		// after a read.
		info.statInfo.apkId = (cursor.getLong(cursor.getColumnIndexOrThrow("apkId")));
		info.statInfo.searchId = (cursor.getLong(cursor.getColumnIndexOrThrow("searchId")));
		
		// Everything in the response object comes from the joined tbl_download columns, except
		// retryLimit, which comes from this table's fakePercent column.
		info.response = new DownloadInfo.DownloadResponse();
		info.response.downloadedSize = (cursor.getLong(cursor.getColumnIndexOrThrow("received_length")));
		info.response.totalSize = (cursor.getLong(cursor.getColumnIndexOrThrow("total_length")));
		info.response.errorMessage = (cursor.getString(cursor.getColumnIndexOrThrow("save_dir")));
		info.response.backupUrl = (cursor.getString(cursor.getColumnIndexOrThrow("save_name")));
		// The URL is rebuilt as save_dir + separator + save_name; with no matching tbl_download
		// row both strings are null and the text becomes "null" + separator + "null".
		info.response.setUrl(info.response.errorMessage + File.separator + info.response.backupUrl);
		info.response.priority = (DownloadTask.PRIORITY.values()[cursor.getInt(cursor.getColumnIndexOrThrow("priority"))]);
		info.response.errorCount = ((int)cursor.getLong(cursor.getColumnIndexOrThrow("status")));
		info.response.lastErrorTime = (cursor.getLong(cursor.getColumnIndexOrThrow("last_modify")));
		// fakePercent is the only response field that fillValues writes back, so retryLimit
		// round-trips while the other response fields come solely from tbl_download.
		info.response.retryLimit = (cursor.getInt(cursor.getColumnIndexOrThrow("fakePercent")));
        info.hostAppId = (cursor.getString(cursor.getColumnIndexOrThrow("hostAppId")));
        info.via = (cursor.getString(cursor.getColumnIndexOrThrow("via")));
        info.uin = (cursor.getString(cursor.getColumnIndexOrThrow("uin")));
        info.uinType = (cursor.getString(cursor.getColumnIndexOrThrow("uinType")));
        info.downloadEndTime = (cursor.getLong(cursor.getColumnIndexOrThrow("download_end_time")));
        info.versionSuffix = (cursor.getInt(cursor.getColumnIndexOrThrow("grayVersionCode")));
        info.channelId = (cursor.getString(cursor.getColumnIndexOrThrow("channelId")));
        info.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
        
        info.actionFlag = (byte) cursor.getInt(cursor.getColumnIndexOrThrow("actionFlag"));
        
        info.uiType = SimpleDownloadInfo.UIType.values()[cursor.getInt(cursor.getColumnIndexOrThrow("uiType"))];
        
		info.sdkId = (cursor.getString(cursor.getColumnIndexOrThrow("sdkId")));
		info.categoryId = (cursor.getLong(cursor.getColumnIndexOrThrow("categoryId")));
		info.downloadingPath = (cursor.getString(cursor.getColumnIndexOrThrow("downloadingPath")));
		info.statInfo.via=cursor.getString(cursor.getColumnIndexOrThrow("stVia"));
		info.statInfo.uin=cursor.getString(cursor.getColumnIndexOrThrow("stUin"));
		info.statInfo.beaconSN=cursor.getInt(cursor.getColumnIndexOrThrow("stBeaconSN"));
		info.statInfo.sourceBeaconSN=cursor.getInt(cursor.getColumnIndexOrThrow("stSourceBeaconSN"));
		
		// These three columns are looked up with getColumnIndex rather than getColumnIndexOrThrow;
		// they are created with DEFAULT 0 both in the create SQL and in the 7 to 8 step.
		info.minQLauncherVersionCode = cursor.getInt(cursor.getColumnIndex(COLUMN_MIN_QLAUNCHERVERSIONCODE));
		info.maxQLauncherVersionCode = cursor.getInt(cursor.getColumnIndex(COLUMN_MAX_QLAUNCHERVERSIONCODE));
		info.themeVersionCode = cursor.getInt(cursor.getColumnIndex(COLUMN_THEMEVERSIONCODE));
		
		// Level and path columns are added in schema steps 9 and 10; a table lacking them makes
		// this read throw.
		info.firstLevel=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FIRSTLEV));
		info.secondLevel=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SECONDLEV));
		info.path1 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH1));
		info.path2 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH2));
		info.path3 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH3));
		
		info.path4 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH4));
		info.curPath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CURPATH));
		info.thirdLevel=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_THIRDLEV));
		info.fourthLevel=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FOURTHLEV));
		return info;
	}

	/**
	 * Writes only downloadsinfo columns, never tbl_download ones, and does nothing when info is
	 * null, leaving values empty.
	 */
	public void fillValues(ContentValues values, DownloadInfo info)
	{
		if (info != null){
			values.put("fileType", Integer.valueOf(info.downloadType.ordinal()));
			// appName goes into downloadUrl, which is UNIQUE in the create SQL, as well as into
			// downloadTicket, so a second insert with the same appName is refused by the
			// constraint rather than adding a duplicate ticket.
			values.put("downloadUrl", info.appName);
			values.put("downloadTicket", info.appName);
			values.put("subType", Integer.valueOf(info.installType));
			values.put("appId", Long.valueOf(info.appId));
			// apkId is only written when positive, so an update with apkId 0 keeps the stored
			// apkId and an insert leaves the column unset.
			if (info.apkId > 0l)
				values.put("apkId", Long.valueOf(info.apkId));
			values.put("packageName", info.packageName);
			values.put("name", info.appType);
			values.put("iconUrl", info.iconUrl);
			values.put("downloadTimes", Long.valueOf(info.downloadTimes));
			// rating is a long on DownloadInfo but is put as a Double into an INTEGER column;
			// fromCursor reads it back with getLong.
			values.put("rating", Double.valueOf(info.rating));
			values.put("versionName", info.versionName);
			values.put("versionCode", Integer.valueOf(info.versionCode));
			values.put("apkUrl", TextUtil.joinList(info.apkUrlList));
			values.put("fileSize", Long.valueOf(info.fileSize));
			values.put("fileMd5", info.fileMd5);
			values.put("newFeature", info.newFeature);
			values.put("signatrue", info.sourceUrl);
			values.put("apkDate", Long.valueOf(info.apkDate));
			values.put("sllApkUrl", TextUtil.joinList(info.sllApkUrlList));
			values.put("sllFileSize", Long.valueOf(info.sllFileSize));
			values.put("sllFileMd5", info.sllFileMd5);
			values.put("sllUpdate", Integer.valueOf(info.sllUpdate));
			values.put("flag", Long.valueOf(info.flag));
			values.put("mergeFilePath", info.mergePath);
			values.put("state", Integer.valueOf(info.downloadState.ordinal()));
			values.put("isUpdate", Integer.valueOf(info.isUpdate));
			values.put("createTime", Long.valueOf(info.createTime));

			// With a null statInfo these stat columns are left out entirely, so an update keeps
			// their stored values instead of clearing them.
			if (info.statInfo != null) {
				values.put("sourceSence", Integer.valueOf(info.statInfo.sourceScene));
				values.put("sourceVersion", Long.valueOf(info.statInfo.sourceVersion));
				values.put("st_extraInfo", info.statInfo.extraInfo);
				values.put("searchId", Long.valueOf(info.statInfo.searchId));
			}

			// Only retryLimit is taken from the response; the remaining response data lives in
			// tbl_download.
			if (info.response != null) {
				values.put(COLUMN_FAKE_PERCENT,Integer.valueOf(info.response.retryLimit));
			}
            values.put("hostAppId", info.hostAppId);
            values.put("via", info.via);
            values.put("uin", info.uin);
            values.put("uinType", info.uinType);
            values.put("download_end_time", info.downloadEndTime);
            values.put("grayVersionCode", info.versionSuffix);
            values.put("channelId", info.channelId);
			values.put("filePath", info.getFilePath());
			
			// actionFlag is a byte and is read back through getInt narrowed to byte in fromCursor.
			values.put("actionFlag", info.actionFlag);
			// uiType is stored as an ordinal and must not be null here, as ordinal() is called on
			// it without a check.
			values.put("uiType", info.uiType.ordinal());
			values.put("sdkId", info.sdkId);
			values.put("categoryId", info.categoryId);
			values.put("downloadingPath", info.downloadingPath);
			// Second stat block, guarded like the first, so a null statInfo keeps the stored
			// stVia, stUin and beacon numbers on update.
			if (info.statInfo != null) {
				values.put("stVia", info.statInfo.via);
				values.put("stUin", info.statInfo.uin);
				values.put("stBeaconSN", Integer.valueOf(info.statInfo.beaconSN));
				values.put("stSourceBeaconSN", Integer.valueOf(info.statInfo.sourceBeaconSN));
			}
			values.put(COLUMN_MIN_QLAUNCHERVERSIONCODE, info.minQLauncherVersionCode);
			values.put(COLUMN_MAX_QLAUNCHERVERSIONCODE, info.maxQLauncherVersionCode);
			values.put(COLUMN_THEMEVERSIONCODE, info.themeVersionCode);

			values.put(COLUMN_FIRSTLEV, info.firstLevel);
			values.put(COLUMN_SECONDLEV, info.secondLevel);
			values.put(COLUMN_PATH1, info.path1);
			values.put(COLUMN_PATH2, info.path2);
			values.put(COLUMN_PATH3, info.path3);
			values.put(COLUMN_PATH4, info.path4);
			values.put(COLUMN_CURPATH, info.curPath);
			values.put(COLUMN_THIRDLEV, info.thirdLevel);
			values.put(COLUMN_FOURTHLEV, info.fourthLevel);
		}
	}

	/*
	 * 根据downloadTicket获取下载实体
	 */
	public DownloadInfo queryByTicket(String downloadTicket) {
		
		// Returns null for an empty or null ticket, when no row matches, or when reading fails;
		// callers cannot tell these cases apart.
		DownloadInfo info = null;
		String sql;
		Cursor cursor = null;
		
		if (!TextUtils.isEmpty(downloadTicket)) {
		
			SQLiteDatabaseWrapper db = getDbHelper().getReadableDatabaseWrapper();
			
			try {
				// Left outer join keeps the downloadsinfo row even when tbl_download has no row
				// with that id; the tbl_download columns are then null in the cursor.
				sql = "select * from downloadsinfo as a left outer join tbl_download as b on a.downloadTicket = b.id where a.downloadTicket = ? ";
				cursor = db.rawQuery(sql, new String[] { downloadTicket });
				
				if (cursor != null && cursor.moveToFirst()) {
					// Only the first matching row is used; downloadTicket carries no uniqueness
					// constraint of its own in the create SQL.
					info = this.fromCursor(cursor);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Cursor is closed on every path, including after a fromCursor failure.
				if (cursor != null) {
					cursor.close();
				}
			}
		
		}
		
		return info;
	}
	
	/**
	 * Returns every joined row, newest _id first, as a raw ArrayList of DownloadInfo; on an
	 * exception the rows read so far are still returned, so one bad row ends the list early.
	 */
	public ArrayList queryAll()
	{
		ArrayList<DownloadInfo> arrayList = new ArrayList<DownloadInfo>();
		String sql;
		Cursor cursor = null;
		SQLiteDatabaseWrapper db = getDbHelper().getReadableDatabaseWrapper();
		try {
			sql = "select * from downloadsinfo as a left outer join tbl_download as b on a.downloadTicket = b.id " 
					+ " order by _id desc";
			// No selection arguments, so null is passed instead of an empty array.
			cursor = db.rawQuery(sql, null);
			if ((cursor != null) && ( cursor.moveToFirst())){
				do {
					DownloadInfo info = fromCursor(cursor);
					if (info != null) {
						arrayList.add(info);
					}
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return arrayList;
	}


	/**
	 * Upserts by ticket: update first, then insert only when the update reports no row changed or
	 * failed. Synchronized on this instance so two saves of the same new ticket cannot both see
	 * zero updated rows and both insert.
	 */
	public synchronized void save(DownloadInfo info) 
	{
		if (info != null){
			try{
				SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
				// updateInfo returns a row count, 0 for no match, -1 for null info or -2 on an
				// exception; any value up to 0 falls through to an insert.
				int rsCode = updateInfo(info, db);
				// insert only when no existing row was updated
				if (rsCode <= 0) {
					ContentValues values = new ContentValues();
					fillValues(values, info);
					// Exceptions from insert are printed and swallowed, so save never reports
					// failure to its caller.
					db.insert("downloadsinfo", null, values);
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the full column set with fillValues and updates every row whose downloadTicket equals
	 * info.appName.
	 */
	private int updateInfo(DownloadInfo info, SQLiteDatabaseWrapper db) {
		if (info == null)
			return -1;

		int updateRowCount;
		try {
			ContentValues values = new ContentValues();
			fillValues(values, info);

			updateRowCount = db.update("downloadsinfo", values,
					"downloadTicket = ?", new String[] { info.appName });
			
			// A negative update result is folded into 0, keeping -2 reserved for the exception
			// path below.
			if (updateRowCount <= 0) 
			{
				updateRowCount = 0;
			}
		} catch (Exception e) {
			// -2 marks a failed update; save treats it like a missing row and tries an insert.
			updateRowCount = -2;
			e.printStackTrace();
		}
		return updateRowCount;

	}
	
	/**
	 * Empty or null tickets are ignored; otherwise deletes only from downloadsinfo, leaving any
	 * tbl_download row with the same id in place.
	 */
	public void deleteByTicket(String downloadTicket)
	{
		if (!TextUtils.isEmpty(downloadTicket)) {
			SQLiteDatabaseWrapper db = getDbHelper().getWritableDatabaseWrapper();
			db.delete("downloadsinfo", "downloadTicket = ?", new String[]{ downloadTicket });
		}
	}

	@Override
	public int getVersion() {

		return 1;
	}

	@Override
	public  String getTableName() {

		return TABLE;
	}

	@Override
	public String getCreateSql() {

		// Full current schema used on fresh creation; it already contains every column added by
		// the version steps, so new tables need no alter statements.
		return "CREATE TABLE if not exists downloadsinfo(_id INTEGER PRIMARY KEY AUTOINCREMENT," + 
		"fileType TEXT," +
		"downloadUrl TEXT UNIQUE," +
		"appId INTEGER," +
		"packageName TEXT," +
		"name TEXT," +
		"iconUrl TEXT," +
		"downloadTimes INTEGER," +
		"rating INTEGER," +
		"versionName TEXT," +
		"versionCode INTEGER," +
		"apkUrl TEXT," +
		"fileSize INTEGER," +
		"fileMd5 TEXT," +
		"newFeature TEXT," +
		"signatrue TEXT, " +
		"apkDate INTEGER, " +
		"sllApkUrl TEXT, " +
		"sllFileSize INTEGER, " +
		"sllFileMd5 TEXT," +
		"sllUpdate INTEGER," +
		"isUpdate INTEGER," +
		"first_lev TEXT, " +
		"second_lev TEXT," +
		"third_lev TEXT," +
		"fourth_lev TEXT," +
		"path1 TEXT," +
		"path2 TEXT," +
		"path3 TEXT," +
		"path4 TEXT," +
		"curPath TEXT," +
		"flag INTEGER, " +
		"mergeFilePath TEXT," +
		"createTime INTEGER," +
		"sourceSence INTEGER," +
		"sourceVersion INTEGER," +
		"st_extraInfo TEXT," +
		"state INTEGER," +
		"downloadTicket TEXT," +
		"subType INTEGER," +
		"apkId INTEGER," +
		"searchId INTEGER," +
		"fakePercent INTEGER," +
		"hostAppId TEXT," +
		"hostPackageName TEXT," +
		"hostVersionCode TEXT," +
		"via TEXT," +
		"taskId TEXT," +
		"uin TEXT," +
		"uinType TEXT," +
		"download_end_time INTEGER," +
		"grayVersionCode INTEGER," +
		"filePath TEXT ," +
		"channelId TEXT," +
		"actionFlag INTEGER," +
		"uiType INTEGER," +
		"categoryId INTEGER," +
		"sdkId TEXT," +
		"downloadingPath TEXT," +
		"stVia TEXT," +
		"stUin TEXT," +
		"stBeaconSN INTEGER," +
		"stSourceBeaconSN INTEGER," +
		//store qlauncher for support minQverCode  maxQverCode
		"minQLauncherVersionCode INTEGER DEFAULT 0," +
		"maxQLauncherVersionCode INTEGER DEFAULT 0," +
		"themeVersionCode INTEGER DEFAULT 0" +
		")";
	}

	/**
	 * Each branch returns the alter statements for one version step; unmatched steps, including 4
	 * to 5 and any downgrade, return null. The steps to 9 and 10 match on newVersion alone,
	 * whatever the old version is.
	 */
	@Override
	public String[] getUpgradeStatements(int oldVersion, int newVersion) {
		String[] statements = null;
		// Step 1 to 2 adds the host, via, uin, end-time, gray version, file path and channel
		// columns that fromCursor and fillValues use.
		if (oldVersion == 1 && newVersion == 2){
			statements = new String[] {
					"alter table downloadsinfo add column hostAppId TEXT;",
					"alter table downloadsinfo add column hostPackageName TEXT;",
					"alter table downloadsinfo add column hostVersionCode TEXT;",
					"alter table downloadsinfo add column via TEXT;",
					"alter table downloadsinfo add column taskId TEXT;",
					"alter table downloadsinfo add column uin TEXT;",
					"alter table downloadsinfo add column uinType TEXT;",
					"alter table downloadsinfo add column download_end_time INTEGER;",
					"alter table downloadsinfo add column grayVersionCode INTEGER;",
					"alter table downloadsinfo add column filePath TEXT;",
					"alter table downloadsinfo add column channelId TEXT;"
			};
		}else if (oldVersion == 2 && newVersion == 3){
			statements = new String[] {
					"alter table downloadsinfo add column actionFlag INTEGER;"
			};
		}else if (oldVersion == 3 && newVersion == 4){
			statements = new String[] {
					"alter table downloadsinfo add column uiType INTEGER;"
			};
		}else if (oldVersion == 5 && newVersion == 6) {
			// Later branches return directly instead of assigning statements; the effect is the
			// same, as nothing runs between the branches and the final return.
			return new String[] {
					"alter table downloadsinfo add column " + COLUMN_SDK_ID + " TEXT;",
					"alter table downloadsinfo add column " + COLUMN_DOWNLOADING_PATH + " TEXT;",
					"alter table downloadsinfo add column " + COLUMN_CATEGORY_ID + " INTEGER;"
			};
		} else if (oldVersion == 6 && newVersion == 7){
			return new String[] {
					"alter table downloadsinfo add column " + COLUMN_ST_VIA + " TEXT;",
					"alter table downloadsinfo add column " + COLUMN_ST_UIN + " TEXT;",
					"alter table downloadsinfo add column "+COLUMN_ST_BEACONSN+" INTEGER;",
					"alter table downloadsinfo add column "+COLUMN_ST_BEACONSN_NUM+" INTEGER;"
			};
		} else if(oldVersion == 7 && newVersion == 8){
			// DEFAULT 0 matches the create SQL, so upgraded and freshly created tables give the
			// same value for rows written before these columns existed.
			return new String[] {
					"alter table downloadsinfo add column " + COLUMN_MIN_QLAUNCHERVERSIONCODE + " INTEGER DEFAULT 0;",
					"alter table downloadsinfo add column " + COLUMN_MAX_QLAUNCHERVERSIONCODE + " INTEGER DEFAULT 0;",
					"alter table downloadsinfo add column " + COLUMN_THEMEVERSIONCODE + " INTEGER DEFAULT 0;"
			};
		}else if (newVersion == 9){
			// Matched on newVersion only, so these columns are added for any old version moving
			// straight to 9.
			return new String[]{
				"alter table downloadsinfo add column first_lev TEXT;",
				"alter table downloadsinfo add column second_lev TEXT;",
				"alter table downloadsinfo add column path1 TEXT;",
				"alter table downloadsinfo add column path2 TEXT;",
				"alter table downloadsinfo add column path3 TEXT;"};
		}else if(newVersion == 10){
			return new String[]{
				"alter table downloadsinfo add column path4 TEXT;",
				"alter table downloadsinfo add column curPath TEXT;",
				"alter table downloadsinfo add column third_lev TEXT;",
				"alter table downloadsinfo add column fourth_lev TEXT;"};
			
		}
			
		return statements;
	}

	/**
	 * Only the 1 to 2 step carries data migration; all other steps rely solely on
	 * getUpgradeStatements.
	 */
	@Override
	public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
		if (oldVersion == 1 && newVersion == 2)
		{
			String sql;
			Cursor cursor = null;
	
			try {
				// Reads the join while downloadTicket still holds its old value, because the
				// tbl_download link is found through that old value before it changes.
				sql = "select * from downloadsinfo as a left outer join tbl_download as b on a.downloadTicket = b.id" ;
				cursor = db.rawQuery(sql, new String[]{});
	
				if (cursor != null && cursor.moveToFirst()) {
	
					while (!cursor.isAfterLast()) {
						// For each row, the apkId becomes the new tbl_download id, matched by
						// save_name, e.g. a row with apkId 42 and save_name a.apk sets id 42 on
						// the tbl_download row named a.apk.
						String downloadTicket = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_API_ID));
						String downloadFileName = cursor.getString(cursor.getColumnIndexOrThrow("save_name"));
						ContentValues values = new ContentValues();
						values.put("id", downloadTicket);
	
						// String.valueOf turns a null save_name into the text "null", so such a
						// row only matches a tbl_download row whose save_name is that literal
						// text.
						db.update("tbl_download", values, " save_name = ? ", new String[]{ String.valueOf(downloadFileName) });
	
						cursor.moveToNext();
					}
					
				}
	
				// Runs after the loop so downloadTicket and tbl_download.id are both switched to
				// apkId, keeping the join linked; running it first would break the lookup above.
				db.execSQL("update downloadsinfo set downloadTicket = apkId");
	
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
	
		}

	}

	/**
	 * Fetched on every call from the application instance, so this table object can be created
	 * without a Context.
	 */
	public SqliteHelper getDbHelper() {
		return DownloadDbHelper.get(AstApp.getInstance());
	}

	@Override
	public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {
		// Resets uiType on every row to the NORMAL ordinal.
		if (oldVersion == 3 && newVersion == 4) {
			db.execSQL("update downloadsinfo set uiType = " + SimpleDownloadInfo.UIType.NORMAL.ordinal());
		} else if (oldVersion == 5 && newVersion == 6) {
			// Sets sdkId to 0 on every row and copies each row's filePath into downloadingPath.
			db.execSQL("update " + TABLE + " set " + COLUMN_SDK_ID + " = 0");
			db.execSQL("update " + TABLE + " set " + COLUMN_DOWNLOADING_PATH + " = " + COLUMN_FILE_PATH);
		}
	}


	public static class Clonums {
	}
}
