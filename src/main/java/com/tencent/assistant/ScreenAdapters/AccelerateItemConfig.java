/*
 * Fills an ItemConfig from the accelerate_item_config dimension resources as soon as it is
 * constructed. The height goes to ItemConfig first, and then applyResources sets scale2, item
 * width, inner spacing, the four paddings and both edge margins, and zeroes basePadding.
 * getDimension already returns pixels converted for the current display, so nothing here scales
 * them again. A null Context or Resources skips every assignment.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.qqappmarket.hd.R;

public class AccelerateItemConfig extends ItemConfig {

    public AccelerateItemConfig(Context context, int height) {
        super(height);
        applyResources(context);
    }
    
    private void applyResources(Context context){
        // Without a Context there is nothing to read, yet construction still succeeds and the
        // sizes stay as the super constructor left them.
        if(context == null)
            return;
        
        Resources res = context.getResources();
        if(res == null)
            return;
        
        scale2 = 1.0f;
        
        //item宽度
        itemWidth = res.getDimension(R.dimen.accelerate_item_config_item_width);
        //左空白
        paddingLeft = res.getDimension(R.dimen.accelerate_item_config_padding_left);
        //item间距
        innerSpacing = res.getDimension(R.dimen.accelerate_item_config_inner_spacing);
        //右空白
        paddingRight = res.getDimension(R.dimen.accelerate_item_config_padding_right);
        
        //上边距
        paddingTop = res.getDimension(R.dimen.accelerate_item_config_padding_top);
        
        //两边留白
        leftEdgeMargin = res.getDimension(R.dimen.accelerate_item_config_left_edge_margin);
        rightEdgeMargin = res.getDimension(R.dimen.accelerate_item_config_right_edge_margin);
        
        //下边距
        paddingBottom = res.getDimension(R.dimen.accelerate_item_config_padding_bottom);
        
        basePadding = 0.0f;

    }
}
