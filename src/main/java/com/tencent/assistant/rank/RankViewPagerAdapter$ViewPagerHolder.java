package com.tencent.assistant.rank;

import android.view.View;

/**
 * State for one pager page. selected may be set before view exists.
 */
public class RankViewPagerAdapter$ViewPagerHolder {
    public int layoutId;
    public int position;
    public boolean selected;
    public View view;
}
