/*
 * Declares the scale computation that each adapter class implements for a config.
 */
package com.tencent.assistant.ScreenAdapters;

public abstract class ScreenAdapterBase
{
    public ScreenAdapterBase()
    {

    }

    public abstract float computeSize(IScreenAdapterConfig conf);
}
