/*
 * A fragment whose whole view is the dialog_list_emptyview layout, inflated with no parent so no
 * container layout params apply; its lifecycle overrides only call the base class.
 */
package com.tencent.assistant.activity.fragment;
import com.tencent.qqappmarket.hd.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.activity.fragment.base.TXBaseFragment;

public class Home2Fragment extends TXBaseFragment {

	public Home2Fragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.dialog_list_emptyview, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
