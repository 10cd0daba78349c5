/*
 * A card that shows an app's icon, name and a progress button, and starts the app's download or
 * app action. fillValue stores the model and pushes its icon, name, download key and current app
 * state into the child views. startDownload and startDownloadForSingleAPP later work from that
 * stored model. The button's click goes to a SimpleCardInstallListener built around this card.
 * onDestroy drops the model, invalidater and context, and after it startDownload does nothing.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.SimpleCardInstallListener;

/**
 * 	显示应用图标、名称和下载按钮的卡片控件
 *
 */
public class SimpleCardComponent extends RelativeLayout{
	
	/**
	 * Public, and also set through setInstallClickListener; it may be null.
	 */
	public SimpleCardComponent.InstallClickListener listener;
	private Context context;
	private TXImageView iconView;
	private TextView titleView;
	private ProgressButton progressButton = null;
	private IViewInvalidater invalidater;
	
	private SimpleAppModel appModel;
	private String statTag;
	
	public SimpleCardComponent(Context context) {
		super(context);
		initView(context);
	}
	
	public SimpleCardComponent(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}
	
	public void setInvalidater(IViewInvalidater invalidater)
	{
		// The icon and button are updated only when a different invalidater arrives. Both children
		// are null-checked because they are looked up by id in the inflated layout.
		if (this.invalidater != invalidater)
		{
			this.invalidater = invalidater;
			if (iconView != null) {
				this.iconView.setInvalidater(invalidater);
			}
			if (progressButton != null) {
				this.progressButton.setInvalidater(invalidater);
			}
		}
	}
	
	public void onDestroy()
	{
		appModel = null;
		invalidater = null;
		context = null;
	}
	
	private void initView(Context context)
	{
		this.context = context;
		inflate(this.context, R.layout.app_simple_card_container, this);
		iconView = ((TXImageView)findViewById(R.id.icon));
		if (iconView != null) {
			// This runs before any setInvalidater call, so it passes the field's current value,
			// which is null at construction.
			iconView.setInvalidater(invalidater);
		}
		titleView = ((TextView)findViewById(R.id.title));
		progressButton = ((ProgressButton)findViewById(R.id.action_btn));
		if (progressButton != null)
		{
			progressButton.setAutoStateEnable();
			progressButton.setInvalidater(invalidater);
			progressButton.setOnClickListener(new SimpleCardInstallListener(this));
		}
		// The stat tag passed to both download paths.
		statTag = "_1_18";
	}
	
	public void setInstallClickListener(SimpleCardComponent.InstallClickListener listener)
	{
		this.listener = listener;
	}
	
	public void fillValue(SimpleAppModel model)
	{
		// A null model is ignored, and the previous model and views stay as they were.
		if (model != null)
		{
			appModel = model;
			if (iconView != null) {
				// The icon is loaded from the model's author value as a network icon, with
				// pic_defaule as the placeholder.
				iconView.updateImageView(appModel.author, R.drawable.pic_defaule, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
			}
			if (titleView != null) {
				titleView.setText(appModel.name);
			}
			if (progressButton != null)
			{
				// The button shows the state derived from the model and is keyed by the model's
				// download key.
				AppConst.AppState state = AppRelateedInfoProcesser.getAppState(appModel);
				progressButton.setKey(appModel.getDownloadKey());
				progressButton.switchUIState(state);
			}
		}
	}
	
	public void startDownload()
	{
		if (appModel != null)
		{
			AppAction.showFirstTimeRootDialog();
			AppRelateedInfoProcesser.getAppState(appModel);
			// An existing download task for this model is reused. Only when there is none is a new
			// DownloadInfo built, with stat info carrying the model's ranking and statTag.
			DownloadInfo downloadInfo = DownloadProxy.getInstance().getTaskForModel(appModel);
			StatInfo statInfo = new StatInfo(appModel.ranking, 0, 0, null, 0);
			AppDownloadMiddleResolver.install(downloadInfo == null ? 
					DownloadInfo.createFromModel(appModel, statInfo, statTag, null, null, null, null, statTag, null, null, null) : 
						downloadInfo);
		}
	}
	
	public void startDownloadForSingleAPP(boolean isDisableOnDownloading)
	{
		AppConst.AppState state = AppRelateedInfoProcesser.getAppState(appModel);
		// With the flag set, a tap while the app is already downloading is ignored. Otherwise the
		// generic app action runs with this card's context and statTag.
		if ( (isDisableOnDownloading) && (state == AppConst.AppState.DOWNLOADING)) {
			return;
		}
		AppAction.handleAppAction(appModel, context, false, null, statTag, null, null, null, statTag, null, null, null, null);
	}

	public abstract interface InstallClickListener
	{
	    public abstract void onInstallClick(SimpleCardComponent sc);
	}
}
