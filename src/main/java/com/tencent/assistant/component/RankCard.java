/*
 * A clickable card for one ranked app. Construction calls initCommonUI, which inflates the content
 * view, binds its children and attaches the download and detail listeners; each listener receives
 * this card. fillValue copies a SimpleAppModel into those views. Page identifiers given to
 * setPageAndTitle are read back by the listener classes through the static accessors.
 * setInvalidater passes one invalidater to the icon and the progress button.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.RankCardDetailListener;
import unnamed.RankCardDownloadListener;

public class RankCard extends ClickableRelLayout {
    protected View contentView;
    public TextView sequence;
    public TXImageView appIcon;
    public TextView app_name;
    public ProgressButton progress_btn;
    public RateBar rating_bar;
    public TextView downloadCount;
    public View divider;
    public Context context;
    public SimpleAppModel app;
    public String path1;
    public String path2;
    public String path3;
    public String path4;
    public String curPath;
    private String pageId;
    private String pageTitle;
    private String pageModule;
    private String pageSource;
    private String pageExtra;
    private IViewInvalidater invalidater;

    // Accessors used by the listener classes
    public static String getPageId(RankCard card) {
        return card.pageId;
    }

    public static String getPageTitle(RankCard card) {
        return card.pageTitle;
    }

    public static String getPageModule(RankCard card) {
        return card.pageModule;
    }

    public static String getPageSource(RankCard card) {
        return card.pageSource;
    }

    public static String getPageExtra(RankCard card) {
        return card.pageExtra;
    }

    /**
     * Both constructors build the child views at once, so the public view fields are set as soon
     * as construction ends.
     */
    public RankCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCommonUI();
    }

    public RankCard(Context context) {
        super(context);
        this.context = context;
        initCommonUI();
    }

    public void setPageAndTitle(String pageId, String pageTitle, String pageModule, String pageSource, String pageExtra) {
        this.pageId = pageId;
        this.pageTitle = pageTitle;
        this.pageModule = pageModule;
        this.pageSource = pageSource;
        this.pageExtra = pageExtra;
    }

    public void setSequenceInvisible() {
        if (this.sequence != null) {
            this.sequence.setVisibility(View.INVISIBLE);
        }
    }

    public void setInvalidater(IViewInvalidater invalidater) {
        // This is an identity check, so passing the same invalidater again does nothing; null is
        // stored and forwarded like any other value.
        if (this.invalidater != invalidater) {
            this.invalidater = invalidater;
            if (this.appIcon != null) {
                this.appIcon.setInvalidater(this.invalidater);
            }
            if (this.progress_btn != null) {
                this.progress_btn.setInvalidater(this.invalidater);
            }
        }
    }

    /**
     * This is called during construction, so an override runs before the subclass's own fields are
     * initialised. With a null parent, the root layout parameters in the XML are not applied.
     */
    public View getContentView() {
        return LayoutInflater.from(this.context).inflate(R.layout.rank_card, null);
    }

    public void initCommonUI() {
        this.contentView = getContentView();
        addView(this.contentView);
        this.sequence = (TextView) this.contentView.findViewById(R.id.sequence);
        this.appIcon = (TXImageView) this.contentView.findViewById(R.id.app_icon_2);
        if (this.appIcon != null) {
            // No invalidater exists yet during construction, so the icon gets null until
            // setInvalidater is called.
            this.appIcon.setInvalidater(this.invalidater);
        }
        this.app_name = (TextView) this.contentView.findViewById(R.id.app_name_2);
        this.progress_btn = (ProgressButton) this.contentView.findViewById(R.id.progress_btn_2);
        this.rating_bar = (RateBar) this.contentView.findViewById(R.id.rating_bar_2);
        this.downloadCount = (TextView) this.contentView.findViewById(R.id.download_count_2);
        this.divider = this.contentView.findViewById(R.id.divider);
        // The progress button may be missing from the layout and is null-checked. The icon, name,
        // sequence, rating and count views are used in fillValue without checks.
        if (this.progress_btn != null) {
            this.progress_btn.setAutoStateEnable();
            this.progress_btn.setInvalidater(this.invalidater);
            this.progress_btn.setOnClickListener(new RankCardDownloadListener(this));
        }
        // Clicking anywhere on the card goes to RankCardDetailListener; the button keeps its own
        // download listener.
        setOnClickListener(new RankCardDetailListener(this));
    }

    public void fillValue(SimpleAppModel app, int index) {
        // A null model leaves every view showing its previous values.
        if (app != null) {
            this.app = app;
            // The icon image is loaded from the model's author field, with app_default as the
            // placeholder.
            this.appIcon.updateImageView(this.app.author, R.drawable.app_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            // The index is shown as given, for example 3 shows "3"; the caller decides the
            // numbering base.
            this.sequence.setText("" + index);
            this.app_name.setText(this.app.name);
            if (this.progress_btn != null) {
                // The button's key is set before the state is applied, so the state it shows
                // belongs to this app's download.
                AppConst.AppState state = AppRelateedInfoProcesser.getAppState(this.app);
                this.progress_btn.setKey(app.getDownloadKey());
                this.progress_btn.switchUIState(state);
            }
            // The rating comes from originalPrice, cast to float.
            this.rating_bar.setRating((float) this.app.originalPrice);
            // The formatted download count and the file size are joined by six spaces in a single
            // text view.
            this.downloadCount.setText(TextUtil.formatCount(this.app.downloadTimes, 0) + "      " + TextUtil.formatFileSize(this.app.fileSize));
        }
    }
}
