package com.tencent.assistant.activity.fragment.adapter;

import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;

/**
 * viewType defaults to 3, the normal card. Types 1 and 3 read appModel; types 2 and 4 read
 * appList.
 */
public class SearchResultAdapter2$SearchResultItemModel {

    public int viewType = 3;
    public ArrayList appList;
    public SimpleAppModel appModel;

}
