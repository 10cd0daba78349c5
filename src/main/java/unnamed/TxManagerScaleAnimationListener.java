/*
 * When a scale animation ends, gives the stored ScaleAnimation to the clear-all icon and starts it
 * at once, then shows the inter-manage view with the system-manager title and the has-free
 * message.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.tordabex.accelerate.component.TxManagerCommContainView;

public class TxManagerScaleAnimationListener implements Animation.AnimationListener {
	final TxManagerCommContainView view;
	/**
	 * The follow-up animation, separate from the one whose end triggers this listener.
	 */
	final ScaleAnimation animation;

	public TxManagerScaleAnimationListener(TxManagerCommContainView view, ScaleAnimation animation) {
		this.view = view;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		TxManagerCommContainView.getClearAllIcon(view).setAnimation(animation);
		// setAnimation only attaches the animation; startNow sets its start time to now so it
		// plays straight away.
		animation.startNow();
		view.showInterManageInterfaceView(
				TxManagerCommContainView.getHostContext(view).getResources().getString(R.string.system_manager),
				TxManagerCommContainView.getHostContext(view).getResources()
						.getString(R.string.system_manager_has_free));
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}
}
