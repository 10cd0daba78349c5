/*
 * Shows the search page as a fragment whose whole view is the search_fragment layout; it keeps no
 * state, and its other lifecycle overrides only call through to the base class.
 */
package com.tencent.assistant.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.qqappmarket.hd.R;

/**
 * A fragment from search page.
 */
public class SearchFragment extends TXBaseFragment {


    public SearchFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.search_fragment, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
