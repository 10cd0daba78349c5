package com.tencent.assistant.module.callback;

/**
 * Implements the interface with no members, so it adds no behaviour.
 */
public class SoftTabRecommendDataCallback$stub
  implements SoftTabRecommendDataCallback
{
}
