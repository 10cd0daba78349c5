/*
 * Shows a self-update card with a title, icon, release note and an update button, and starts
 * SelfUpdateService when an update is requested. fillValue stores the SelfUpdateInfo and fills in
 * the icon and the note. The button's click listener is built with this component and reads the
 * three statistic path fields through the static getters. startSelfUpdate removes a group from the
 * owning HomeAdapter and sends the download url, md5, count and path values to the service in an
 * Intent. onDestroy drops the info, invalidater, context and adapter, after which startSelfUpdate
 * returns at once.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.fragment.adapter.HomeAdapter;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.service.SelfUpdateService;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;

import unnamed.SelfUpdateClickListener;

/**
 * 更新控件
 */
public class SelfUpdateComponent extends LinearLayout {

	private Context context;

	/**
	 * 控件内容
	 */
	public TextView update_title;
	public TXImageView update_icon;
	public TextView update_info;
	public Button update_now;

	public SelfUpdateInfo updateInfo;
	/**
	 * Still null when initViews runs, so the icon first gets null; setInvalidater supplies the
	 * real one later.
	 */
	private IViewInvalidater invalidater;

	/**
	 * Defaults are assigned in initViews, replaced by setPath, and sent as the path1 to path3
	 * extras.
	 */
	private String statPath1;
	private String statPath2;
	private String statPath3;
	
	/**
	 * Set only by the two-argument constructor; the XML constructor leaves it null, so
	 * startSelfUpdate skips the group removal.
	 */
	private HomeAdapter homeAdapter;

	// 供unnamed包中的监听类访问
	public static String getStatPath1(SelfUpdateComponent component) {
		return component.statPath1;
	}

	public static String getStatPath2(SelfUpdateComponent component) {
		return component.statPath2;
	}

	public static String getStatPath3(SelfUpdateComponent component) {
		return component.statPath3;
	}

	public SelfUpdateComponent(Context context, HomeAdapter adapter) {
		super(context);
		homeAdapter = adapter;
		initViews(context);
	}

	public SelfUpdateComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		statPath1 = "_1_1";
		statPath2 = "_2_5";
		statPath3 = null;
		inflate(this.context, R.layout.self_update_component, this);
		update_title = (TextView) this.findViewById(R.id.update_title);
		update_icon = (TXImageView) this.findViewById(R.id.update_icon);
		if (update_icon != null) {
			update_icon.setInvalidater(invalidater);
		}
		update_info = (TextView) this.findViewById(R.id.update_info);
		update_now = (Button) this.findViewById(R.id.update_now);
		update_now.setOnClickListener(new SelfUpdateClickListener(this));
	}
	
	public void setPath(String path1,String path2,String path3){
		statPath1 = path1;
		statPath2 = path2;
		statPath3 = path3;
	}

	/**
	 * 启动自身更新
	 */
	public void startSelfUpdate() {
		// Needs both the info and its targetInfo.
		if (updateInfo == null || updateInfo.targetInfo == null) {
			return;
		}

		// 冲掉自身更新缓存
		if (homeAdapter != null) {
			// Runs before the url check, so the group is removed even when no service is started.
			homeAdapter.removeGroupByType(2);
		}

		// 启动更新service
		if (context != null && updateInfo != null
				&& !TextUtils.isEmpty(updateInfo.targetInfo.downloadUrl)) {
			// The service starts only with a context and a non-empty download url.
			Intent intent = new Intent();
			intent.setClass(AstApp.getInstanceBlocking(), SelfUpdateService.class);
			intent.putExtra("path", updateInfo.targetInfo.downloadUrl);

			// md5 is added only when present, while vc always carries the count.
			if (updateInfo.targetInfo.md5 != null) {
				intent.putExtra("md5", updateInfo.targetInfo.md5);
			}
			intent.putExtra("vc", updateInfo.count);
			
			intent.putExtra("path1", statPath1);
			intent.putExtra("path2", statPath2);
			// path3 defaults to null and is then sent as a null extra.
			intent.putExtra("path3", statPath3);
			context.startService(intent);
		}
	}
	
	/**
	 * 填充数据
	 * @param info
	 */
	public void fillValue(SelfUpdateInfo info) {
		// A null info is ignored and leaves the previous updateInfo in place.
		if(info == null) {
			return;
		}
		this.updateInfo = info;
		
		if(update_icon != null) {
			// The icon always shows the local drawable, since no image url is passed.
			update_icon.updateImageView(null, R.drawable.self_app_icon,
					TXImageViewType.NETWORK_IMAGE_ICON);
		}
		if (update_info != null) {
			update_info.setText(info.targetInfo.releaseNote);
		}
	}

	public void setInvalidater(IViewInvalidater invalidater) {
		// Only a different invalidater is stored and passed on to the icon.
		if (this.invalidater != invalidater) {
			this.invalidater = invalidater;
			if (update_icon != null) {
				update_icon.setInvalidater(invalidater);
			}
		}
	}

	public void onDestroy() {
		updateInfo = null;
		invalidater = null;
		context = null;
		homeAdapter = null;
	}
}
