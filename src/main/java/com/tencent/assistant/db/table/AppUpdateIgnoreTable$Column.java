package com.tencent.assistant.db.table;

public class AppUpdateIgnoreTable$Column {

}
