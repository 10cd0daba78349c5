package unnamed;

import android.view.animation.Animation;

import com.tordabex.accelerate.support.view.SwitchButton;

/**
 * Calls SwitchButton.onOpenAnimationEnd for this button when the open animation ends.
 */
public class SwitchButtonOpenListener extends AnimationListenerAdapter
{
  final SwitchButton button;

  public SwitchButtonOpenListener(SwitchButton paramSwitchButton)
  {
    this.button = paramSwitchButton;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    SwitchButton.onOpenAnimationEnd(this.button);
  }
}
