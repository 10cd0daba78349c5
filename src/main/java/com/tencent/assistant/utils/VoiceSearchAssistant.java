/*
 * Declares only an empty nested listener interface with no methods.
 */
package com.tencent.assistant.utils;

public class VoiceSearchAssistant
{

    public interface VoiceSearchListener
    {
    }
}
