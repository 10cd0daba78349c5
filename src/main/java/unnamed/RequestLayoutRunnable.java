/*
 * Wraps a requestLayout call on the given scroll view in a Runnable so it can be posted and run
 * later.
 */
package unnamed;

import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class RequestLayoutRunnable implements Runnable {
    
    private final TXScrollViewBase scrollView;
    
    public RequestLayoutRunnable(TXScrollViewBase scrollView) {
        this.scrollView = scrollView;
    }
    
    @Override
    public void run() {
        scrollView.requestLayout();
    }
}
