package com.tencent.assistant.model;

/**
 * A quick-entrance notice from the union update reply: its key, value and extra text.
 */
public class QuickEntranceNotify {

    public String key;

    public String value;

    public String extra;
}
