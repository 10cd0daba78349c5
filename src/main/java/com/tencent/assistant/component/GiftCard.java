/*
 * Shows one GiftAppInfo as a card inflated from gift_item, with icon, app name, validity time and
 * gift content description. One GiftCardTmaClickListener, created with this card, handles clicks
 * on both the detail button and the whole card. setPath stores a source code, subcode, tag and
 * three paths that outside code reads through the static getters. setInvalidater forwards an
 * invalidater to the icon.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assitant.giftpkg.GiftAppInfo;
import com.tencent.qqappmarket.hd.R;

import java.text.SimpleDateFormat;

import unnamed.GiftCardTmaClickListener;

public class GiftCard extends RelativeLayout {
    public TXImageView appIcon;
    public ImageView hd_label;
    public TextView app_name;
    public RelativeLayout detail_btn;

    public TextView desc;
    public TextView duringTime;

    /**
     * Set together with the source values in setPath.
     */
    public String path1, path2, path3;

    /**
     * Still null during initView, so the icon gets a real invalidater only through setInvalidater.
     */
    private IViewInvalidater invalidater;

    public GiftAppInfo app;

    public static SimpleDateFormat formater = new SimpleDateFormat("MM.dd");
    
    public Context context;

    private String sourceCode;
    private String sourceSubCode;
    private String sourceTag;

    /**
     * Static accessors for the private values set by setPath; each returns null before setPath has
     * run.
     */
    public static String getSourceCode(GiftCard view) {
        return view.sourceCode;
    }

    public static String getSourceSubCode(GiftCard view) {
        return view.sourceSubCode;
    }

    public static String getSourceTag(GiftCard view) {
        return view.sourceTag;
    }

    public void setPath(String code, String subCode, String tag, String p1, String p2, String p3) {
        sourceCode = code;
        sourceSubCode = subCode;
        sourceTag = tag;

        path1 = p1;
        path2 = p2;
        path3 = p3;
    }

    /**
     * Forwards only when a different instance is passed.
     */
    public void setInvalidater(IViewInvalidater i) {
        if (invalidater != i) {
            invalidater = i;

            if (appIcon != null) {
                appIcon.setInvalidater(invalidater);
            }
        }
    }

    public GiftCard(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GiftCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates gift_item into this layout. Each child lookup below may return null and is
        // checked before use.
        View v = inflate(context, R.layout.gift_item, this);

        appIcon = (TXImageView) v.findViewById(R.id.app_icon_img);
        if (appIcon != null) {
            appIcon.setInvalidater(invalidater);
        }

        app_name = (TextView) v.findViewById(R.id.app_name_txt);

        detail_btn = (RelativeLayout) v.findViewById(R.id.btn_gift_detail);

        duringTime = (TextView) v.findViewById(R.id.txt_gift_date);

        
        
        desc = (TextView) v.findViewById(R.id.txt_gift_desc);
        
        // One listener instance is attached to both the detail button and the card itself.
        GiftCardTmaClickListener mClickListener = new GiftCardTmaClickListener(this);
        if (detail_btn != null && context != null && mClickListener != null) {
            detail_btn.setOnClickListener(mClickListener);
        }

        if (mClickListener != null) {
            this.setOnClickListener(mClickListener);
        }
    }

    /**
     * A null value is ignored, and the card keeps its previous content.
     */
    public void fillValue(GiftAppInfo value, int position) {
        if (value == null) {
            return;
        }
        this.app = value;
        if (appIcon != null) {
            // The icon URL comes from iconUrl, with app_icon_default as the placeholder.
            appIcon.updateImageView(app.iconUrl, R.drawable.app_icon_default, TXImageViewType.NETWORK_IMAGE_ICON);
        }
        if (app_name != null) {
            app_name.setText(app.appName);
        }
        
        if(duringTime != null) {
        	// validTime is shown as given, without formatting.
        	duringTime.setText(app.validTime);
        }
        if (desc != null) {
            // When giftContent is empty the text view is cleared. Otherwise the content is
            // trimmed and shown after a fixed label.
            if (!TextUtils.isEmpty(app.giftContent)) {
                desc.setText("礼包内容：" + app.giftContent.trim());
            } else {
                desc.setText("");
            }
        }
    }
}
