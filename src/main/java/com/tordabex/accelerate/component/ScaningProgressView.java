/*
 * Scan header widget combining a progress bar, a ProgressResultView ring, a RollTextView number
 * and a unit icon. During scanning the bar is shown and numbers roll in through
 * RollTextView.setValue. At the end the ring replaces the bar, either animated through
 * startResultAnimation or set at once with a different color type. The number's color type picks
 * the blue or black unit icon, so setUnit must follow each color change. The layout is inflated in
 * the constructor and then resized by a screen factor a single time.
 */
package com.tordabex.accelerate.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.support.view.RollTextView;
import com.tordabex.accelerate.utils.DeviceUtils;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.utils.ViewUtils;

public class ScaningProgressView extends RelativeLayout
{
  private RollTextView rollText = null;

  private TextView unitText = null;

  private TextView valueText = null;

  private ProgressBar scanProgressBar = null;

  private ProgressResultView resultView = null;

  private boolean inflated = false;
  public Context mContext;
  public Handler mHandler;
  public LayoutInflater mInflater;
  public View mContentView;
  private View rootView;

  public ScaningProgressView(Context context)
  {
    this(context, null);
    this.mContext = context;
    this.rootView = this; }

  public ScaningProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
    this.rootView = this;
    // Uses the framework's layout inflater service name; initSubview depends on this being set
    // first.
    this.mInflater = ((LayoutInflater)this.mContext.getSystemService("layout_inflater"));

    this.mHandler = new Handler();
    initSubview();
  }

  public void initSubview() {
    float scale = ViewUtils.getScreenWidth() / (1280.0F * ViewUtils.getDensity(this.mContext));
    try {
      this.mContentView = this.mInflater.inflate(R.layout.scaning_progress_view, this);
    } catch (Exception e) {
      this.mContentView = this.mInflater.inflate(R.layout.scaning_progress_view, this);
    }

    if (this.mContentView != null) {
      this.scanProgressBar = ((ProgressBar)this.mContentView.findViewById(R.id.scan_progress_bar));
      this.resultView = ((ProgressResultView)this.mContentView.findViewById(R.id.result_view));

      this.rollText = ((RollTextView)this.mContentView.findViewById(R.id.roll_text));

      this.unitText = ((TextView)this.mContentView.findViewById(R.id.unit_text));

      // On devices whose model string starts with a fixed prefix, the roll text is set to 28 sp
      // times the same scale factor.
      if (DeviceUtils.getDeviceModel().startsWith("Xiaomi")) {
        this.rollText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0F * scale);
      }

      showInitialValue();
      // The inflated flag makes the hierarchy-wide rescale happen only once, even if initSubview
      // is called again.
      if (!this.inflated) {
        RelayoutTool.relayoutViewHierarchy(this.mContentView, scale, true);
        this.inflated = true;
      }
    }
  }

  /**
   * Forwards the factor to the ring's stroke, the value text when present, and the roll text.
   */
  public void scaleAllChildren(float factor) {
    this.resultView.scaleStrokeWidth(factor);
    if (this.valueText != null) {
      float textSize = this.valueText.getTextSize() * factor;
      this.valueText.setTextSize(textSize);
    }
    this.rollText.setScaleValue(factor);
  }

  public void scanStart() {
    this.scanProgressBar.setVisibility(View.VISIBLE);
    // GONE removes the ring from the layout here, whereas resetToScanState uses INVISIBLE and
    // keeps its space.
    this.resultView.setVisibility(View.GONE);
  }

  public void resetToScanState() {
    this.scanProgressBar.setVisibility(View.VISIBLE);
    this.resultView.setVisibility(View.INVISIBLE);
    showInitialValue();
  }

  public void scanFinished() {
    this.scanProgressBar.setVisibility(View.GONE);
    this.resultView.setVisibility(View.VISIBLE);
  }

  public void startResultAnimation(float target, ProgressResultView.AnimationEndListener listener) {
    this.resultView.setVisibility(View.VISIBLE);
    this.scanProgressBar.setVisibility(View.INVISIBLE);
    this.resultView.startMyAnimation(target, listener);
  }

  public void setRollTxAnimListener(RollTextView.AnimationListener listener) {
    this.rollText.setAnimationListener(listener);
  }

  public void setSelectAllItem(boolean paramBoolean)
  {
  }

  public void setUnit() {
    int iconId = R.drawable.scan_unit_blue;

    // Color type 1 pairs with the blue icon; any other value, such as the 2 set for results, gives
    // black.
    if (this.rollText.getColorType() == 1)
    {
      iconId = R.drawable.scan_unit_blue;
    }
    else iconId = R.drawable.scan_unit_black;

    Drawable icon = getContext().getResources().getDrawable(iconId);
    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

    ImageSpan span = new ImageSpan(icon, 0);

    // One-character placeholder that the image span covers; flag 33 is
    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the icon shows in place of the text.
    SpannableString text = new SpannableString("1");

    text.setSpan(span, 0, 1, 33);

    this.unitText.setText(text);
  }

  public void refreshHeader(int value, boolean withAnimation, boolean isLast) {
    // The last-value flag is set before either branch, so it applies to both the rolling and the
    // direct update.
    this.rollText.mIsLast = isLast;
    if (withAnimation)
    {
      refreshHeader(value);
    }
    else
      showResultValue(value);
  }

  public void refreshHeader(int value)
  {
    this.resultView.setVisibility(View.INVISIBLE);

    this.scanProgressBar.setVisibility(View.VISIBLE);

    // A rolling update keeps the scanning look, with the ring hidden and the bar shown.
    this.rollText.setValue(value, this.rootView);
  }

  private void showResultValue(int value) {
    this.resultView.setVisibility(View.VISIBLE);
    this.scanProgressBar.setVisibility(View.INVISIBLE);
    // Color type 2 is set before setUnit so that the unit icon matches the result color.
    this.rollText.setColorType(2);
    setUnit();
    this.rollText.setValueDirect(value, this.rootView);
  }

  private void showInitialValue() {
    this.rollText.setColorType(1);
    setUnit();
    // Resets to 0 with color type 1 and the blue unit icon, without rolling.
    this.rollText.setValueDirect(0, this.rootView);
  }
}
