/*
 * A second app card, a plain RelativeLayout. It has the same icon, name, progress button, rating
 * and download views as SearchNormalCard, plus a description line and a label image. initView
 * inflates the layout and wires the views and click listeners around this card. fillValue and
 * fillCommonValue both copy a SimpleAppModel into the views, but only fillCommonValue also sets
 * the label image from AdapterHelper. setPath stores the same four strings in two sets of public
 * fields, and setInvalidater passes an IViewInvalidater to the icon and the progress button.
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
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.SearchCard2ClickListener;
import unnamed.SearchCard2DetailClickListener;

public class SearchNormalCard2 extends RelativeLayout {

    public TXImageView appIcon;

    public TextView app_name;

    public ProgressButton progress_btn;

    public RateBar rating_bar;

    public TextView downloadCount;

    public TextView desc;

    public ImageView lablelImage;

    public SimpleAppModel app;

    public Context context;

    public String path1;

    public String path2;

    public String path3;

    public String path4;

    /**
     * setPath writes both this set and path1 to path4 with the same four values, and nothing else
     * in this class assigns them.
     */
    public String first_lev;

    public String second_lev;

    public String third_lev;

    public String fourth_lev;

    private IViewInvalidater invalidater;

    public void setPath(String first_lev, String second_lev, String third_lev,
            String fourth_lev) {
        this.first_lev = first_lev;
        this.second_lev = second_lev;
        this.third_lev = third_lev;
        this.fourth_lev = fourth_lev;

        this.path1 = first_lev;
        this.path2 = second_lev;
        this.path3 = third_lev;
        this.path4 = fourth_lev;
    }

    /**
     * Propagates only when the reference changes. initView runs while this field is still null, so
     * the icon and button first get null and receive the real invalidater only through this
     * method.
     */
    public void setInvalidater(IViewInvalidater invalidater) {
        if (this.invalidater != invalidater) {
            this.invalidater = invalidater;
            if (appIcon != null) {
                appIcon.setInvalidater(this.invalidater);
            }
            if (progress_btn != null) {
                progress_btn.setInvalidater(this.invalidater);
            }
        }
    }

    /**
     * A negative resId hides the label and any other value shows it. Visibility is changed only
     * when it differs. The image is loaded only when the tag holds a different id: calling twice
     * with 5 loads the resource once, because the second call finds 5 in the tag. Hiding does not
     * clear the tag, so a later show with the same id reuses the image already set.
     */
    public void setLableImage(int resId) {
        if (lablelImage != null) {
            if (resId < 0) {
                if (lablelImage.getVisibility() != View.GONE) {
                    lablelImage.setVisibility(View.GONE);
                }
            } else {
                if (lablelImage.getVisibility() != View.VISIBLE) {
                    lablelImage.setVisibility(View.VISIBLE);
                }
                // The tag holds the id this method last loaded; a null tag means nothing has been
                // loaded yet.
                Integer tagId = (Integer) lablelImage.getTag();
                if (tagId == null || tagId.intValue() != resId) {
                    lablelImage.setImageResource(resId);
                    lablelImage.setTag(Integer.valueOf(resId));
                }
            }
        }
    }

    public SearchNormalCard2(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchNormalCard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Views missing from the layout stay null, and each later use of these views checks for null.
     */
    private void initView() {
        inflate(context, R.layout.app_list_item_card_layout_2, this);
        lablelImage = (ImageView) findViewById(R.id.lable_img);
        appIcon = (TXImageView) findViewById(R.id.app_icon);
        if (appIcon != null) {
            appIcon.setInvalidater(this.invalidater);
        }
        app_name = (TextView) findViewById(R.id.app_name);
        progress_btn = (ProgressButton) findViewById(R.id.progress_btn);
        if (progress_btn != null) {
            progress_btn.setAutoStateEnable();
            progress_btn.setInvalidater(this.invalidater);
            progress_btn
                    .setOnClickListener(new SearchCard2ClickListener(this));
        }
        rating_bar = (RateBar) findViewById(R.id.rating_bar);
        downloadCount = (TextView) findViewById(R.id.download_count);
        desc = (TextView) findViewById(R.id.desc);
        this.setOnClickListener(new SearchCard2DetailClickListener(this));
    }

    /**
     * Fills the card without touching the label image, which keeps whatever setLableImage last
     * set. A null model leaves the card as it is. The icon comes from the author field, the rating
     * is originalPrice cast to float, and the count and file size are joined by six spaces.
     */
    public void fillValue(SimpleAppModel app, int pos) {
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
                AppConst.AppState state = AppRelateedInfoProcesser
                        .getAppState(this.app);
                progress_btn.setKey(this.app.getDownloadKey());
                progress_btn.switchUIState(state);
            }
            if (rating_bar != null) {
                rating_bar.setRating((float) this.app.originalPrice);
            }
            if (downloadCount != null) {
                downloadCount.setText(TextUtil
                        .formatCount(this.app.downloadTimes, 0)
                        + "      "
                        + TextUtil.formatFileSize(this.app.fileSize));
            }
            // The description falls back in order: developer, then editorComment, then the fixed
            // text meaning "no description". For example, an empty developer and an editorComment
            // of "Good" give "Good".
            String detail = "暂无简介";
            if (this.app != null) {
                if (!TextUtils.isEmpty(this.app.developer)) {
                    detail = this.app.developer;
                } else if (!TextUtils.isEmpty(this.app.editorComment)) {
                    detail = this.app.editorComment;
                }
            }
            if (desc != null) {
                desc.setText(detail);
            }
        }
    }

    /**
     * Fills the card the same way as fillValue, then sets the label image from
     * AdapterHelper.getFlagIconResId with the byte argument 8; a negative id from that call hides
     * the label.
     */
    public void fillCommonValue(SimpleAppModel app) {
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
                AppConst.AppState state = AppRelateedInfoProcesser
                        .getAppState(this.app);
                progress_btn.setKey(this.app.getDownloadKey());
                progress_btn.switchUIState(state);
            }
            if (rating_bar != null) {
                rating_bar.setRating((float) this.app.originalPrice);
            }
            if (downloadCount != null) {
                downloadCount.setText(TextUtil
                        .formatCount(this.app.downloadTimes, 0)
                        + "      "
                        + TextUtil.formatFileSize(this.app.fileSize));
            }
            String detail = "暂无简介";
            if (this.app != null) {
                if (!TextUtils.isEmpty(this.app.developer)) {
                    detail = this.app.developer;
                } else if (!TextUtils.isEmpty(this.app.editorComment)) {
                    detail = this.app.editorComment;
                }
            }
            if (desc != null) {
                desc.setText(detail);
            }
            int resId = AdapterHelper.getFlagIconResId(this.app, (byte)8);
            setLableImage(resId);
        }
    }
}
