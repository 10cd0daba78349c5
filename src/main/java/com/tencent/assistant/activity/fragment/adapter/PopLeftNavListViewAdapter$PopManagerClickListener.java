package com.tencent.assistant.activity.fragment.adapter;

public  interface PopLeftNavListViewAdapter$PopManagerClickListener {
    public boolean onPopItemLongClicked(int position, int actionCode);
    /**
     * Receives an action code from setSelectedPosition and from refreshSelection.
     */
    public void onPopItemClicked(int actionCode);
}
