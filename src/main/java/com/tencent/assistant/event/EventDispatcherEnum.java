/*
 * Empty class with no members.
 */
package com.tencent.assistant.event;

public class EventDispatcherEnum {
}
