/*
 * A NormalCard with one of four styles that decides what goes into the content container: a rating
 * view, a gray one-line description, category labels, or nothing. The constructors start at
 * STYLE_NORMAL without building anything, and setCardStyle creates the extra view and swaps it
 * into the container. updateContent first runs the base fill, then fills whichever extra view
 * matches the current style from the app model.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqappmarket.hd.jce.TagMap;

import java.util.ArrayList;

public class NormalCard2 extends NormalCard {
    private NormalCard2.CARD_STYLE cardStyle;
    CardStyleCategoryView categoryView;
    TextView desView;
    CardStyleRatingView ratingView;

    public NormalCard2(Context context) {
        super(context);
        this.cardStyle = NormalCard2.CARD_STYLE.STYLE_NORMAL;
        initStyle();
    }

    public NormalCard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cardStyle = NormalCard2.CARD_STYLE.STYLE_NORMAL;
        initStyle();
    }

    /**
     * Builds a new extra view on every call. A view built after fillValue stays empty until the
     * next updateContent.
     */
    public void setCardStyle(NormalCard2.CARD_STYLE style) {
        this.cardStyle = style;
        initDynamicContent();
    }

    /**
     * Replaces the container's children with the new view, or sets the container to GONE when
     * createExtraView returns null, as it does for STYLE_NORMAL.
     */
    public void initDynamicContent() {
        if (this.contentContainer != null) {
            View view = createExtraView();
            if (view != null) {
                this.contentContainer.setVisibility(View.VISIBLE);
                this.contentContainer.removeAllViews();
                this.contentContainer.addView(view);
                return;
            }
            this.contentContainer.setVisibility(View.GONE);
        }
    }

    private void initStyle() {
    }

    /**
     * Each style creates a fresh view and keeps it in its own field so updateContent can reach it.
     * Fields from earlier styles are not cleared.
     */
    @Override
    protected View createExtraView() {
        View result = null;
        if (this.cardStyle == NormalCard2.CARD_STYLE.STYLE_NORMAL) {
            return null;
        }
        if (this.cardStyle == NormalCard2.CARD_STYLE.STYLE_RATINGBAR) {
            this.ratingView = new CardStyleRatingView(this.context);
            return this.ratingView;
        } else if (this.cardStyle == NormalCard2.CARD_STYLE.STYLE_DES) {
            this.desView = new TextView(this.context);
            this.desView.setSingleLine(true);
            // 15sp text in gray (153,153,153) on one line, ellipsized at the end and stretched to
            // the container's width.
            this.desView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            this.desView.setTextColor(Color.rgb(153, 153, 153));
            this.desView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.desView.setLayoutParams(parm);
            return this.desView;
        } else if (this.cardStyle != NormalCard2.CARD_STYLE.STYLE_CATEGORY_LABEL) {
            return result;
        } else {
            this.categoryView = new CardStyleCategoryView(this.context);
            return this.categoryView;
        }
    }

    /**
     * The base fill runs first, so the icon, button and label are set before the style view.
     */
    @Override
    public void updateContent() {
        super.updateContent();
        if (this.app != null) {
            if (this.cardStyle == NormalCard2.CARD_STYLE.STYLE_RATINGBAR) {
                if (this.ratingView != null) {
                    // The rating view gets the model's originalPrice and downloadTimes values.
                    this.ratingView.fillValue(this.app.originalPrice, this.app.downloadTimes);
                }
            } else if (this.cardStyle == NormalCard2.CARD_STYLE.STYLE_DES) {
                // The text is chosen in order: developer, then editorComment, then this fixed
                // placeholder.
                String des = "暂无评论";
                if (!TextUtils.isEmpty(this.app.developer)) {
                    des = this.app.developer;
                } else if (!TextUtils.isEmpty(this.app.editorComment)) {
                    des = this.app.editorComment;
                }
                if (this.desView != null) {
                    this.desView.setText(des);
                }
            } else if (this.cardStyle == NormalCard2.CARD_STYLE.STYLE_CATEGORY_LABEL && this.categoryView != null) {
                // With no topics but a ranking text, a one-item list holding the ranking text as
                // its tag name is built. It is stored on the model, so later fills see a non-empty
                // list and skip this step.
                if ((this.app.topicList == null || this.app.topicList.size() <= 0) && !TextUtils.isEmpty(this.app.rankingText)) {
                    this.app.topicList = new ArrayList();
                    TagMap rep = new TagMap();
                    rep.setTagName(this.app.rankingText);
                    this.app.topicList.add(rep);
                }
                this.categoryView.refreshCategroys(this.app.topicList);
            }
        }
    }

    public enum CARD_STYLE {
        STYLE_NORMAL,
        STYLE_RATINGBAR,
        STYLE_DES,
        STYLE_CATEGORY_LABEL
    }
}
