/*
 * Shows the must-install app list as a full-screen step the user can skip. onCreate copies the
 * manager's necessary list. initScreenObserver then scales the component to a 1280-unit design
 * width and feeds it the apps from the first entry's installedNecessary. Skipping finishes the
 * activity, and backing out also records that the user ignored the list.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.InstalledNecessaryComponent;
import com.tencent.assistant.component.InstalledNecessaryComponent.SkipInstallNecessaryListener;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryManager;

import java.util.ArrayList;

import unnamed.InstalledNecessaryScrollListener;

public class InstalledNecessaryActivity extends BaseActivity implements
		SkipInstallNecessaryListener {

	private InstalledNecessaryComponent necessaryComponent;
	/**
	 * Refilled from InstalledNecessaryManager on each onCreate; only the first entry is used.
	 */
	private ArrayList dataList = new ArrayList<HomeDataModel>();
	private HomeDataModel dataModel ;
	private ListViewScrollListener scrollListener;
	public InstalledNecessaryActivity(){
		this.scrollListener = new InstalledNecessaryScrollListener(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.installed_necessary_activity_layout);
		dataList.clear();
		dataList.addAll(InstalledNecessaryManager.getInstance().getNecessaryList());
		initScreenObserver();
	}

	private View initScreenObserver() {
		necessaryComponent = (InstalledNecessaryComponent) findViewById(R.id.necessary_component);
		// Divides the screen width in dp by 1280, e.g. 2560 px at density 2 gives 1.0.
		float xscale = (float) ViewUtils.getScreenWidth()
			/ (1280 * ViewUtils.getDensity((Context) this));
		RelayoutTool.relayoutViewHierarchy(necessaryComponent,
				xscale, true);
		necessaryComponent.setInvalidater(scrollListener);
		necessaryComponent.setSkipInstallNecessaryListener(this);
		// With an empty list, dataModel stays null and the component is not filled.
		if (dataList != null && dataList.size() > 0) {
			this.dataModel = (HomeDataModel) dataList.get(0);
			if (dataModel.installedNecessary != null)
				XLog.debug("InstalledNecessaryActivity", "data size = "+ dataModel.installedNecessary.apps.size());
		}
		
		if (this.dataModel != null && this.dataModel.installedNecessary != null) {
			necessaryComponent.refreshValue(dataModel.installedNecessary.apps);
		}
		return necessaryComponent;
	}

	@Override
	public void skipInstallNecessary() {
		// The guard avoids a second finish when the activity is already closing.
		if(!isFinishing())
			finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
    	// After the default back handling, the event is reported and Settings records that the
    	// user ignored the list.
    	StatisticManager.reportDetailed("_1_18", "_2_56", null, null, null, null, "22", "_1_18", "_2_56", null, null, null, "1");
		Settings.getInstance().setIgnoredByUser();
	}

}
