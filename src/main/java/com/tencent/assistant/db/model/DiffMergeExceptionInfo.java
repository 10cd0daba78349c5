package com.tencent.assistant.db.model;

/**
 * A plain record with public fields and no checks; every field starts at zero or null.
 */
public class DiffMergeExceptionInfo {
    
    public long id;
    
    public long oldSize;
    
    public long newSize;
    
    public String packName;
    
    public int errorCode;
    
    public int retryCount;
    
    public String oldVersion;
    
    public String newVersion;
    
    public long startTime;
    
    public long endTime;
    
    public String exceptionType;
    
    public String stackTrace;
    
    public int mergeStatus;
    
    public String message;
}
