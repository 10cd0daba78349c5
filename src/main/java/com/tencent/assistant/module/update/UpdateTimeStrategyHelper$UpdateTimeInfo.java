package com.tencent.assistant.module.update;

/**
 * 用来表明开始更新时间段和结束更新时间段
 */
public class UpdateTimeStrategyHelper$UpdateTimeInfo {

    /**
     * start time slots
     */
    public int[] startSlots;

    /**
     * end time slots
     */
    public int[] endSlots;
}
