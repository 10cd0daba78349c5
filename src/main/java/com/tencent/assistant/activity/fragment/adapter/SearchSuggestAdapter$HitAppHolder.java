package com.tencent.assistant.activity.fragment.adapter;

import android.widget.TextView;

import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.RateBar;
import com.tencent.assistant.component.txscrollview.TXImageView;

/**
 * Views of an app row. A field is null if the layout lacks its id, which is why binding checks
 * each one.
 */
public class SearchSuggestAdapter$HitAppHolder {
    public TXImageView icon;
    public ProgressButton progressButton;
    @SuppressWarnings("unused")
    TextView name;
    @SuppressWarnings("unused")
    RateBar rateBar;
    final SearchSuggestAdapter adapter;

    public SearchSuggestAdapter$HitAppHolder(SearchSuggestAdapter adapter) {
        this.adapter = adapter;
    }
}
