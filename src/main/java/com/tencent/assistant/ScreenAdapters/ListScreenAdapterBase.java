/*
 * Computes a scale factor from an ItemConfigBase and stores it back in that config with setScale.
 * With a positive widthRatio, the scale is totalSize divided by the ratio. Otherwise it is
 * totalSize divided by the unscaled width of one row, so scaled items, gaps and edge margins fill
 * totalSize exactly.
 */
package com.tencent.assistant.ScreenAdapters;

public class ListScreenAdapterBase extends ScreenAdapterBase
{
    public ListScreenAdapterBase()
    {
    }

    @Override
    public float computeSize(IScreenAdapterConfig conf)
    {
        float s = 0;
        // A null config, or any config that is not an ItemConfigBase, returns 0 and leaves the
        // config's scale unchanged.
        if (conf != null && conf instanceof ItemConfigBase)
        {
            ItemConfigBase c = (ItemConfigBase) conf;
            float totalSize = c.totalSize;
            int columnCount = c.columnCount;
            if (c.widthRatio > 0)
            {
                s = this.computeRatioSize(c.widthRatio, totalSize);
            }
            else
            {
                float margins = c.leftEdgeMargin + c.rightEdgeMargin;
                float width = c.itemWidth;
                s = this.computeItemSize(width, columnCount, totalSize, margins, c.innerSpacing);
            }
            conf.setScale(s);
        }
        return s;
    }

    protected float computeItemSize(float width, int columnCount, float totalSize, float margins, float innerWidth)
    {
        // Example: totalSize 720, 4 columns of width 240, innerWidth 20 and margins 60 give 720 /
        // (3*20 + 960 + 60) = 720 / 1080, about 0.667.
        float sc = totalSize / ((columnCount - 1) * innerWidth + columnCount * width + margins);
        return sc;
    }

    protected float computeRatioSize(float ratio, float width)
    {
        // A zero ratio yields 0 instead of a division result.
        float sc = ratio != 0 ? width / ratio : 0;
        return sc;
    }
}
