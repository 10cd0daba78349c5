package com.tencent.assistant.db.model;

/**
 * A plain record with public fields and no checks; every field starts at zero or null.
 */
public class DiffMergeExceptionInfo {
    
    public long id;
    
    public long oldSize;
    
    public long newSize;
    
    public String packageName;
    
    public int errorCode;
    
    public int retryCount;
    
    public String oldVersion;
    
    public String newVersion;
    
    public long startTime;
    
    public long endTime;
    
    public String exceptionType;
    
    public String stackTrace;
    
    public int mergeStatus;
    
    public String errorMessage;

    public long time;

    public long appId;

    /** Local apk id the patch was merged onto. */
    public long downloadId;

    /** Apk id of the new version. */
    public long resourceId;

    public int versionCode;

    public int localVersionCode;

    public int installType;

    public int diffType;

    /** The patch file that failed to merge; kept on disk. */
    public String mainFilePath;

    public String mainFileMd5;

    public long mainFileSize;

    /** The failed merge output; deleted with the record. */
    public String extraFilePath;

    public String extraFileMd5;

    public long extraFileSize;
}
