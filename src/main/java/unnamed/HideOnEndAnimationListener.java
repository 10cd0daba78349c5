package unnamed;

import android.view.animation.Animation;

import com.tordabex.accelerate.support.view.AutoRestartManagerView;

/**
 * Wraps another animation listener. The view's animation image is hidden before the wrapped
 * listener's end callback runs.
 */
public class HideOnEndAnimationListener
  implements Animation.AnimationListener
{
  final AutoRestartManagerView view;
  final Animation.AnimationListener listener;

  public HideOnEndAnimationListener(AutoRestartManagerView paramAutoRestartManagerView, Animation.AnimationListener paramAnimationListener)
  {
    this.view = paramAutoRestartManagerView;
    this.listener = paramAnimationListener;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    // 8 is View.GONE, so the image also stops taking layout space.
    AutoRestartManagerView.getAnimImage(this.view).setVisibility(8);
    this.listener.onAnimationEnd(paramAnimation);
  }

  /**
   * Start and repeat are not forwarded to the wrapped listener.
   */
  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
  }
}
