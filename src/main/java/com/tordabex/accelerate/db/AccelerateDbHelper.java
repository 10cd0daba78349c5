/*
 * Holds one shared SqliteHelper for plugin_accelerate.db, whose only table class is
 * AutorunAppTable. The superclass gets that table list through getTables and the version through
 * getDBVersion.
 */
package com.tordabex.accelerate.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.assistant.db.helper.SqliteHelper;

public class AccelerateDbHelper extends SqliteHelper {

    
    private static final String DB_NAME = "plugin_accelerate.db";
    
    private static final int DB_VERSION = 1;
    
    private static volatile SqliteHelper instance;
    
    @SuppressWarnings("unchecked")
    private static final Class[] TABLESS = new Class[] {
        AutorunAppTable.class,
    };
    
    @SuppressWarnings("unchecked")
    public AccelerateDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The name and factory parameters are ignored: DB_NAME and a null factory always reach the
        // superclass.
        super(context, DB_NAME, null, version);
    }

    @Override
    public Class[] getTables() {
        return TABLESS;
    }
    @Override
    public int getDBVersion() {
        return DB_VERSION;
    }
    
    /**
     * Synchronized, so concurrent first calls create a single instance; later calls ignore the
     * context they pass.
     */
    public synchronized static SqliteHelper get(Context context){
        if(null == instance){
            instance = new AccelerateDbHelper(context, DB_NAME, null, DB_VERSION);
        }
        return instance;
    }

}
