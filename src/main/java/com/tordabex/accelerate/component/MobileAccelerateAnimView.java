/*
 * Animated view made of a left and a right image. It inflates its layout, then loads five view
 * animations from resources and attaches a dedicated state listener to each, every listener being
 * built around this view. Public methods start the clean animation on the whole view or switch the
 * right image to the end animation. A caller-supplied end callback is stored for later retrieval.
 * Static accessors hand the images, the fade and slide animations and the stored callback to code
 * outside the class.
 */
package com.tordabex.accelerate.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqappmarket.hd.R;
import unnamed.AnimStateListener;
import unnamed.CleanAnimListener;
import unnamed.AccelerateAnimEndListener;
import unnamed.FadeAnimListener;
import unnamed.ResetAnimListener;
import unnamed.SlideAnimListener;

public class MobileAccelerateAnimView extends RelativeLayout
{
  private ImageView leftImage;
  private ImageView rightImage;
  private Animation fadeAnim;
  private Animation slideAnim;
  private Animation endAnim;
  private Animation cleanAnim;
  private Animation resetAnim;
  private MobileAccelerateAnimView.OnEndAnimationFinishCallback endCallback;
  /**
   * Listener fields are set by field initializers, which run before the constructor body calls
   * initViews, so they are non-null by the time initAnimations attaches them.
   */
  private AnimStateListener cleanAnimListener = new CleanAnimListener(this);
  private AnimStateListener slideListener = new SlideAnimListener(this);
  private AnimStateListener fadeListener = new FadeAnimListener(this);
  private AnimStateListener endListener = new AccelerateAnimEndListener(this);
  private AnimStateListener resetListener = new ResetAnimListener(this);

  /**
   * Static accessors take the view as an argument and return its private fields as they stand.
   */
  public static ImageView getRightImage(MobileAccelerateAnimView view)
  {
    return view.rightImage;
  }

  public static Animation getSlideAnim(MobileAccelerateAnimView view) {
    return view.slideAnim;
  }

  public static Animation getFadeAnim(MobileAccelerateAnimView view) {
    return view.fadeAnim;
  }

  public static ImageView getLeftImage(MobileAccelerateAnimView view) {
    return view.leftImage;
  }

  /**
   * Returns null until setOnEndAnimationFinishCallback has been called.
   */
  public static MobileAccelerateAnimView.OnEndAnimationFinishCallback getEndCallback(MobileAccelerateAnimView view) {
    return view.endCallback;
  }

  public MobileAccelerateAnimView(Context context)
  {
    super(context);
    initViews();
  }

  public MobileAccelerateAnimView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public MobileAccelerateAnimView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  private void initViews() {
    // Attaches the inflated layout to this view, so the images are found with this view's own
    // findViewById.
    LayoutInflater.from(getContext()).inflate(R.layout.mobile_accelerate_anim_view, this, true);

    this.leftImage = ((ImageView)findViewById(R.id.left_image));
    this.rightImage = ((ImageView)findViewById(R.id.right_image));

    initAnimations();
  }

  private void initAnimations() {
    this.fadeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.accelerate_fade);
    this.fadeAnim.setAnimationListener(this.fadeListener);

    this.slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.accelerate_slide);

    this.slideAnim.setAnimationListener(this.slideListener);

    this.endAnim = AnimationUtils.loadAnimation(getContext(), R.anim.accelerate_end);

    this.endAnim.setAnimationListener(this.endListener);

    this.cleanAnim = AnimationUtils.loadAnimation(getContext(), R.anim.accelerate_clean);

    this.cleanAnim.setAnimationListener(this.cleanAnimListener);
    this.resetAnim = AnimationUtils.loadAnimation(getContext(), R.anim.accelerate_reset);
    this.resetAnim.setAnimationListener(this.resetListener);
  }

  /**
   * Animates the whole layout, both images together, unlike endCleanAnimation, which targets only
   * the right image.
   */
  public void startCleanAnimation() {
    startAnimation(this.cleanAnim);
  }

  public void endCleanAnimation() {
    // Clearing first cancels any animation still running on the right image before the end
    // animation starts on it.
    this.rightImage.clearAnimation();
    this.rightImage.startAnimation(this.endAnim);
  }

  /**
   * Stores one callback, replacing any earlier one; passing null clears it.
   */
  public void setOnEndAnimationFinishCallback(MobileAccelerateAnimView.OnEndAnimationFinishCallback callback) {
    this.endCallback = callback;
  }

  public abstract interface OnEndAnimationFinishCallback
  {
    public abstract void onEndAnimationFinish();
  }
}
