/*
 * Pops up a small menu of order options next to an anchor view. Each show call builds a new window
 * from the current activity, scales its inflated content and stores the item listener. It then
 * highlights the item whose tag matches the current order and opens the window as a drop-down.
 * Every child of the content gets the same click listener.
 */
package com.tencent.assistant.appmgrlocal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.category.RelayoutTool;

import com.tencent.qqappmarket.hd.R;
import unnamed.PopupOrderClickListener;

public class PopupOrderWin extends PopupWindow
{
  /**
   * Holds the window from the latest show call; it is replaced each time and set to null when
   * building fails.
   */
  private static PopupOrderWin instance = null;
  private View.OnClickListener clickListener = new PopupOrderClickListener(this);
  private Context context;
  private PopupOrderWin.IOrderItemEvent itemListener;
  private float scale;

  public static PopupOrderWin.IOrderItemEvent getItemListener(PopupOrderWin win)
  {
    return win.itemListener;
  }

  public PopupOrderWin(Context context)
  {
    super(context);
    initContent(context);
  }

  private void applyScale(float scale)
  {
    this.scale = scale;
    RelayoutTool.relayoutViewHierarchy(getContentView(), scale, true);
  }

  // Colours the item whose tag matches the given order, the others get the normal colour.
  private void highlightItem(int order)
  {
    ViewGroup content = (ViewGroup)getContentView();
    if ((content == null) || (this.context == null))
      return;
    int count = content.getChildCount();
    int normalColor = this.context.getResources().getColor(R.color.popup_order_item_text);
    int highlightColor = this.context.getResources().getColor(R.color.popup_order_item_text_selected);
    for (int m = 0; m < count; m++)
    {
      // Every child of the content is cast to TextView, so the layout must hold only text items.
      TextView item = (TextView)content.getChildAt(m);
      if (item == null)
        continue;
      // Tags are compared as strings: order 2 highlights the item tagged 2.
      if ((item.getTag() != null) && (item.getTag().equals(Integer.toString(order))))
      {
        item.setTextColor(highlightColor);
        continue;
      }
      item.setTextColor(normalColor);
    }
  }

  private void initContent(Context context)
  {
    this.context = context;
    if (this.context == null)
      return;
    ViewGroup content = (ViewGroup)View.inflate(this.context, R.layout.popup_order_win, null);
    // Both -2 values are WRAP_CONTENT; with a background set, focus and outside touch let a touch
    // outside close the window.
    setWidth(-2);
    setHeight(-2);
    setFocusable(true);
    setTouchable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.popup_order_bg));
    setContentView(content);
    int count = content.getChildCount();
    for (int j = 0; j < count; j++)
      content.getChildAt(j).setOnClickListener(this.clickListener);
  }

  private void setItemListener(PopupOrderWin.IOrderItemEvent listener)
  {
    this.itemListener = listener;
  }

  public static void show(View anchor, int order, float scale, PopupOrderWin.IOrderItemEvent listener)
  {
    // Any exception while building or scaling leaves nothing shown.
    try
    {
      instance = new PopupOrderWin(AstApp.getCurrentActivity());
      instance.applyScale(scale);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      instance = null;
    }
    if (instance != null)
    {
      instance.setItemListener(listener);
      instance.highlightItem(order);
      instance.showAtView(anchor);
    }
  }

  private void showAtView(View anchor)
  {
    if (this.context == null)
      return;
    // The x offset is the anchor width minus the scaled dimension: with a width of 200, a
    // dimension of 150 and scale 1, the window opens 50 pixels right of the anchor's left edge and
    // 10 below it.
    int xOffset = -(int)(this.context.getResources().getDimension(R.dimen.popup_order_x_offset) * this.scale);
    showAsDropDown(anchor, anchor.getWidth() + xOffset, 10);
  }

  public abstract interface IOrderItemEvent
  {
    public abstract void onItemSelected(int order);
  }
}
