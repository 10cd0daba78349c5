/*
 * A clickable card for one app in a list. The constructors inflate the card layout, look up the
 * icon, name, progress button, rating and download views, and attach click listeners built around
 * this card. fillValue copies a SimpleAppModel into those views, and setInvalidater hands an
 * IViewInvalidater to the icon and the progress button. setPath only stores four strings in public
 * fields.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.SearchCardClickListener;
import unnamed.SearchCardDetailClickListener;

public class SearchNormalCard extends ClickableRelLayout {

	
	public TXImageView appIcon;
	public TextView app_name;
	public ProgressButton progress_btn;
	public RateBar rating_bar;
	public TextView downloadCount;
	public TextView sequence;
	
	public SimpleAppModel app;
	
	public Context context;
	
	public String path1;
	public String path2;
	public String path3;
	public String path4;
	
	private IViewInvalidater invalidater;
	
	public void setPath(String path1,String path2,String path3,String path4){
		this.path1 = path1;
		this.path2 = path2;
		this.path3 = path3;
		this.path4 = path4;
	}
		
	public SearchNormalCard(Context context) {
		super(context);
		this.context = context;
		initForeground();
	}
	public SearchNormalCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initForeground();
	}
	
	/**
	 * The reference check skips propagation when the same invalidater is passed again.
	 * initForeground runs while this field is still null, so the icon and button first get null
	 * and receive the real invalidater only through this method.
	 */
	public void setInvalidater(IViewInvalidater invalidater) {
		if(this.invalidater != invalidater){
			this.invalidater = invalidater;
			if(appIcon != null) {
				appIcon.setInvalidater(this.invalidater);
			}
			if(progress_btn != null) {
				progress_btn.setInvalidater(this.invalidater);
			}
		}
	} 
	/**
	 * 初始化控件
	 */
	private void initForeground(){
		// A view missing from the layout stays null, and each later use of these views checks for
		// null.
		inflate(context, R.layout.app_list_item_card_layout,this);
		setBackgroundResource(R.drawable.app_list_item_bg);
		appIcon = (TXImageView)findViewById(R.id.app_icon_img);
		if(appIcon != null) {
			appIcon.setInvalidater(this.invalidater);
		}
		app_name = (TextView)findViewById(R.id.title);
		progress_btn = (ProgressButton)findViewById(R.id.progress_btn);
		rating_bar = (RateBar)findViewById(R.id.ratingbar);
		downloadCount = (TextView) findViewById(R.id.app_download);
		if (progress_btn != null) {
			progress_btn.setAutoStateEnable();
			progress_btn.setInvalidater(this.invalidater);
			progress_btn.setOnClickListener(new SearchCardClickListener(this));
		}
		
		this.setOnClickListener(new SearchCardDetailClickListener(this));
	}
	

	/**
	 * A null model is ignored and the card keeps its earlier content. The icon source is the
	 * model's author field, the rating is originalPrice cast to float, and the count line is the
	 * formatted download count, six spaces, then the formatted file size.
	 */
	public void fillValue(SimpleAppModel app) {
		if (app != null) {
			this.app = app;
			if (appIcon != null) {
				appIcon.updateImageView(this.app.author, R.drawable.pic_defaule,
						TXImageViewType.NETWORK_IMAGE_ICON);
			}
			if (app_name != null) {
				app_name.setText((this.app.name));
			}
			if (progress_btn != null) {
				// The button gets the model's download key before it switches to the state
				// computed from the model.
				AppConst.AppState state = AppRelateedInfoProcesser.getAppState(this.app);
				progress_btn.setKey(app.getDownloadKey());
				progress_btn.switchUIState(state);
			}
			if (rating_bar != null) {
				rating_bar.setRating((float) this.app.originalPrice);
			}
			if (downloadCount != null) {
				downloadCount.setText(TextUtil.formatCount(
						this.app.downloadTimes, 0)
						+ "      "
						+ TextUtil.formatFileSize(this.app.fileSize));
			}
		}
	}
}
