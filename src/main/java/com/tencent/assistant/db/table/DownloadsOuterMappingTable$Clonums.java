package com.tencent.assistant.db.table;

/**
 * Declares no members. The column names are the private constants of DownloadsOuterMappingTable.
 */
public class DownloadsOuterMappingTable$Clonums {
}
