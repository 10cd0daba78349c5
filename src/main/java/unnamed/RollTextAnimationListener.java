/*
 * Drives RollTextView's number animation. Each frame stores the truncated value and its formatted
 * text, unless the view is GONE. On finish, only a view whose mIsLast is set does the following:
 * switches to color type 2, shows the target value, lets an AccelerateShowView or
 * ScaningProgressView value view set its unit, and notifies the view's animation listener. Every
 * view clears its animation.
 */
package unnamed;

import android.view.View;
import com.tordabex.accelerate.component.NumAnimation;
import com.tordabex.accelerate.component.ScaningProgressView;
import com.tordabex.accelerate.support.view.RollTextView;
import com.tordabex.accelerate.support.view2.AccelerateShowView;
import com.tencent.assistant.utils.XLog;

public class RollTextAnimationListener
  implements NumAnimation.AnimationListener
{
  final RollTextView view;
  final float targetValue;

  public RollTextAnimationListener(RollTextView view, float targetValue)
  {
    this.view = view;
    this.targetValue = targetValue;
  }

  @Override
  public void onAnimation(float value)
  {
    if (this.view.getVisibility() != View.GONE)
    {
      // The value is truncated, so 12.7 is shown as 12. Frames that arrive while the view is GONE
      // leave the stored value untouched.
      RollTextView.setCurrentValue(this.view, (int)value);
      this.view.setText(RollTextView.formatTextOf(this.view, (int)value, RollTextView.getColorTypeOf(this.view)));
    }
  }

  @Override
  public void onAnimationFinish()
  {
    if (this.view.mIsLast)
    {
      if (RollTextView.getValueView(this.view) != null)
      {
        this.view.setColorType(2);
        // Shows targetValue rather than the last frame value. If the last frame was 99.6 (shown as
        // 99), the text still ends at (int) 100.
        this.view.setText(RollTextView.formatTextOf(this.view, (int)this.targetValue, RollTextView.getColorTypeOf(this.view)));
        if (RollTextView.getValueView(this.view) != null)
        {
          // Only these two value-view types get setUnit; other types are left as they are.
          if ((RollTextView.getValueView(this.view) instanceof AccelerateShowView))
            ((AccelerateShowView)RollTextView.getValueView(this.view)).setUnit();
          else if ((RollTextView.getValueView(this.view) instanceof ScaningProgressView))
            ((ScaningProgressView)RollTextView.getValueView(this.view)).setUnit();
        }
      }
      // The listener is told only after the final text and unit are set.
      if (RollTextView.getAnimationListener(this.view) != null)
      {
        RollTextView.getAnimationListener(this.view).animationEnd();
        XLog.info("RollTextView", "numAnimation + onAnimationFinish");
      }
      this.view.clearAnimation();
      return;
    }
    this.view.clearAnimation();
  }
}
