/*
 * Shows one app as a card with icon, name, rating, download count plus file size, description and
 * a progress button. The card also keeps navigation path strings. initViews inflates the layout,
 * binds each child and attaches the click listeners. fillValue and fillCommonValue copy a
 * SimpleAppModel into those views. They differ only in the label image: fillValue picks it by
 * index, while fillCommonValue hides the label. setInvalidater passes its invalidater to the icon
 * and the progress button.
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

import com.tencent.assistant.AppConst.AppState;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.BestHDCardClickListener;
import unnamed.BestHDCardDetailClickListener;

public class BestHDCard extends RelativeLayout {
    public TXImageView appIcon;
    public TextView app_name;
    public RateBar rating_bar;
    public TextView downloadCount;
    public TextView desc;
    public ImageView hd_label;
    public ProgressButton progress_btn;
    
    /**
     * Last model passed to a fill method; stays unchanged when a fill call gets null.
     */
    public SimpleAppModel app;
    public String path1;
    public String path2;
    public String path3;
    
    private String pathRoot;
    private String pathSub;
    private String pathLeaf;

    public Context context;
    
    /**
     * The parameters shift between names. path0, path1 and path2 go to pathRoot, pathSub and
     * pathLeaf, while path3, path4 and path5 go to the public fields path1, path2 and path3.
     */
    public void setPath(String path0, String path1, String path2, String path3,String path4, String path5) {
        this.pathRoot = path0;
        this.pathSub = path1;
        this.pathLeaf = path2;
        this.path1 = path3;
        this.path2 = path4;
        this.path3 = path5;
    }
    
    /**
     * Static accessors for the private root and sub paths.
     */
    public static String getPathRoot(BestHDCard card) {
        return card.pathRoot;
    }

    public static String getPathSub(BestHDCard card) {
        return card.pathSub;
    }
    
    private IViewInvalidater viewInvalidater;
    
    public void setInvalidater(IViewInvalidater viewInvalidater) {
        // A repeated instance is ignored. A new one is stored and applied to the icon and the
        // progress button only.
        if (this.viewInvalidater == viewInvalidater) {
            return;
        }
        this.viewInvalidater = viewInvalidater;
        
        if (this.appIcon != null) {
            appIcon.setInvalidater(viewInvalidater);
        }
        if (progress_btn != null) {
            progress_btn.setInvalidater(viewInvalidater);
        }
    }

    public BestHDCard(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BestHDCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.best_hd_card, this);
        this.hd_label = (ImageView) findViewById(R.id.hd_label);
        this.appIcon = (TXImageView) findViewById(R.id.app_icon_iv);
        if (this.appIcon != null) {
            // viewInvalidater is still null here during construction; setInvalidater supplies it
            // later.
            this.appIcon.setInvalidater(viewInvalidater);
        }
        this.app_name = (TextView) findViewById(R.id.app_name_tv);
        progress_btn = (ProgressButton) findViewById(R.id.progress_btn);
        if (progress_btn != null) {
            // Auto-state is enabled before the button gets its key and state in a fill call.
            progress_btn.setAutoStateEnable();
            progress_btn.setInvalidater(viewInvalidater);
            progress_btn.setOnClickListener(new BestHDCardClickListener(this));
        }
        this.rating_bar = (RateBar) findViewById(R.id.rb_rate_bar);
        this.downloadCount = (TextView) findViewById(R.id.tv_download_count);
        this.desc = (TextView) findViewById(R.id.tv_familyapp_desc);
        // The whole card gets a separate detail listener, distinct from the progress button's
        // listener.
        setOnClickListener(new BestHDCardDetailClickListener(this));
    }

    /**
     * A null app changes nothing. index 0 selects the first label image, and any other index,
     * negative ones included, selects the second.
     */
    public void fillValue(SimpleAppModel app, int index) {
        if (null != app) {
            this.app = app;
            if (this.appIcon != null) {
                this.appIcon.updateImageView(this.app.iconUrl,
                        R.drawable.app_default,
                        TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            }
            if (this.app_name != null) {
                this.app_name.setText(this.app.name);
            }

            if (this.hd_label != null) {
                if (index == 0) {
                    
                    hd_label.setImageResource(R.drawable.hd_label_hd);
                } else {
                    hd_label.setImageResource(R.drawable.hd_label_ultra);
                }
            }

            if (this.progress_btn != null) {
                // The key is set before the state switch, so the button's state applies to this
                // app's download key.
                AppState state = AppRelateedInfoProcesser.getAppState(this.app);
                progress_btn.setKey(this.app.getDownloadKey());
                progress_btn.switchUIState(state);
            }

            if (this.rating_bar != null) {
                this.rating_bar.setRating((float)this.app.rating);
            }
            if (this.downloadCount != null) {
                // Shows the formatted download count, six spaces, then the formatted file size.
                String fileSize = TextUtil.formatCount(this.app.downloadTimes,0) + "      " + TextUtil.formatFileSize(this.app.fileSize);
                this.downloadCount.setText(fileSize);
            }

            // The editor comment is preferred, then the description. If both are empty, the fixed
            // default text is shown.
            String descStr = "暂无简介";
            if (this.app != null) {
                if (!TextUtils.isEmpty(this.app.editorComment)) {
                    descStr = this.app.editorComment;
                } else if (!TextUtils.isEmpty(this.app.description)) {
                    descStr = this.app.description;
                }
            }
            if (this.desc != null) {
                this.desc.setText(descStr);
            }
        }
    }

    /**
     * Same filling as fillValue, except the label is set to GONE instead of having its image
     * chosen.
     */
    public void fillCommonValue(SimpleAppModel app) {
        if (null != app) {
            this.app = app;
            if (this.appIcon != null) {
                this.appIcon.updateImageView(this.app.iconUrl,
                        R.drawable.app_default,
                        TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            }
            if (this.app_name != null) {
                this.app_name.setText(this.app.name);
            }

            if (this.hd_label != null) {
                hd_label.setVisibility(View.GONE);
            }

            if (this.progress_btn != null) {
                AppState state = AppRelateedInfoProcesser.getAppState(this.app);
                progress_btn.setKey(this.app.getDownloadKey());
                progress_btn.switchUIState(state);
            }

            if (this.rating_bar != null) {
                this.rating_bar.setRating((float)this.app.rating);
            }
            if (this.downloadCount != null) {
                // Same count-plus-size text as in fillValue.
                String fileSize = TextUtil.formatCount(this.app.downloadTimes,0) + "      " + TextUtil.formatFileSize(this.app.fileSize);
                this.downloadCount.setText(fileSize);
            }

            // Same fallback order as fillValue: editor comment, then description, then the fixed
            // default text.
            String descStr = "暂无简介";
            if (this.app != null) {
                if (!TextUtils.isEmpty(this.app.editorComment)) {
                    descStr = this.app.editorComment;
                } else if (!TextUtils.isEmpty(this.app.description)) {
                    descStr = this.app.description;
                }
            }
            if (this.desc != null) {
                this.desc.setText(descStr);
            }
        }
    }
}
