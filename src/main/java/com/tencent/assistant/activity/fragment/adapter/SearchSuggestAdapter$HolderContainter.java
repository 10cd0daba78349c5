package com.tencent.assistant.activity.fragment.adapter;

/**
 * Tag on every suggestion row. Only the holder for the inflated layout is set.
 */
public class SearchSuggestAdapter$HolderContainter {
    @SuppressWarnings("unused")
    public SearchSuggestAdapter$HitAppHolder hitHolder;
    @SuppressWarnings("unused")
    public SearchSuggestAdapter$NOHitAppHolder noHitHolder;
    final SearchSuggestAdapter adapter;

    public SearchSuggestAdapter$HolderContainter(SearchSuggestAdapter adapter) {
        this.adapter = adapter;
    }
}
