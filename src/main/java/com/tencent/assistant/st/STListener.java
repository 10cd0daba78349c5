/*
 * Contract for a statistics source: builds its struct, flushes, reports its type.
 */
package com.tencent.assistant.st;

public interface STListener {
    STStruct buildStruct();

    void flush();

    byte getType();
}
