/*
 * One app tile for CloudCard2: an icon, a name and a progress button bound to a SimpleAppModel,
 * inflated from cloud_card_item2. The button gets a CloudCardItem2ClickListener and the icon a
 * CloudCardItem2DetailClickListener, each given this tile. Those listeners can reach its context
 * and icon through the static accessors, along with its public app, level and path fields.
 * fillValue replaces the model and refreshes all three views, and setInvalidater forwards to the
 * icon and the button.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.CloudCardItem2ClickListener;
import unnamed.CloudCardItem2DetailClickListener;

public class CloudCardItem2 extends RelativeLayout {
    private TXImageView imageView;
    private TextView nameView;
    public ProgressButton progress_btn;
    private Context context;

    private IViewInvalidater invalidater;
    /**
     * Model from the most recent non-null fillValue call; null before that.
     */
    public SimpleAppModel app;
    
    public String first_lev;
    public String second_lev;
    public String third_lev;
    public String fourth_lev;
    
    public String path1;
    public String path2;
    public String path3;
    public String path4;
    
    // Accessors used by the click listeners
    public static Context getItemContext(CloudCardItem2 item) {
        return item.context;
    }

    public static TXImageView getIconView(CloudCardItem2 item) {
        return item.imageView;
    }
    
    /**
     * Plain storage of the eight strings; no view is updated here.
     */
    public void setPath(String first_lev, String second_lev, String third_lev, String fourth_lev, String path1, String path2, String path3, String path4) {
        this.first_lev = first_lev;
        this.second_lev = second_lev;
        this.third_lev = third_lev;
        this.fourth_lev = fourth_lev;
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
    }
    
    public void setInvalidater(IViewInvalidater invalidater) {
        // Repeating the current invalidater returns without touching the child views.
        if (this.invalidater != invalidater) {
            this.invalidater = invalidater;
            if (imageView != null) {
                imageView.setInvalidater(this.invalidater);
            }
            if (progress_btn != null) {
                progress_btn.setInvalidater(this.invalidater);
            }
        }
    }
    
    public CloudCardItem2(Context context) {
        super(context);
        this.initView(context);
    }

    public CloudCardItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }
    
    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.cloud_card_item2, this);
        
        imageView = (TXImageView)findViewById(R.id.app_icon);
        if(imageView != null) {
            // No invalidater has been set yet during construction, so the children receive null
            // until setInvalidater is called.
            imageView.setInvalidater(this.invalidater);
        }
        nameView = (TextView)findViewById(R.id.app_name);
        progress_btn = (ProgressButton)findViewById(R.id.progress_button);
        if (progress_btn != null) {
            progress_btn.setAutoStateEnable();
            progress_btn.setInvalidater(this.invalidater);
            progress_btn.setOnClickListener(new CloudCardItem2ClickListener(this));
        }
        
        if (imageView != null) {
            imageView.setOnClickListener(new CloudCardItem2DetailClickListener(this));
        }
    }
    
    public void fillValue(SimpleAppModel simpleAppModel) {
        // Null input is skipped, so the previously shown app stays in place.
        if (simpleAppModel == null) {
            return;
        }
        this.app = simpleAppModel;
        if(imageView != null) {
            // Icon is fetched as a network image from app.author, with pic_defaule as the default
            // drawable.
            imageView.updateImageView(app.author, R.drawable.pic_defaule, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        }
        if (nameView != null) {
            nameView.setText(app.name);
        }
        if (progress_btn != null) {
            // The button's key is set to the app's download key, and its UI is switched to the
            // AppState looked up for this app, so it tracks that app's current state.
            AppConst.AppState appState = AppRelateedInfoProcesser.getAppState(app);
            progress_btn.setKey(this.app.getDownloadKey());
            progress_btn.switchUIState(appState);
        }
    }
}
