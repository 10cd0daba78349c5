/*
 * Lays a sub-page over the right part of the screen, with a title and an action view wired to
 * SubContentBackListener. onCreateView inflates the layout and keeps the root, title and action
 * views. onActivityCreated then resizes the root, sets the title and attaches the click listener,
 * so it needs those views in place.
 */
package com.tencent.assistant.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.utils.ViewUtils;

import com.tencent.qqappmarket.hd.R;
import unnamed.SubContentBackListener;

public class SubContentFragment extends TXBaseFragment {

    protected View actionView;
    protected View contentView;

    private View.OnClickListener clickListener=new SubContentBackListener(this);

    protected TextView titleView;
    private String titleText="";

    public SubContentFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updateLayout();
    }


    private void updateLayout(){
        // Content takes the right two thirds of the screen width
        int lessMargin=ViewUtils.getScreenWidth()/3;
        // On a 1280-pixel-wide screen, lessMargin is 1280 / 3 = 426 after integer division and the
        // content width is 854, so margin and width always add up to the full width.
        int contentWidth=ViewUtils.getScreenWidth()-lessMargin;
        // The cast assumes the fragment's container is a FrameLayout; by onActivityCreated the
        // view is attached, so its layout params are already set.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.width = contentWidth;
        params.leftMargin = lessMargin;
        contentView.setLayoutParams(params);
        contentView.requestLayout();

        titleView.setText(titleText);
        actionView.setOnClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sub_content_fragment,null);
        actionView = view.findViewById(R.id.action_view_2);
        titleView = (TextView) view.findViewById(R.id.title_view_6);
        contentView= view;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
