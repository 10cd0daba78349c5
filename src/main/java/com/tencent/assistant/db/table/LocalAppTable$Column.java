package com.tencent.assistant.db.table;

/**
 * Declares no members. The column names are the private constants of LocalAppTable.
 */
public class LocalAppTable$Column {
}
