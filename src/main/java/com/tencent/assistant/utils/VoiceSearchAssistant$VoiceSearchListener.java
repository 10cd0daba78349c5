package com.tencent.assistant.utils;

/**
 * Declares no methods, so implementing it requires nothing.
 */
public interface VoiceSearchAssistant$VoiceSearchListener
{
}
