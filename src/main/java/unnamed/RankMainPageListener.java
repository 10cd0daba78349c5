package unnamed;

import android.support.v4.view.ViewPager;

import com.tencent.assistant.component.RankMainView;

/**
 * Only page selection matters; scroll callbacks do nothing.
 */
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
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		view.exposure(arg0);
		
		// Exposure is counted even when no adapter is set yet.
		if (RankMainView.getPagerAdapter(view) != null) {
			RankMainView.getPagerAdapter(view).onPageSelected(arg0);
		}
	}
}
