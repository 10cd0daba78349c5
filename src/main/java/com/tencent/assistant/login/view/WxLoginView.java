/*
 * A horizontal compound view that inflates wx_login_view into itself and holds a login button
 * between a left and a right label. Callers set the color and size of the text, enable or disable
 * the button and attach its click listener. Each setter does nothing if a view it touches was not
 * found in the inflated layout.
 */
package com.tencent.assistant.login.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tencent.qqappmarket.hd.R;

public class WxLoginView extends LinearLayout
{
  private Context context;
  private TextView leftText;
  private TextView rightText;
  private TextView wxLoginButton;

  public WxLoginView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    setOrientation(LinearLayout.HORIZONTAL);
    initViews();
  }

  private void initViews()
  {
    // Inflating with this view as the root attaches the layout's children to it, so the
    // findViewById calls below can find them.
    inflate(this.context, R.layout.wx_login_view, this);
    this.wxLoginButton = ((TextView)findViewById(R.id.wx_login_button));
    this.leftText = ((TextView)findViewById(R.id.left_text));
    this.rightText = ((TextView)findViewById(R.id.right_text));
  }

  public void setTextColor(String colorEncode)
  {
    if ((this.leftText != null) && (this.rightText != null))
    {
      // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
      // color string must be valid.
      this.leftText.setTextColor(Color.parseColor(colorEncode));
      this.rightText.setTextColor(Color.parseColor(colorEncode));
    }
  }

  public void setTextSize(float textSize)
  {
    if ((this.leftText != null) && (this.rightText != null) && (this.wxLoginButton != null))
    {
      this.leftText.setTextSize(textSize);
      this.rightText.setTextSize(textSize);
      this.wxLoginButton.setTextSize(textSize);
    }
  }

  public void setWxEnable(boolean enable)
  {
    if (this.wxLoginButton != null)
      this.wxLoginButton.setEnabled(enable);
  }

  public void setWxLoginClickCallback(View.OnClickListener callback)
  {
    if (this.wxLoginButton != null)
    {
      // The click slot tag is set each time a callback is attached, before the listener.
      this.wxLoginButton.setTag(R.id.click_slot_tag, "03_003");
      this.wxLoginButton.setOnClickListener(callback);
    }
  }
}
