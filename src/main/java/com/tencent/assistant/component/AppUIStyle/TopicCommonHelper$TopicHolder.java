package com.tencent.assistant.component.AppUIStyle;

import android.widget.TextView;

import com.tencent.assistant.component.txscrollview.TXRoundImageView;

/**
 * helper is kept so the holder can reach the helper that created it.
 */
public class TopicCommonHelper$TopicHolder {
  public TXRoundImageView topicIcon;
  public TextView appCount;
  final TopicCommonHelper helper;

  public TopicCommonHelper$TopicHolder(TopicCommonHelper helper) {
    this.helper = helper;
  }
}
