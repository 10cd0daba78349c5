/*
 * Applies a config's scaled item size and margins to one grid cell's LinearLayout params, choosing
 * the margins from the cell's position flags. Horizontal margins follow the row sum used by
 * ListScreenAdapterBase: edge cells take the edge margins, and each cell not on the left takes
 * innerSpacing on its left. A row therefore totals margins + columns * itemWidth + (columns - 1) *
 * innerSpacing, all times scale.
 */
package com.tencent.assistant.ScreenAdapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.assistant.category.GridListAdapterBase;

public class ScreenAdapterHelper
{
    public ScreenAdapterHelper()
    {
    }

    public static void applyLayout(byte flag, View view, ItemConfig config)
    {
        // Keeps existing LinearLayout params instead of wrapping them, and marks newly created
        // params as not recyclable.
        applyLayout(flag, view, config, false);
    }

    public static void applyLayout(byte flag, View view, ItemConfig config, boolean useItemBounds)
    {
        if (config == null || view == null) return;
        float scale = config.scale;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view whose params are of any other LayoutParams type is left untouched.
        if (lp == null || lp instanceof LinearLayout.LayoutParams )
        {
            int w = ViewGroup.LayoutParams.WRAP_CONTENT;
            int h = ViewGroup.LayoutParams.WRAP_CONTENT;
            // paddingLeft holds the item height
            if (config.paddingLeft > 0)
            {
                h = (int) (config.paddingLeft * scale);
            }
            if (config.itemWidth > 0)
            {
                w = (int) (config.itemWidth * scale);
            }

            // GridListAdapterBase.LayoutParams is assigned to this variable, so it is a
            // LinearLayout.LayoutParams and receives the same margins below.
            LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) lp;
            if (linear == null)
            {
                GridListAdapterBase.LayoutParams grid = new GridListAdapterBase.LayoutParams(w, h);
                grid.recyclable = useItemBounds;
                linear = grid;
            }
            else
            {
                if (useItemBounds)
                {
                    GridListAdapterBase.LayoutParams grid = new GridListAdapterBase.LayoutParams(linear);
                    grid.recyclable = useItemBounds;
                    linear = grid;
                }
                // WRAP_CONTENT is negative, so a size that is 0 in the config keeps the existing
                // width or height. A scaled size that truncates to 0 keeps it as well.
                if (w > 0) linear.width = w;
                if (h > 0) linear.height = h;
            }
            ScreenAdapterLocation loc = new ScreenAdapterLocation(flag);
            // Flags use the ScreenAdapterLocation bits: 16 left, 64 right, 1 top, 4 bottom. A cell
            // in a single column carries both left and right, so it gets both edge margins.
            if (loc.isLeft() && loc.isRight())
            {
                linear.leftMargin = (int) (config.leftEdgeMargin * scale);
                linear.rightMargin = (int) (config.rightEdgeMargin * scale);
            }
            else if (loc.isLeft())
            {
                linear.leftMargin = (int) (config.leftEdgeMargin * scale);
                linear.rightMargin = 0;
            }
            else if (loc.isRight())
            {
                // Cells away from the left edge put the gap on their left side only, so gaps fall
                // between columns and never before the first one.
                linear.leftMargin = (int) (config.innerSpacing * scale);
                linear.rightMargin = (int) (config.rightEdgeMargin * scale);
            }
            else
            {
                linear.leftMargin = (int) (config.innerSpacing * scale);
                linear.rightMargin = 0;
            }

            // Example: flag 20 (left|bottom) with scale 0.5 gives leftMargin leftEdgeMargin*0.5,
            // rightMargin 0, topMargin paddingRight*0.5 and bottomMargin paddingBottom*0.5.
            if (loc.isTop() && loc.isBottom())
            {
                linear.topMargin = (int) (config.paddingTop * scale);
                linear.bottomMargin = (int) (config.paddingBottom * scale);
            }
            else if (loc.isTop())
            {
                linear.topMargin = (int) (config.paddingTop * scale);
                linear.bottomMargin = 0;
            }
            else if (loc.isBottom())
            {
                // Rows below the first use paddingRight as their top gap, so paddingRight acts as
                // the spacing between rows.
                linear.topMargin = (int) (config.paddingRight * scale);
                linear.bottomMargin = (int) (config.paddingBottom * scale);
            }
            else
            {
                linear.topMargin = (int) (config.paddingRight * scale);
                linear.bottomMargin = 0;
            }
            // Needed even when the old params were edited in place, so that the view takes up the
            // new size and margins.
            view.setLayoutParams(linear);
        }
    }

}
