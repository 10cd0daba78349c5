package com.tencent.assistant.activity.fragment.adapter;

import com.tencent.assistant.model.SimpleAppModel;

/**
 * type 1 is an app row read from appModel. Any other value is a keyword row read from keyword.
 */
public class SearchSuggestAdapter$SearchSuggestItem {

    public int type;
    public SimpleAppModel appModel;
    public String keyword;
}
