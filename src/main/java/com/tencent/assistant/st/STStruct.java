/*
 * Plain report holder: item list, one report item, compressed flag defaulting false.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.protocol.jce.StatReportItem;

import java.util.List;

public class STStruct {
    public boolean compressed = false;
    public List items;
    public StatReportItem reportItem;
}
