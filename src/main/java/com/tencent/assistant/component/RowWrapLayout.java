/*
 * Lays its children out left to right, starting a new row when the next child would pass the
 * available width, with 10 px between children and between rows. onMeasure and onLayout repeat the
 * same walk: one sums the height it needs and the other places the children. Each row's vertical
 * step comes from the child that opens the row.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RowWrapLayout extends RelativeLayout {
	private int verticalSpacing = 10;
	private int horizontalSpacing = 10;
	
	public RowWrapLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public RowWrapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int count = getChildCount();
		int row = 0;
		// Bounds are the width the spec offers, measured from the layout's own left edge.
		int lwidth = MeasureSpec.getSize(widthMeasureSpec);
		int sleft = 0;
		int xpos = sleft;
		int ypos = 0;
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i) ;
			// A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size
			// regardless of the layout's width.
			child.measure(0, 0);
			int childw = child.getMeasuredWidth();
			int childh = child.getMeasuredHeight();
			
			xpos += childw;
			
			// row stays 0, so only the first child adds its height here; later rows add height
			// only when a child wraps.
			if (i == row) {
				ypos += childh;
			}
			if (xpos > lwidth && i != 0) {
				xpos = sleft + child.getMeasuredWidth();
				ypos += childh + verticalSpacing;
			}
			xpos += horizontalSpacing;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Example with width 100 and two 60×30 and 50×30 children: the first gives ypos 30 and the
		// second wraps, giving 30 + 30 + 10 = 70, so the height is 80 and onLayout places the
		// second child at top 40, bottom 70.
		int height = ypos+verticalSpacing;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		final int count = getChildCount();
		// l and r are in the parent's coordinates; children are placed in this layout's own.
		int lwidth = r - l; 
		int sleft = 0;
		int alt = 0;
        int xpos = 0;
        int ypos = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final int childw = child.getMeasuredWidth();
            final int childh = child.getMeasuredHeight();

            xpos += childw;

            if (i == alt) {
                ypos += childh;
            }
            if (xpos > lwidth && i != alt) {         	
                xpos = sleft + child.getMeasuredWidth();
                ypos += childh + verticalSpacing;
            }
            
            // xpos is the child's right edge and ypos its bottom edge, so children in a row share
            // a bottom line.
            child.layout(xpos - childw, ypos - childh, xpos, ypos);
            xpos += horizontalSpacing;
        }
	}
}
