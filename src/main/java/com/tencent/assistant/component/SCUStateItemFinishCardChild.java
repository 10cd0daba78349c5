/*
 * Draws one child row under a finished-scan group, filled from a ScanFinishedChildModel that holds
 * either an app cache entry or a rubbish entry. bindViews runs once after inflation and wires the
 * click area and the check box to listeners that receive this row; the static getModel returns the
 * row's model from a row reference. fillValue picks the icon source, name, sub text, size, check
 * state and warning visibility, based on which entry is set and on itemType. An invalidater set
 * beforehand is passed to the image view for icons loaded by package. A model with neither entry
 * is stored but leaves the views unchanged.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.component.SCUScanFinishedView.INotifyDataChange;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.spacecleanup.RubbishMap;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter.ScanFinishedChildModel;
import com.tencent.assistant.utils.MemoryUtils;

import unnamed.FinishCardChildClickListener;
import unnamed.FinishCardChildSwitchListener;

public class SCUStateItemFinishCardChild extends RelativeLayout {

	public TXImageView getTXImageView() {
		return iconView;
	}



	private ScanFinishedChildModel model = null;
	
	private IViewInvalidater invalidater = null;

	/**
	 * The new invalidater only takes effect on the next fillValue that loads an icon by package,
	 * since that is where it is passed to iconView.
	 */
	public void setInvalidater(IViewInvalidater invalidater)
	{
		if(invalidater != this.invalidater)
		{
			this.invalidater = invalidater;
		}
	}
	
	public SCUStateItemFinishCardChild(Context context) {
		super(context);
	}

	public SCUStateItemFinishCardChild(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public SCUStateItemFinishCardChild(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(isInEditMode()) return;
		bindViews();
	}
	
	TXImageView iconView ;
	TextView nameText;
	TextView subText;
	TextView warnText;
	public SCUCheckBoxState checkBox;
	TextView sizeText;
	public View divider;
	public View divider_long;
	
	View clickArea;
	public INotifyDataChange notifyDataChange;
	
	
	/**
	 * Returns null until fillValue has run with a non-null model.
	 */
	public static ScanFinishedChildModel getModel(SCUStateItemFinishCardChild child){
		return child.model;
	}
	public void setINotifyDataChange(INotifyDataChange changer)
	{
		notifyDataChange = changer;
	}
	
	public int getItemType()
	{
		// -1 marks a row that has not been filled yet.
		return model == null ? -1 : model.itemType;
	}
	
	private void bindViews()
	{
		iconView = (TXImageView) findViewById(R.id.state);
		nameText = (TextView) findViewById(R.id.title);
		checkBox = (SCUCheckBoxState) findViewById(R.id.check_state);
		sizeText = (TextView) findViewById(R.id.value);
		clickArea = findViewById(R.id.click_area);
		
		subText = (TextView) findViewById(R.id.subtext);
		warnText = (TextView) findViewById(R.id.warn);
		
		// clickArea and checkBox are used without null checks, so the layout must contain both
		// ids.
		clickArea.setOnClickListener(new FinishCardChildClickListener(this));
		
		checkBox.setOnSwitchListener(new FinishCardChildSwitchListener(this));
		divider = findViewById(R.id.div);
		divider_long = findViewById(R.id.div_long);
	}
	
	private String abbreviateName(String in)
	{
		// Null and names of up to 6 characters are returned as they are. Longer names keep the
		// first 6 characters plus an ellipsis, so "ABCDEFGH" becomes "ABCDEF...".
		if(in == null || in.length() < 7)
			return in;
		
		return in.substring(0, 6) + "...";
	}
	
	
	public void fillValue(ScanFinishedChildModel m)
	{
		if(m == null)
			return;
		
		model = m;
		
		// App cache rows load the icon by package name with a default, show the abbreviated app
		// name and cacheSize, and hide the sub text and the warning.
		if(model.appCache != null)
		{
			if(iconView != null)
			{
				iconView.setInvalidater(invalidater);
				iconView.updateImageView(model.appCache.packageName,R.drawable.scu_apk_icon_default,TXImageViewType.INSTALL_APK_ICON);
			}
			
			if(nameText != null)
			{
				nameText.setVisibility(VISIBLE);
				nameText.setText(abbreviateName(model.appCache.appName));
			}
			
			if(subText != null)
			{
				subText.setVisibility(GONE);
			}
			
			if(sizeText != null)
			{
				sizeText.setText(MemoryUtils.formatBytes(model.appCache.cacheSize));
			}
			
			if(checkBox != null)
				checkBox.setState(model.checked);
			
			if(warnText != null)
				warnText.setVisibility(GONE);
			
		}
		else if(model.rubbish != null)
		{
			
			// Type 4 rubbish uses a local icon chosen from its description, shows the description
			// as the title and puts the abbreviated app name underneath.
			if(model.itemType == 4)
			{
				if(iconView != null)
				{
					iconView.setImageResource(RubbishMap.getIconRes(model.rubbish.description));
				}
				
				if(nameText != null)
				{
					nameText.setVisibility(VISIBLE);
					nameText.setText(model.rubbish.description);
				}
				
				if(subText != null)
				{
					subText.setVisibility(VISIBLE);
					subText.setText(abbreviateName(model.rubbish.appName));
				}
				
				if(sizeText != null)
				{
					sizeText.setText(MemoryUtils.formatBytes(model.rubbish.size));
				}
				
				if(checkBox != null)
					checkBox.setState(model.checked);
				
				if(warnText != null)
					warnText.setVisibility(GONE);
				
			}
			else
			{
			
				if(iconView != null)
				{
					iconView.setInvalidater(invalidater);
					iconView.updateImageView(model.rubbish.appPackage,R.drawable.scu_apk_icon_default,TXImageViewType.INSTALL_APK_ICON);
				}
				
				// These locals hold the strings to show; the local subText shadows the field, so
				// the view below is reached as this.subText.
				String mainText = "";
				String subText = "" ;
				if(!TextUtils.isEmpty(model.rubbish.appName))
				{
					mainText = abbreviateName(model.rubbish.appName);
				}
				else if(model.itemType == 3 && !TextUtils.isEmpty(model.rubbish.appPackage))
				{
					// With no app name, type 3 items look up the package among local APKs and
					// write the label found back into the rubbish entry, so later fills reuse it
					// without another lookup.
					LocalApkInfo apk = ApkResourceManager.getInstance().getApkInfoByPackage(model.rubbish.appPackage);
					if(apk != null )
					{
						model.rubbish.appName = apk.appLabel;
						mainText = abbreviateName(model.rubbish.appName);
					}
					
				}
				
				if(!TextUtils.isEmpty(model.rubbish.description))
				{
					subText = model.rubbish.description;
				}
				else if(model.itemType == 1)
				{
					// Type 1 items with no description get a fixed not-installed label.
					subText = "未安装";
				}

				
				// If only a sub text exists, it moves up to the title and the sub line is left
				// empty; no app name plus description "X" gives the title "X".
				if(TextUtils.isEmpty(mainText) && !TextUtils.isEmpty(subText))
				{
					mainText = subText;
					subText = "";
				}
				
				
				if(nameText != null)
				{
					nameText.setVisibility(VISIBLE);
					nameText.setText(mainText);
				}
				
				if(this.subText != null)
				{
					this.subText.setVisibility(VISIBLE);
					this.subText.setText(subText);
				}
				
				if(sizeText != null)
				{
					sizeText.setText(MemoryUtils.formatBytes(model.rubbish.size));
				}
				
				if(checkBox != null)
					checkBox.setState(model.checked);
				
				// The warning appears only for type 3 entries whose package is not installed, and
				// every other case hides it.
				if(model.itemType == 3 && warnText != null
						&& !model.rubbish.isInstalled)
					warnText.setVisibility(VISIBLE);
				else if(warnText != null)
					warnText.setVisibility(GONE);
			}
			
		}
	}
	
	
	
	
}
