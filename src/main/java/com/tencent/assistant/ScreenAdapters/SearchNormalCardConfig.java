/*
 * Defines an item config with zero columns and no dimensions loaded.
 */
package com.tencent.assistant.ScreenAdapters;

public class SearchNormalCardConfig extends ItemConfig
{
    protected SearchNormalCardConfig()
    {
        super(0);
    }
}
