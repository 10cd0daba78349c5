/*
 * Shows the settings page as a SetListView filled by a SetAdapter and sized through an ItemConfig
 * built from the content width. onCreateView creates the list and the config. onActivityCreated
 * then starts root-download tracking and attaches the header, an optional developer footer and the
 * adapter, so the two must run in that order. When the tracked download finishes, onFinish redraws
 * the list, and onDestroy clears that listener.
 */
package com.tencent.assistant.activity.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.tencent.assistant.Global;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.adapter.SetAdapter;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.manager.DownloadManagerForRootTool;
import com.tencent.qqappmarket.hd.manager.DownloadManagerForRootTool.DownloadFinish;

import unnamed.SettingsRadioListener;
import unnamed.SetListView;

/**
 * A fragment from setting page.
 */
public class SetFragment extends TXBaseFragment implements DownloadFinish {

	private SetAdapter setAdapter;

	private ItemConfig itemConfig;

	private SetListView settingsList;

	public SetFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 适配Root下载
		registerRootDownload();
		// initList relies on settingsList and itemConfig from onCreateView, which runs before this
		// callback.
		initList();

	}

	/**
	 * Tracking starts, and this fragment becomes the finish listener, only when
	 * prepareRootDownload returns true; otherwise onFinish is never hooked up here.
	 */
	private void registerRootDownload() {
		if (DownloadManagerForRootTool.getInstance().prepareRootDownload("com.kingroot.RushRoot")) {
			DownloadManagerForRootTool.getInstance().setDownloadFinishListener(this);
			DownloadManagerForRootTool.getInstance().startTracking("com.kingroot.RushRoot");
		}
	}

	private void initList() {

		setAdapter = new SetAdapter(getActivity());

		setAdapter.setItemConfig(itemConfig);

		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.set_fragment_header, null);

		// The header and footer go in before setAdapter, which older ListView versions require.
		settingsList.addHeaderView(headView);

		// The footer, with its server-address radio group, appears only in developer status.
		if (Global.isDevStatus()) {
			View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.set_fragment_footer, null);
			settingsList.addFooterView(footerView);
			initRadioGroup(footerView);
		}
		settingsList.setAdapter(setAdapter);

	}

	private void initRadioGroup(final View footerView) {

		RadioGroup radioGroup = (RadioGroup) footerView.findViewById(R.id.radio_group);

		int serverAddress = Settings.getInstance().getServerAddress();
		// Stored values 0, 1 and 3 each check one button, and any other value leaves none checked.
		// The listener is attached after this initial check, so the check does not fire it.
		switch (serverAddress) {
			case 0:
				radioGroup.check(R.id.informal_config);
				break;
			case 1:
				radioGroup.check(R.id.prepub_config);
				break;
			case 3:
				radioGroup.check(R.id.official_config);
				break;
		}
		radioGroup.setOnCheckedChangeListener(new SettingsRadioListener(this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		settingsList = new SetListView(this, getActivity());

		ColorDrawable cd = new ColorDrawable(0);
		settingsList.setSelector(cd);
		settingsList.setDivider(null);
		settingsList.setDividerHeight(0);
		settingsList.setCacheColorHint(Color.TRANSPARENT);

		float innerWidth = getResources().getDimension(R.dimen.set_fragment_inner_width);
		itemConfig = new ItemConfig(1);
		itemConfig.itemWidth = innerWidth;
		itemConfig.totalSize = ViewUtils.getContentWidth();
		ScreenAdapterFactory.getInstance().applyConfig(itemConfig);

		return settingsList;

	}

	@Override
	public void onFinish() {
		XLog.debug("xfl", "downloadFinish");
		// Redraws the settings rows once the tracked root download reports completion.
		setAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DownloadManagerForRootTool.getInstance().clearDownloadFinishListener(this);
	}

}
