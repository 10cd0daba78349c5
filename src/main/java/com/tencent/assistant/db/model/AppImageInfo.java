package com.tencent.assistant.db.model;

/**应用图标信息*/
public class AppImageInfo {
}
