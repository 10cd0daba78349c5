package com.tencent.assistant.db.table;

public class StatisticTable$DataWrapper {

}
