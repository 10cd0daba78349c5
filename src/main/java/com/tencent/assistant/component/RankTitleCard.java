/*
 * A rank list row card: it inflates rank_title_card into itself, keeps each child view in a public
 * field, and fillValue writes one SimpleAppModel into them, while the content area and download
 * button get click listeners built with this card. setPath stores ten path strings, five of them
 * private and read back only through the static getters. setInvalidater forwards an invalidater to
 * the icon and download button. initCommonUI runs from each constructor before setInvalidater can
 * be called, so the children start with a null invalidater and get the real one only when
 * setInvalidater is later called with a different object.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.RankTitleCardDetailListener;
import unnamed.RankTitleCardDownloadListener;

public class RankTitleCard extends ClickableRelLayout {
   
    public View titleLay;
    public TextView title;
    public TextView sequence;
    public View content;
    public TXImageView appIcon;
    public TextView app_name;
    public ProgressButton progress_btn;
    public RateBar rating_bar;
    public TextView downloadCount;

    public String path1;
    public String path2;
    public String path3;
    public String path4;
    public String curPath;
    private String sourcePath;
    private String savePath;
    private String tempPath;
    private String cacheDir;
    private String rootPath;

    public Context context;
    public SimpleAppModel app;
    private IViewInvalidater invalidater;

    /**
     * Static getters for the five private path fields, which have no instance accessors.
     */
    public static String getSourcePath(RankTitleCard card) {
        return card.sourcePath;
    }

    public static String getSavePath(RankTitleCard card) {
        return card.savePath;
    }

    public static String getTempPath(RankTitleCard card) {
        return card.tempPath;
    }

    public static String getCacheDir(RankTitleCard card) {
        return card.cacheDir;
    }

    public static String getRootPath(RankTitleCard card) {
        return card.rootPath;
    }

    /**
     * Replaces all ten path strings in one call; each argument, null included, is stored exactly
     * as given.
     */
    public void setPath(String sourcePath, String savePath, String tempPath, String cacheDir, String rootPath, String path1,
            String path2, String path3, String path4, String curPath) {
        this.sourcePath = sourcePath;
        this.savePath = savePath;
        this.tempPath = tempPath;
        this.cacheDir = cacheDir;
        this.rootPath = rootPath;

        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        this.curPath = curPath;
    }
    
    public void setInvalidater(IViewInvalidater invalidater) {
        // Setting the same object again is a no-op; a new one is stored and pushed to whichever of
        // the icon and download button exist.
        if(this.invalidater != invalidater) {
            this.invalidater = invalidater;
            if(appIcon != null) {
                appIcon.setInvalidater(invalidater);
            }
            if(progress_btn != null) {
                progress_btn.setInvalidater(invalidater);
            }
        }
    }
    
    public RankTitleCard(Context context) {
        super(context);
        this.context = context;
        initCommonUI();
    }

    public RankTitleCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCommonUI();
    }
    
    public void initCommonUI() {
        // Inflating with this card as root puts the layout's views directly under it, so the finds
        // below search the card itself.
        inflate(context, R.layout.rank_title_card, this);
        titleLay = findViewById(R.id.title_lay);
        title = (TextView) findViewById(R.id.title);
        content = findViewById(R.id.list_content_item);
        sequence = (TextView) findViewById(R.id.sequence);
        appIcon = (TXImageView) findViewById(R.id.applistitem_icon);
        if(appIcon != null) {
            appIcon.setInvalidater(invalidater);
        }
        app_name = (TextView) findViewById(R.id.applistitem_title);
        progress_btn = (ProgressButton) findViewById(R.id.progress_btn);
        rating_bar = (RateBar) findViewById(R.id.rating_bar);
        downloadCount = (TextView) findViewById(R.id.download_count);
        
        if (progress_btn != null) {
            progress_btn.setAutoStateEnable();
            progress_btn.setInvalidater(invalidater);
            // The download button and the content area each get their own listener object holding
            // this card.
            progress_btn.setOnClickListener(new RankTitleCardDownloadListener(this));
        }
        
        // setOnClickListener marks the title clickable even with a null listener, so taps on it
        // are absorbed instead of reaching the card.
        title.setOnClickListener(null);
        content.setOnClickListener(new RankTitleCardDetailListener(this));
    }
    
    /**
     * INVISIBLE keeps the number's space in the row, so the other views stay where they were.
     */
    public void setSequenceInvisible() {
        if (sequence != null)
            sequence.setVisibility(View.INVISIBLE);
    }

    public void fillValue(SimpleAppModel mApp, int seq) {
        // A null model returns at once, leaving the card showing whatever it held before.
        if (mApp == null) {
            return;
        }
        app = mApp;
        
        // The icon is loaded as a network icon from the model's author field, with app_default as
        // the default drawable.
        appIcon.updateImageView(app.author, R.drawable.app_default,
                TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        // Concatenating with "" turns the int into text, e.g. 3 becomes "3".
        sequence.setText(seq + "");

        app_name.setText(app.name);
        if (progress_btn != null) {
            AppConst.AppState state = AppRelateedInfoProcesser.getAppState(app);
            // The button's key is set before its state is switched; the state comes from
            // AppRelateedInfoProcesser for this model.
            progress_btn.setKey(mApp.getDownloadKey());
            progress_btn.switchUIState(state);
        }
        // The star rating is driven by the model's originalPrice value cast to float.
        rating_bar.setRating((float) app.originalPrice);
        // Shows the formatted download count, six spaces, then the formatted file size.
        downloadCount.setText(TextUtil.formatCount(app.downloadTimes, 0)+"      "+TextUtil.formatFileSize(app.fileSize));
    }
}
