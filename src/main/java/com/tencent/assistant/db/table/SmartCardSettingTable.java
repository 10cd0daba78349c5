package com.tencent.assistant.db.table;

/* SKELETON */
public class SmartCardSettingTable {
}
