package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class AccelerateItemConfig extends ItemConfig {

    public AccelerateItemConfig(Context context, int height) {
        super(height);
        applyResources(context);
    }
    
    /**
     * With a null context or null Resources, the layout fields keep their prior values.
     */
    private void applyResources(Context context){
        if(context == null)
            return;
        
        Resources res = context.getResources();
        if(res == null)
            return;
        
        scale2 = 1.0f;
        
        //item宽度
        itemWidth = res.getDimension(2131296758);
        //左空白
        paddingLeft = res.getDimension(2131296765);
        //item间距
        innerSpacing = res.getDimension(2131296759);
        //右空白
        paddingRight = res.getDimension(2131296760);
        
        //上边距
        paddingTop = res.getDimension(2131296761);
        
        //两边留白
        leftEdgeMargin = res.getDimension(2131296762);
        rightEdgeMargin = res.getDimension(2131296763);
        
        //下边距
        paddingBottom = res.getDimension(2131296764);
        
        // No base padding is added for this layout.
        basePadding = 0.0f;

    }
}
