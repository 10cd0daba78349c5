/*
 * Page-change listener for the guide's DirectionalViewPager, which forwards only page selection to
 * GuideActivity.
 */
package unnamed;

import android.support.v4.view.DirectionalViewPager;

import com.tencent.assistant.activity.GuideActivity;

public class GuidePageChangeListener implements DirectionalViewPager.OnPageChangeListener {

	final GuideActivity activity;
	
	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int postion) {
		// The activity first checks whether the position can be selected, so rejected positions
		// leave its state untouched.
		if (activity.canSelectPage(postion)) {
			activity.selectPage(postion);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
