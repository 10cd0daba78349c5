/*
 * Runnable that moves the action bar view pager to a stored page position. It does nothing when
 * the pager is absent and ignores any failure from setCurrentItem.
 */
package unnamed;

import com.tencent.assistant.component.TXActionBarViewPage;

public class TabPageSelectTask implements Runnable {
    final TXActionBarViewPage viewPage;
    final int position;
    
    public TabPageSelectTask(TXActionBarViewPage txActionBarViewPage, int i) {
        viewPage = txActionBarViewPage;
        // The position is stored without a range check; an invalid value is left for
        // setCurrentItem, whose errors the try block swallows.
        position = i;
    }

	@Override
	public void run() {
		if(TXActionBarViewPage.getViewPager(viewPage) != null) {
            try {
                TXActionBarViewPage.getViewPager(viewPage).setCurrentItem(position);
            } catch(Throwable ehandle) {
                // 忽略异常，做鲁棒性保护
            }
        }
	}

}
