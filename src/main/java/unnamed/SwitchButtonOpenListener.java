package unnamed;

import android.view.animation.Animation;

import com.tordabex.accelerate.support.view.SwitchButton;

/**
 * Animation listener that calls SwitchButton.onOpenAnimationEnd for its button when an animation
 * ends. The other callbacks are left to AnimationListenerAdapter.
 */
public class SwitchButtonOpenListener extends AnimationListenerAdapter
{
  final SwitchButton button;

  public SwitchButtonOpenListener(SwitchButton button)
  {
    this.button = button;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    SwitchButton.onOpenAnimationEnd(this.button);
  }
}
