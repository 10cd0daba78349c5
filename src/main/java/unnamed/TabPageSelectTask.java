package unnamed;

import com.tencent.assistant.component.TXActionBarViewPage;

public class TabPageSelectTask implements Runnable {
    final TXActionBarViewPage viewPage;
    final int position;
    
    public TabPageSelectTask(TXActionBarViewPage txactionbarviewpage, int i) {
        viewPage = txactionbarviewpage;
        position = i;
    }

	@Override
	public void run() {
		if(TXActionBarViewPage.getViewPager(viewPage) != null) {
            // Any Throwable from setCurrentItem is swallowed. When the pager is missing, nothing
            // happens.
            try {
                TXActionBarViewPage.getViewPager(viewPage).setCurrentItem(position);
            } catch(Throwable ehandle) {
                // 忽略异常，做鲁棒性保护
            }
        }
	}

}
