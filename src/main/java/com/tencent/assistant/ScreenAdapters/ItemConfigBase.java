/*
 * Holds the measurements of a grid of items and the scale computed from them. getAdapterName names
 * ListScreenAdapterBase, so ScreenAdapterFactory loads that class by reflection. Its computeSize
 * reads these fields and writes the result back through setScale.
 */
package com.tencent.assistant.ScreenAdapters;

public class ItemConfigBase implements IScreenAdapterConfig
{
    public float totalSize; // 总宽度，总高度

    public float itemWidth; // item的宽度，高度
    public float basePadding; // 基础padding
    public float leftEdgeMargin; // 从父控件左边到item左边的距离
    public float rightEdgeMargin; // 父控件右边到item右边的距离
    public float innerSpacing; // item中间的间距
    public int columnCount; // 从左到右，列数

    public float scale; // 最后计算的缩放比例，可能是相对原尺寸的缩放，也可能是相对目标尺寸的缩放
    public float widthRatio; // 高度比宽度

    /**
     * Only the column count is set here; every float field, scale included, starts at 0.
     */
    public ItemConfigBase(int columnCount)
    {
        this.columnCount = columnCount;
    }

    /**
     * 获取适配器的名字
     *
     * @return 列表适配器的名字
     */
    @Override
    public String getAdapterName()
    {
        // 默认是列表方式的适配算法
        return ListScreenAdapterBase.class.getName();
    }

    /**
     * 设置计算出来的缩放比例
     *
     * @param s 缩放比例
     */
    @Override
    public void setScale(float s)
    {
        scale = s;
    }

    /**
     * Returns 0 until setScale has been called.
     */
    public float getScale()
    {
        return scale;
    }
}
