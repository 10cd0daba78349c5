/*
 * A view holder that caches the child views of one app row, so a recycled row skips repeated
 * lookups.
 */
package com.tencent.assistant.component.AppUIStyle;

import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.assistant.component.txscrollview.TXImageView;

public class ChildCommonListHolder {
    public TXImageView appIcon;
    public TextView app_name;
    public ProgressButton progressBtn;
    public TextView downloadCount;
    public RatingBar rating_bar;
}
