/*
 * Card for one app that adds a label image, two screenshot slots and a percentage text to the
 * usual icon, name, description, rating, download count and progress button. initView inflates
 * hit_card3 and binds the child views. fillValue and fillCommonValue copy a SimpleAppModel into
 * those views; fillCommonValue also picks the label icon and loads up to two screenshots. The card
 * and its button get click listeners that are given the card and reach the model through the
 * public app field. setInvalidater forwards one invalidater to the three image views and the
 * button.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.fragment.adapter.AdapterHelper;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.HitCard2ClickListener;
import unnamed.HitCard2TmaClickListener;

public class HitCard2 extends RelativeLayout
{
    public TXImageView hitImage1;
    public TXImageView hitImage2;
    public ImageView lablelImage;
    
    public TXImageView appIcon;
    public TextView app_name;
    public TextView desc;
    public TextView hitPercent;
    public TextView downloadCount;
    public RateBar rating_bar;

    public ProgressButton progress_btn;

    public SimpleAppModel app;

    public Context context;
    /**
     * Null during initView, so the children first receive null until setInvalidater supplies one.
     */
    private IViewInvalidater invalidater;
    
    public HitCard2(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }

    public HitCard2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView()
    {
        // Inflates into this layout, so each findViewById below searches only this card's
        // children.
        inflate(context, R.layout.hit_card3, this);

        lablelImage = (ImageView)this.findViewById(R.id.lable_image);
        
        appIcon = (TXImageView) this.findViewById(R.id.app_icon);
        if (appIcon != null) 
			appIcon.setInvalidater(invalidater);
        app_name = (TextView) this.findViewById(R.id.app_name);

        progress_btn = (ProgressButton) this.findViewById(R.id.progress_btn);
        if (progress_btn != null) {
			progress_btn.setAutoStateEnable();
			progress_btn.setInvalidater(invalidater);
			progress_btn.setOnClickListener(new HitCard2ClickListener(this));
		}

        rating_bar = (RateBar) this.findViewById(R.id.rating_bar);
        downloadCount = (TextView) this.findViewById(R.id.downloadCount);

        desc = (TextView) this.findViewById(R.id.desc);
        
        hitPercent = (TextView)this.findViewById(R.id.hit_percent);
        hitImage1 = (TXImageView)findViewById(R.id.hit_image_1);
        hitImage2 =(TXImageView)findViewById(R.id.hit_image_2);
        	
        // The whole card carries one listener and the progress button carries its own, set above.
        this.setOnClickListener(new HitCard2TmaClickListener(this));
    }

    /**
     * Fills the same views as fillCommonValue but leaves the label image and screenshots alone,
     * and puts six spaces between count and size instead of three.
     */
    public void fillValue(SimpleAppModel app, int count){
        if (null == app) return;
        
        // Stored before any view is filled, so the click listeners see the new model even if a
        // view is missing.
        this.app = app;
        
        if(appIcon != null) {
        	appIcon.updateImageView(this.app.author, R.drawable.video_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        }
             
        if(app_name != null) {
        	app_name.setText(this.app.name);
        }    
        
        if(progress_btn != null) {
            AppConst.AppState s = AppRelateedInfoProcesser.getAppState(this.app);
            progress_btn.setKey(this.app.getDownloadKey());
            
            progress_btn.switchUIState(s);
            
        }
        
        if (rating_bar != null) {
			rating_bar.setRating((float)this.app.originalPrice);
		}
        
        if (downloadCount != null) {
        	downloadCount.setText(TextUtil.formatCount(this.app.downloadTimes, 0) + "      " + TextUtil.formatFileSize(this.app.fileSize));
        } 
        
        // Same fallback as HitCard: developer, then editorComment, then this fixed text when both
        // are empty.
        String author = "暂无简介";
        if (this.app != null) {
			if (!TextUtils.isEmpty(this.app.developer)) {
				author = this.app.developer;
			} else if (!TextUtils.isEmpty(this.app.editorComment)) {
				author = this.app.editorComment;
			}
		}
        if (desc != null) {
			desc.setText(author);
		}
        
        if (hitPercent != null) {
			// appType is shown with a percent sign appended; for example, a value of 85 reads
			// "85%".
			hitPercent.setText(this.app.appType + "%");
		}
    }
    
    
    public void setPath(String type1, String type2, String type3, String type4) {
    	this.first_lev = type1;
    	this.second_lev = type2;
    	this.third_lev = type3;
    	this.fourth_lev = type4;
    	
    	this.path1 = type1;
    	this.path2 = type2;
    	this.path3 = type3;
    	this.path4 = type4;
    }
    
    
    public String first_lev;
    public String second_lev;
    public String third_lev;
    public String fourth_lev;
    
    public String path1;
    public String path2;
    public String path3;
    public String path4;
    
    /**
     * Does nothing when the same instance is passed again; otherwise it updates all four children
     * that exist.
     */
    public void setInvalidater(IViewInvalidater invalidater) {
		if (this.invalidater != invalidater) {
			this.invalidater = invalidater;
			if (appIcon != null) 
				appIcon.setInvalidater(invalidater);
			if (hitImage1 != null) 
				hitImage1.setInvalidater(invalidater);
			if (hitImage2 != null) 
				hitImage2.setInvalidater(invalidater);
			if (progress_btn != null) 
				progress_btn.setInvalidater(invalidater);
		}
	}
    
    /**
     * A negative id hides the label. Any other id shows it and reloads the image only when the id
     * differs from the one cached in the view's tag.
     */
    public void setLableImage(int resourceId){
    	if (lablelImage != null) {
    		if (resourceId < 0) {
				// Visibility is written only when it actually changes.
				if (lablelImage.getVisibility() != View.GONE) 
					lablelImage.setVisibility(View.GONE);
			}else{
				if (lablelImage.getVisibility() != View.VISIBLE) 
					lablelImage.setVisibility(View.VISIBLE);
				// The tag holds the last loaded id, so it must be an Integer or null or this cast
				// fails.
				Integer pretag = (Integer) lablelImage.getTag();
				// pretag != resourceId unboxes pretag and compares int values, so an equal id
				// wrapped in a different Integer still counts as already loaded.
				if (pretag == null || pretag != resourceId) { //避免多次加载同一张图片
					lablelImage.setImageResource(resourceId);
					// Caching the id here is what lets the next call with the same id skip
					// setImageResource.
					lablelImage.setTag(Integer.valueOf(resourceId));
				}
			}
		}
    }
    
    
    /**
     * Full fill used when the label and screenshots should also reflect the model, on top of what
     * fillValue sets.
     */
    public void fillCommonValue(SimpleAppModel app){
    	if (null == app) return;
        
        this.app = app;
        
        if(appIcon != null) {
        	appIcon.updateImageView(this.app.author, R.drawable.video_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        }
             
        if(app_name != null) {
        	app_name.setText(this.app.name);
        }    
        
        if(progress_btn != null) {
            AppConst.AppState s = AppRelateedInfoProcesser.getAppState(this.app);
            progress_btn.setKey(this.app.getDownloadKey());
            
            progress_btn.switchUIState(s);
            
        }
        
        if (rating_bar != null) {
			rating_bar.setRating((float)this.app.originalPrice);
		}
        
        if (downloadCount != null) {
        	downloadCount.setText(TextUtil.formatCount(this.app.downloadTimes, 0) + "   " + TextUtil.formatFileSize(this.app.fileSize));
        } 
        
        String author = "暂无简介";
        if (this.app != null) {
			if (!TextUtils.isEmpty(this.app.developer)) {
				author = this.app.developer;
			} else if (!TextUtils.isEmpty(this.app.editorComment)) {
				author = this.app.editorComment;
			}
		}
        if (desc != null) {
			desc.setText(author);
		}
        
        if (hitPercent != null) {
			hitPercent.setText(this.app.appType + "%");
		}
        
        // The label resource id comes from AdapterHelper with a type byte of 8; a negative result
        // hides the label.
        setLableImage(AdapterHelper.getFlagIconResId(this.app, (byte) 8));
        
        // Runs last because loadHitImages reads the app field assigned above.
        loadHitImages();
    }
    
    /**
     * Loads screenshot 0 into the first slot, and screenshot 1 into the second only when the list
     * has two or more entries. With one URL the second slot keeps its earlier image; with none,
     * both slots do.
     */
    private void loadHitImages(){
    	if (app != null && app.screenshotUrls != null && app.screenshotUrls.size() > 0) {
    		if (hitImage1 != null) {
    			hitImage1.updateImageView(app.screenshotUrls.get(0), -1, TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
			}
    		if (hitImage2 != null && app.screenshotUrls.size() > 1) {
    			hitImage2.updateImageView(app.screenshotUrls.get(1), -1, TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
			}
		}
    }
}
