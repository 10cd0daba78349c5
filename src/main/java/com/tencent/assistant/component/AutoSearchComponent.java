/*
 * Switches a search bar between a wide and a compact layout based on its aspect ratio.
 * onFinishInflate finds the three wide views and the compact view, and onSizeChanged shows one set
 * and hides the other each time the size changes.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class AutoSearchComponent extends RelativeLayout {
  
    /**
     * All four views must exist in the inflated layout; onSizeChanged uses them without null
     * checks.
     */
    private View wideTitleView;
    private View wideAccessoryView;
    private View wideHintView;
    private View compactView;

    public AutoSearchComponent(Context context) {
        super(context);
    }

    public AutoSearchComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoSearchComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        wideTitleView = findViewById(R.id.wide_title);
        compactView = findViewById(R.id.compact_view);
        wideAccessoryView = findViewById(R.id.wide_accessory);
        wideHintView = findViewById(R.id.wide_hint);
        if (isInEditMode()) {
            // set up UI here for visualizing in UI builder
            // set up dynamically in onSizeChanged() or onMeasure() for *real* runtime use
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // k scales the width-to-height ratio by 68/42, so the wide layout needs a width of at
        // least about 2.16 times the height. Example: 300x100 gives 20400/4200 ≈ 4.86, which is
        // wide, while 200x100 gives ≈ 3.24, which is compact. A zero height forces k to 0 and the
        // compact layout.
        float k = h == 0 ? 0 : (float)(w * 68) / (h * 42);
        
        // Set up UI (View visibilities)
        if (k >= 3.5) {
            compactView.setVisibility(View.GONE);
            wideTitleView.setVisibility(View.VISIBLE);
            wideAccessoryView.setVisibility(View.VISIBLE);
            wideHintView.setVisibility(View.VISIBLE);
        } else {
            compactView.setVisibility(View.VISIBLE);
            wideTitleView.setVisibility(View.GONE);
            wideAccessoryView.setVisibility(View.GONE);
            wideHintView.setVisibility(View.GONE);
        }
        
    }

}
