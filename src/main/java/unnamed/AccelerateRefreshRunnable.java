/*
 * Defers a data refresh of the accelerate screen: when run, it gets the activity's content view
 * through a static accessor and calls refreshData on it.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateActivity;

public class AccelerateRefreshRunnable implements Runnable
{
	final MobileAccelerateActivity activity;
	
	public AccelerateRefreshRunnable(MobileAccelerateActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void run()
	{
		MobileAccelerateActivity.getContentView(activity).refreshData();
	}
}
