/*
 * Plain record of a search keyword, its create/update times and count.
 */
package com.tencent.assistant.db.model;

public class SearchHistoryModel {
    
    public String keyword;

    public long createTime;
    
    public long updateTime;

    public long searchCount;
}
