package com.tencent.assistant.db.table;

public class WifiWiseDownloadInfoTable$Clonums {

}
