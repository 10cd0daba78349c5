package com.tencent.assistant.appmgrlocal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.category.RelayoutTool;

import unnamed.PopupOrderClickListener;

/**
 * Popup of order options anchored under a view.
 */
public class PopupOrderWin extends PopupWindow
{
  /**
   * Each call to show overwrites this with a new window.
   */
  private static PopupOrderWin instance = null;
  private View.OnClickListener clickListener = new PopupOrderClickListener(this);
  private Context context;
  private PopupOrderWin.IOrderItemEvent itemListener;
  private float scale;

  public static PopupOrderWin.IOrderItemEvent getItemListener(PopupOrderWin paramPopupOrderWin)
  {
    return paramPopupOrderWin.itemListener;
  }

  public PopupOrderWin(Context paramContext)
  {
    super(paramContext);
    initContent(paramContext);
  }

  private void applyScale(float paramFloat)
  {
    // The scale is kept for the horizontal offset in showAtView.
    this.scale = paramFloat;
    RelayoutTool.relayoutViewHierarchy(getContentView(), paramFloat, true);
  }

  // Colours the item whose tag matches the given order, the others get the normal colour.
  private void highlightItem(int paramInt)
  {
    ViewGroup localViewGroup = (ViewGroup)getContentView();
    if ((localViewGroup == null) || (this.context == null))
      return;
    int i = localViewGroup.getChildCount();
    int j = this.context.getResources().getColor(2131230973);
    int k = this.context.getResources().getColor(2131230974);
    for (int m = 0; m < i; m++)
    {
      // Every child must be a TextView. Tags are compared as strings, so order 2 matches tag "2".
      TextView localTextView = (TextView)localViewGroup.getChildAt(m);
      if (localTextView == null)
        continue;
      if ((localTextView.getTag() != null) && (localTextView.getTag().equals(Integer.toString(paramInt))))
      {
        localTextView.setTextColor(k);
        continue;
      }
      localTextView.setTextColor(j);
    }
  }

  private void initContent(Context paramContext)
  {
    this.context = paramContext;
    if (this.context == null)
      return;
    ViewGroup localViewGroup = (ViewGroup)View.inflate(this.context, 2130903208, null);
    setWidth(-2);
    setHeight(-2);
    setFocusable(true);
    setTouchable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(this.context.getResources().getDrawable(2130838167));
    setContentView(localViewGroup);
    int i = localViewGroup.getChildCount();
    // Every direct child shares one click listener.
    for (int j = 0; j < i; j++)
      localViewGroup.getChildAt(j).setOnClickListener(this.clickListener);
  }

  private void setItemListener(PopupOrderWin.IOrderItemEvent paramIOrderItemEvent)
  {
    this.itemListener = paramIOrderItemEvent;
  }

  public static void show(View paramView, int paramInt, float paramFloat, PopupOrderWin.IOrderItemEvent paramIOrderItemEvent)
  {
    try
    {
      instance = new PopupOrderWin(AstApp.getCurrentActivity());
      instance.applyScale(paramFloat);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      instance = null;
    }
    if (instance != null)
    {
      instance.setItemListener(paramIOrderItemEvent);
      instance.highlightItem(paramInt);
      instance.showAtView(paramView);
    }
  }

  private void showAtView(View paramView)
  {
    if (this.context == null)
      return;
    // For example, width 300, dimension 80 and scale 1.5 give an x offset of 180; y is fixed at
    // 10.
    int i = -(int)(this.context.getResources().getDimension(2131296491) * this.scale);
    showAsDropDown(paramView, paramView.getWidth() + i, 10);
  }

  public abstract interface IOrderItemEvent
  {
    /**
     * Called with the value of the selected order item.
     */
    public abstract void onItemSelected(int paramInt);
  }
}
