/*
 * When the footer animation ends, makes the footer container and each of its children visible. If
 * the running flag is still unset, it then rescales the footer's view hierarchy by the screen
 * scale and sets the flag, so later ends skip the rescale.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tordabex.accelerate.component.TxManagerCommContainView;
import com.tencent.assistant.category.RelayoutTool;

public class TxManagerRelayoutAnimationListener implements Animation.AnimationListener {
	final TxManagerCommContainView view;

	public TxManagerRelayoutAnimationListener(TxManagerCommContainView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		TxManagerCommContainView.getFooterContainer(view).setVisibility(View.VISIBLE);
		int childCount = TxManagerCommContainView.getFooterContainer(view).getChildCount();
		if (childCount != 0) {
			for (int i = 0; i < childCount; i++) {
				TxManagerCommContainView.getFooterContainer(view).getChildAt(i).setVisibility(View.VISIBLE);
			}
		}
		// The flag is set right after the relayout, which keeps the footer from being scaled
		// twice.
		if (!TxManagerCommContainView.isAnimationRunning(view) && TxManagerCommContainView.getFooterContainer(view) != null) {
			RelayoutTool.relayoutViewHierarchy(TxManagerCommContainView.getFooterContainer(view), TxManagerCommContainView.getScreenScale(view), true);
			TxManagerCommContainView.setAnimationRunning(view, true);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
