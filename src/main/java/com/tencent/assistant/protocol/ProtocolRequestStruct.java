/*
 * Pairs an in-flight network task with the listener its reply goes to.
 */
package com.tencent.assistant.protocol;

public class ProtocolRequestStruct {
    public IProtocolListener listener;
    public NetWorkTask task;
}
