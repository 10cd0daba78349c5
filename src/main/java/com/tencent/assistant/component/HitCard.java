/*
 * Clickable card that shows one app: icon, name, category text, description, rating, download
 * count with file size, and a download progress button. The constructors inflate the layout and
 * look up the child views once. fillValue then copies fields from a SimpleAppModel into those
 * views and keeps the model for the click listeners, which are given the card itself.
 * setInvalidater forwards an invalidater to the icon and button, and setPath stores four strings
 * under two sets of field names.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.HitCardCategoryClickListener;
import unnamed.HitCardClickListener;
import unnamed.HitCardDetailClickListener;

public class HitCard extends ClickableRelLayout
{
    public TXImageView appIcon;
    public TextView app_name;
    public TextView desc;
    public TextView downloadCount;
    public RateBar rating_bar;
    public TextView catgory_name;

    public ProgressButton progress_btn;

    public SimpleAppModel app;
    /**
     * Null while the constructors run, so the icon and button first receive null; setInvalidater
     * pushes the real one later.
     */
    private IViewInvalidater invalidater;
    
    public Context context;
    public HitCard(Context context)
    {
        super(context);
        this.context = context;
        initForeground();
    }

    public HitCard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initForeground();
    }
    
    public void setInvalidater(IViewInvalidater invalidater) {
		// Passing the same instance again does nothing; the null checks cover a layout that lacks
		// the icon or button.
		if (this.invalidater != invalidater) {
			this.invalidater = invalidater;
			if (appIcon != null)
				appIcon.setInvalidater(invalidater);
			if (progress_btn != null)
				progress_btn.setInvalidater(invalidater);
		}
	}

    private void initForeground()
    {
        // Inflates into this card, so the findViewById calls below search the card's own children.
        inflate(context, R.layout.hit_card, this);
        this.setBackgroundResource(R.drawable.hit_list_border);

        appIcon = (TXImageView) this.findViewById(R.id.app_icon);
        if (appIcon != null)
			appIcon.setInvalidater(invalidater);
        app_name = (TextView) this.findViewById(R.id.app_name);

        progress_btn = (ProgressButton) this.findViewById(R.id.progress_btn);
        if (progress_btn != null) {
			progress_btn.setAutoStateEnable();
			progress_btn.setInvalidater(invalidater);
			progress_btn.setOnClickListener(new HitCardClickListener(this));
		}

        rating_bar = (RateBar) this.findViewById(R.id.rating_bar);
        downloadCount = (TextView) this.findViewById(R.id.downloadCount);

        desc = (TextView) this.findViewById(R.id.desc);
        catgory_name = (TextView) this.findViewById(R.id.catgory_name);
        // catgory_name is used without a null check, so the hit_card layout must contain that
        // view.
        catgory_name.setOnClickListener(new HitCardCategoryClickListener(this));
        this.setOnClickListener(new HitCardDetailClickListener(this));
    }

    public void fillValue(SimpleAppModel app)
    {
        // A null model leaves the card showing its previous values and keeps the previous model
        // for the listeners.
        if (null == app) return;
        
        this.app = app;
        
        if(appIcon != null) {
        	// The icon URL comes from the model's author field, with video_default as the
        	// placeholder.
        	appIcon.updateImageView(this.app.author, R.drawable.video_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        }
             
        if(app_name != null) {
        	app_name.setText(this.app.name);
        }    
        
        if (catgory_name != null) {
			catgory_name.setText(this.app.rankingText);
		}
        
        // Description fallback order is developer, then editorComment, then this fixed text; for
        // example, an empty developer and an editorComment of "Fun" show "Fun".
        String author = "暂无简介哦!";
        if (!TextUtils.isEmpty(this.app.developer)) {
			author = this.app.developer;
		} else if (!TextUtils.isEmpty(this.app.editorComment)) {
			author = this.app.editorComment;
		}
        if (desc != null) {
			desc.setText(author);
		}
        
        if(progress_btn != null) {
            AppConst.AppState s = AppRelateedInfoProcesser.getAppState(this.app);
            // The key is set before switching state, so the state shown belongs to this app's
            // download entry.
            progress_btn.setKey(app.getDownloadKey());

            progress_btn.switchUIState(s);

        }
        
        if (rating_bar != null) {
			// The star rating is taken from originalPrice, cast to float.
			rating_bar.setRating((float)this.app.originalPrice);
		}
        
         
        if (downloadCount != null) {
        	// Formatted download count and file size are joined by six spaces into one line.
        	downloadCount.setText(TextUtil.formatCount(this.app.downloadTimes, 0) + "      " + TextUtil.formatFileSize(this.app.fileSize));
        } 
    }

    /**
     * Writes the same four values into first_lev..fourth_lev and into path1..path4, so the two
     * sets match right after this call.
     */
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
}
