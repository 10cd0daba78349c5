/*
 * Footer button view that inflates its layout into itself, then keeps the clickable inner layout
 * and its label. A screen-size scale factor is computed once at inflation and sizes the background
 * drawable. That drawable is rebuilt each time the enabled state changes. Text, enabled state and
 * click handling all go to the inner layout and the label rather than to this view.
 */
package com.tordabex.accelerate.component;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;

public class FooterView extends LinearLayout
{
  private LinearLayout contentLayout;
  private TextView footerText;
  private float scale;
  private Context context;

  public FooterView(Context context)
  {
    super(context);
    this.context = context;
    initViews();
  }

  public FooterView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  private void initViews() {
    View view = LayoutInflater.from(this.context).inflate(R.layout.footer_view, this);
    this.contentLayout = ((LinearLayout)view.findViewById(R.id.accelerate_button));
    // Screen width divided by 1280 times density. For example, 1920 px at density 1.5 gives 1.0,
    // and 960 px at density 1.5 gives 0.5.
    this.scale = (ViewUtils.getScreenWidth() / (1280.0F * ViewUtils.getDensity(this.context)));
    // The size argument is 21 dip times the scale, truncated to int; at density 1.5 and scale 1.0
    // that is 31.5, so 31 px.
    StateListDrawable background = ViewUtils.createPressableBackground(this.context, (int)(ViewUtils.dipToPx(this.context, 21.0F) * this.scale), R.color.footer_button_bg_normal, R.color.footer_button_bg_dim);
    this.contentLayout.setBackgroundDrawable(background);
    this.footerText = ((TextView)view.findViewById(R.id.footer_text));
  }

  public void updateContent(SpannableString text) {
    this.footerText.setText(text);
  }

  public void updateContent(String text) {
    this.footerText.setText(text);
  }

  public void setFooterViewEnable(boolean enabled) {
    this.contentLayout.setEnabled(enabled);
    this.footerText.setEnabled(enabled);
    if (!enabled) {
      // Both color arguments are the dim color, so the background stays dim in every state while
      // disabled.
      StateListDrawable background = ViewUtils.createPressableBackground(this.context, (int)(ViewUtils.dipToPx(this.context, 21.0F) * this.scale), R.color.footer_button_bg_dim, R.color.footer_button_bg_dim);
      this.contentLayout.setBackgroundDrawable(background);
    } else {
      // Re-enabling passes the normal color for both arguments, unlike the normal and dim pair set
      // at inflation.
      StateListDrawable background = ViewUtils.createPressableBackground(this.context, (int)(ViewUtils.dipToPx(this.context, 21.0F) * this.scale), R.color.footer_button_bg_normal, R.color.footer_button_bg_normal);
      this.contentLayout.setBackgroundDrawable(background);
    }
  }

  /**
   * Reads the inner layout's flag, which setFooterViewEnable keeps in step with the label.
   */
  public boolean getFooterViewEnable() {
    return this.contentLayout.isEnabled();
  }

  public void setFooterOnClickListener(View.OnClickListener listener) {
    this.contentLayout.setOnClickListener(listener);
  }
}
