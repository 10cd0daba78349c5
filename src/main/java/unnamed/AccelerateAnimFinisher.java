/*
 * Runnable that tears down the accelerate animation screen. It gets the root layout through static
 * accessors on the activity, removes the animation view and then the popup layout from it, and
 * finishes the activity last.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateAnimActivity;

class AccelerateAnimFinisher implements Runnable {
    /**
     * Only used to reach the listener's activity.
     */
    final AccelerateAnimListener listener;

    AccelerateAnimFinisher(AccelerateAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MobileAccelerateAnimActivity.getRootLayout(this.listener.activity).removeView(MobileAccelerateAnimActivity.getAnimView(this.listener.activity));
        MobileAccelerateAnimActivity.getRootLayout(this.listener.activity).removeView(MobileAccelerateAnimActivity.getPopupLayout(this.listener.activity));
        this.listener.activity.finish();
    }
}
