/*
 * Wraps another animation listener. When the animation ends, it hides the manager view's animation
 * image and then forwards the end event to the wrapped listener. Start and repeat events are not
 * forwarded.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tordabex.accelerate.support.view.AutoRestartManagerView;

public class HideOnEndAnimationListener
  implements Animation.AnimationListener
{
  final AutoRestartManagerView view;
  final Animation.AnimationListener listener;

  public HideOnEndAnimationListener(AutoRestartManagerView view, Animation.AnimationListener listener)
  {
    this.view = view;
    this.listener = listener;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The image is hidden before delegation, so the wrapped listener already sees it GONE. That
    // listener must be non-null, or the forward throws after the image is hidden.
    AutoRestartManagerView.getAnimImage(this.view).setVisibility(View.GONE);
    this.listener.onAnimationEnd(animation);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }
}
