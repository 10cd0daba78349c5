/*
 * Requests a new layout pass for the held scroll view. Posting it delays the request until the
 * queue reaches it.
 */
package unnamed;

import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class ScrollViewRelayoutRunnable
  implements Runnable
{
  final TXScrollViewBase view;

  public ScrollViewRelayoutRunnable(TXScrollViewBase view)
  {
    this.view = view;
  }

  @Override
  public void run()
  {
    this.view.requestLayout();
  }
}
