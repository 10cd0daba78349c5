/*
 * Reacts to an accelerate animation on the given activity. When it starts, it sends a screen
 * report and a detailed statistic. When it ends, it shows the activity's animation layout and
 * posts an AccelerateAnimFinisher on the activity's handler to run 2000 ms later. Repeats are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.tordabex.accelerate.MobileAccelerateAnimActivity;
import com.qq.st.StatisticManager;

/**
 * 加速动画监听器
 */
public class AccelerateAnimListener implements AnimationListener {

    /**
     * Activity whose title, animation layout and handler are reached through its static accessors.
     */
    final MobileAccelerateAnimActivity activity;

    public AccelerateAnimListener(MobileAccelerateAnimActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
        MobileAccelerateAnimActivity.reportScreenStatistics(this.activity, "_1_31");
        
        // The activity title is passed twice, first and eighth; every other argument is null apart
        // from the codes "3" and "1".
        StatisticManager.reportDetailed(
                MobileAccelerateAnimActivity.getTitle(this.activity), 
                null, 
                null, 
                null, 
                null, 
                null, 
                "3", 
                MobileAccelerateAnimActivity.getTitle(this.activity), 
                null, 
                null, 
                null, 
                null, 
                "1"
        );
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The layout is made visible before the finisher is posted, so it is shown during the 2000
        // ms before the finisher runs.
        MobileAccelerateAnimActivity.getAnimLayout(this.activity).setVisibility(View.VISIBLE);
        MobileAccelerateAnimActivity.getHandler(this.activity).postDelayed(
                new AccelerateAnimFinisher(this), 
                2000L
        );
    }
}
