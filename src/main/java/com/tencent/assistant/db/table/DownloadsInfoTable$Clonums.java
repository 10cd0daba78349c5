package com.tencent.assistant.db.table;

/**
 * Declares no fields or methods, so it holds none of the column names.
 */
public class DownloadsInfoTable$Clonums {
}
