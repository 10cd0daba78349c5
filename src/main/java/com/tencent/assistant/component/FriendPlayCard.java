/*
 * Binds one SimpleAppModel to a card inflated from friend_play_item. The card shows an icon, a
 * name, a progress button keyed to the app's download, a rating bar, a line with download count
 * and size, and a FriendsPlayDesLayout for friends who play the app. Views are looked up once in
 * the constructor, and any of them may be absent, so every later access is null-checked. setPath
 * stores source codes and paths that outside code reads back through the static getters.
 * setInvalidater forwards one invalidater to the icon and the button.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.FriendPlayCardClickListener;
import unnamed.FriendPlayCardTmaClickListener;

public class FriendPlayCard extends LinearLayout {
    public TXImageView appIcon;
    public TextView app_name;
    public ProgressButton progress_btn;

    public TextView downloadCount;
    public FriendsPlayDesLayout mDesLayout;

    public RateBar rating_bar;

    /**
     * Free-form path strings set together with the source codes in setPath; this class only stores
     * them.
     */
    public String path1, path2, path3;

    /**
     * Shared with appIcon and progress_btn. It is still null while initView runs, so those views
     * get a real invalidater only through setInvalidater.
     */
    private IViewInvalidater invalidater;

    public SimpleAppModel app;

    public Context context;

    private String sourceCode;
    private String sourceSubCode;

    /**
     * Static accessors expose the private source codes set by setPath; they return null until
     * setPath has run.
     */
    public static String getSourceCode(FriendPlayCard view) {
        return view.sourceCode;
    }

    public static String getSourceSubCode(FriendPlayCard view) {
        return view.sourceSubCode;
    }

    public void setPath(String code, String subCode, String p1, String p2, String p3) {
        sourceCode = code;
        sourceSubCode = subCode;
        path1 = p1;
        path2 = p2;
        path3 = p3;
    }

    /**
     * Forwards only when the instance changes, so passing the same invalidater again does no work.
     * FriendsPlayComponent.refreshValue passes one on every refresh.
     */
    public void setInvalidater(IViewInvalidater i) {
        if (invalidater != i) {
            invalidater = i;

            if (appIcon != null) {
                appIcon.setInvalidater(invalidater);
            }

            if (progress_btn != null) {
                progress_btn.setInvalidater(invalidater);
            }
        }
    }

    public FriendPlayCard(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FriendPlayCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates the layout into this view itself, so the children found below are this card's
        // own descendants.
        View v = inflate(context, R.layout.friend_play_item, this);

        appIcon = (TXImageView) v.findViewById(R.id.app_icon_img);
        if (appIcon != null) {
            appIcon.setInvalidater(invalidater);
        }

        app_name = (TextView) v.findViewById(R.id.app_name_txt);

        progress_btn = (ProgressButton) v.findViewById(R.id.progress_btn);
        if (progress_btn != null) {
            progress_btn.setAutoStateEnable();
            progress_btn.setInvalidater(invalidater);
            // The button's click listener and the whole card's click listener set below are two
            // separate listeners, each constructed with this card.
            progress_btn.setOnClickListener(new FriendPlayCardClickListener(this));
        }

        rating_bar = (RateBar) v.findViewById(R.id.rating_bar);

        downloadCount = (TextView) v.findViewById(R.id.down_count);
        mDesLayout = (FriendsPlayDesLayout) v.findViewById(R.id.des_layout);
        this.setOnClickListener(new FriendPlayCardTmaClickListener(this));
    }

    /**
     * A null model is ignored, and the previously bound app and view contents stay as they were.
     */
    public void fillValue(SimpleAppModel value) {
        if (value == null) {
            return;
        }
        this.app = value;
        if (appIcon != null) {
            // The icon URL is read from the model's author field, with app_icon_default as the
            // placeholder.
            appIcon.updateImageView(app.author, R.drawable.app_icon_default, TXImageViewType.NETWORK_IMAGE_ICON);
        }

        if (app_name != null) {
            app_name.setText(app.name);
        }

        if (progress_btn != null) {
            AppConst.AppState state = AppRelateedInfoProcesser.getAppState(app);
            // The key is set before switchUIState so that the state change applies to this app's
            // download key.
            progress_btn.setKey(app.getDownloadKey());
            progress_btn.switchUIState(state);
        }

        if (rating_bar != null) {
            // The rating value comes from originalPrice, narrowed to float.
            rating_bar.setRating((float) app.originalPrice);
        }

        if (downloadCount != null) {
            // Joins the formatted download count and the formatted file size with six spaces on
            // one line.
            downloadCount.setText(TextUtil.formatCount(app.downloadTimes, 0) + "      "
                    + TextUtil.formatFileSize(app.fileSize));
        }

        String desc = "";
        if (this.app != null) {
            if (!TextUtils.isEmpty(this.app.developer)) {
                desc = this.app.developer;
            } else if (!TextUtils.isEmpty(this.app.editorComment)) {
                desc = this.app.editorComment;
            }
        }

        if (mDesLayout != null) {
            // The description layout receives the same model and chooses for itself between friend
            // avatars and a text description.
            mDesLayout.addAppInfo(value);
        }
    }

    /**
     * Binds the same views in the same order as fillValue; FriendsPlayComponent.refreshValue uses
     * this method for each visible card.
     */
    public void fillCommonValue(SimpleAppModel value) {
        if (value == null) {
            return;
        }
        this.app = value;
        if (appIcon != null) {
            appIcon.updateImageView(app.author, R.drawable.app_icon_default, TXImageViewType.NETWORK_IMAGE_ICON);
        }

        if (app_name != null) {
            app_name.setText(app.name);
        }

        if (progress_btn != null) {
            AppConst.AppState state = AppRelateedInfoProcesser.getAppState(app);
            progress_btn.setKey(app.getDownloadKey());
            progress_btn.switchUIState(state);
        }

        if (rating_bar != null) {
            rating_bar.setRating((float) app.originalPrice);
        }

        if (downloadCount != null) {
            downloadCount.setText(TextUtil.formatCount(app.downloadTimes, 0) + "      "
                    + TextUtil.formatFileSize(app.fileSize));
        }

        if (mDesLayout != null) {
            mDesLayout.addAppInfo(value);
        }
    }

    public void startDownloadForSingleAPP(boolean isFromInstallAppDetail) {
        AppConst.AppState btn_state = AppRelateedInfoProcesser.getAppState(app);
        if (isFromInstallAppDetail && btn_state == AppConst.AppState.DOWNLOADING) {

        } else {

        }
    }

    /**
     * Drops the model, invalidater and context references; the child views and their click
     * listeners are left in place.
     */
    public void onDestroy() {
        app = null;
        invalidater = null;
        context = null;
    }

}
