/*
 * A RelativeLayout that caps its measured height at maxHeight whenever that limit is positive,
 * keeping the width from the normal measure pass.
 */
package com.tencent.assistant.category;

import android.widget.RelativeLayout;

public class CategoryListView extends RelativeLayout
{
  private int maxHeight;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if ((this.maxHeight > 0) && (getMeasuredHeight() > this.maxHeight))
      setMeasuredDimension(getMeasuredWidth(), this.maxHeight);
  }

  protected CategoryListView()
  {
    super(null);
  }
}
