/*
 * Wraps the activity as a Runnable: each call to run passes the activity captured at construction
 * to the static MobileAccelerateAnimActivity.runAccelerateTask.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateAnimActivity;

public class AccelerateAnimRunnable implements Runnable
{
    final MobileAccelerateAnimActivity activity;

    public AccelerateAnimRunnable(MobileAccelerateAnimActivity accelerateAnimActivity)
    {
        activity = accelerateAnimActivity;
    }

    @Override
    public void run()
    {
        MobileAccelerateAnimActivity.runAccelerateTask(activity);
    }
}
