package com.tencent.assistant.module.callback;

/**
 * Concrete with no members, so it compiles only while ActionCallback has no abstract methods.
 */
public class AppCardEngineCallback$Stub
  implements AppCardEngineCallback
{
}
