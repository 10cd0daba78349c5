package com.tencent.assistant.activity.fragment.adapter;

import android.widget.TextView;

/**
 * Holds the keyword text view of a no-hit row.
 */
public class SearchSuggestAdapter$NOHitAppHolder {
    public TextView text;
    final SearchSuggestAdapter adapter;

    public SearchSuggestAdapter$NOHitAppHolder(SearchSuggestAdapter adapter) {
        this.adapter = adapter;
    }
}
