/*
 * A placeholder fragment whose view is only the loading layout; its lifecycle overrides just call
 * super.
 */
package com.tencent.assistant.activity.fragment;
import com.tencent.qqappmarket.hd.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.activity.fragment.base.TXBaseFragment;

public class AppFragment extends TXBaseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout params are not resolved against a
        // parent.
        View view = inflater.inflate( R.layout.loading_layout, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
