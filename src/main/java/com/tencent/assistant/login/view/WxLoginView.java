package com.tencent.assistant.login.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    setOrientation(0);
    initViews();
  }

  private void initViews()
  {
    inflate(this.context, 2130903178, this);
    this.wxLoginButton = ((TextView)findViewById(2131100293));
    this.leftText = ((TextView)findViewById(2131100292));
    this.rightText = ((TextView)findViewById(2131100294));
  }

  public void setTextColor(String colorEncode)
  {
    if ((this.leftText != null) && (this.rightText != null))
    {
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
      this.wxLoginButton.setTag(2131099774, "03_003");
      this.wxLoginButton.setOnClickListener(callback);
    }
  }
}
