package com.tencent.assistant.appmgrlocal;

public abstract interface PopupOrderWin$IOrderItemEvent
{
  /**
   * Called with the value of the selected order item.
   */
  public abstract void onItemSelected(int paramInt);
}
