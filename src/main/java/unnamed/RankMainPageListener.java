/*
 * Reacts to page changes in RankMainView's pager; only page selection does anything.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.tencent.assistant.component.RankMainView;

public class RankMainPageListener  implements ViewPager.OnPageChangeListener{
	final RankMainView view;
	
	public RankMainPageListener(RankMainView view) {
		super();
		this.view = view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Exposure is recorded before the adapter hears of the selection; if the adapter is null,
		// only the exposure happens.
		view.exposure(position);
		
		if (RankMainView.getPagerAdapter(view) != null) {
			RankMainView.getPagerAdapter(view).onPageSelected(position);
		}
	}
}
