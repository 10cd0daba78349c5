/*
 * Shows one app category as a header image area with up to six tag labels and up to five app
 * cards. initView inflates the layout and puts the header view and the five cards into cardList in
 * a fixed order, and refreshData reads that list by index. setInvalidater passes an invalidater on
 * to the header image and to every card. refreshData binds a CateApp to the views and hands each
 * card the path values stored by setPath. onDestroy releases the data and the cards.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.CateApp;
import com.tencent.qqappmarket.hd.jce.TagItem;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGameCateClickListener;
import unnamed.AppGameCateItemClickListener;

public class AppGameCateComponent extends RelativeLayout {
    /**
     * Last CateApp given to refreshData, null included; onDestroy empties its lists and drops it.
     */
    public CateApp data;
    private String pathOne;
    private String pathTwo;
    private String pathThree;
    public View cateView;
    /**
     * Holds the header view at index 0 followed by card_one to card_five in that order, when all
     * are found in the layout; refreshData reads the tag views from index 0 and the cards from
     * index i + 1.
     */
    public List cardList = new ArrayList();
    private IViewInvalidater invalidater;
    private View.OnClickListener clickListener;
    public TXImageView cate_bg;
    private Context context;
    /**
     * Six tag TextViews, looked up on the first refreshData call that has a tag list and reused
     * after that.
     */
    private TextView[] tagViews = null;

    // Accessors used by the click listener classes
    public static String getPathOne(AppGameCateComponent component) {
        return component.pathOne;
    }

    public static String getPathTwo(AppGameCateComponent component) {
        return component.pathTwo;
    }

    public AppGameCateComponent(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        initView(context2);
    }

    public AppGameCateComponent(Context context2) {
        super(context2);
        initView(context2);
    }

    /**
     * Only stores the values; they reach the cards on the next refreshData call.
     */
    public void setPath(String pathOne, String pathTwo, String pathThree) {
        this.pathOne = pathOne;
        this.pathTwo = pathTwo;
        this.pathThree = pathThree;
    }

    private void initView(Context context2) {
        this.context = context2;
        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this component and the lookups below search its children.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.app_game_cate_component, this);
        this.cate_bg = (TXImageView) inflate.findViewById(R.id.cate_bg);
        if (this.cate_bg != null) {
            this.cate_bg.setInvalidater(this.invalidater);
            if (!(this.data == null || this.data.iconUrl == null || TextUtils.isEmpty(this.data.iconUrl.url))) {
                this.cate_bg.updateImageView(this.data.iconUrl.url, -1, TXImageViewType.NETWORK_IMAGE_MIDDLE);
            }
        }
        // One listener instance serves the whole component; refreshData attaches it to the header
        // image.
        this.clickListener = new AppGameCateClickListener(this);
        // The header view is added first so that it sits at index 0 of cardList, ahead of the
        // cards.
        this.cateView = inflate.findViewById(R.id.rel_cate_bg);
        if (this.cateView != null) {
            this.cardList.add(this.cateView);
        }
        CateAppNormalCard cateAppNormalCard = (CateAppNormalCard) inflate.findViewById(R.id.card_one);
        if (cateAppNormalCard != null) {
            cateAppNormalCard.setInvalidater(this.invalidater);
            this.cardList.add(cateAppNormalCard);
        }
        CateAppNormalCard cateAppNormalCard2 = (CateAppNormalCard) inflate.findViewById(R.id.card_two);
        if (cateAppNormalCard2 != null) {
            cateAppNormalCard2.setInvalidater(this.invalidater);
            this.cardList.add(cateAppNormalCard2);
        }
        CateAppNormalCard cateAppNormalCard3 = (CateAppNormalCard) inflate.findViewById(R.id.card_three);
        if (cateAppNormalCard3 != null) {
            cateAppNormalCard3.setInvalidater(this.invalidater);
            this.cardList.add(cateAppNormalCard3);
        }
        CateAppNormalCard cateAppNormalCard4 = (CateAppNormalCard) inflate.findViewById(R.id.card_four);
        if (cateAppNormalCard4 != null) {
            cateAppNormalCard4.setInvalidater(this.invalidater);
            this.cardList.add(cateAppNormalCard4);
        }
        CateAppNormalCard cateAppNormalCard5 = (CateAppNormalCard) inflate.findViewById(R.id.card_five);
        if (cateAppNormalCard5 != null) {
            cateAppNormalCard5.setInvalidater(this.invalidater);
            this.cardList.add(cateAppNormalCard5);
        }
    }

    /**
     * Passing the same instance again does nothing; otherwise the new invalidater goes to every
     * CateAppNormalCard in cardList and to the header image, so it can be set after initView.
     */
    public void setInvalidater(IViewInvalidater iViewInvalidater) {
        if (this.invalidater != iViewInvalidater) {
            this.invalidater = iViewInvalidater;
            if (this.cardList != null && this.cardList.size() > 0) {
                for (View view : (List<View>) this.cardList) {
                    if (view instanceof CateAppNormalCard) {
                        ((CateAppNormalCard) view).setInvalidater(iViewInvalidater);
                    }
                }
            }
            if (this.cate_bg != null) {
                this.cate_bg.setInvalidater(iViewInvalidater);
            }
        }
    }

    /**
     * Stores the data in every case, but updates views only when headAppList has at least one
     * entry; a null or empty list leaves all views as they were.
     */
    public void refreshData(CateApp cateApp) {
        this.data = cateApp;
        if (cateApp != null && cateApp.headAppList != null && !cateApp.headAppList.isEmpty()) {
            if (!(cateApp == null || cateApp.iconUrl == null || TextUtils.isEmpty(cateApp.iconUrl.url))) {
                this.cate_bg.updateImageView(cateApp.iconUrl.url, -1, TXImageViewType.NETWORK_IMAGE_MIDDLE);
            }
            this.cate_bg.setTag(cateApp);
            this.cate_bg.setOnClickListener(this.clickListener);
            // The card count is capped at five to match card_one to card_five: 7 apps fill all
            // five cards, while 3 apps fill cards one to three and leave four and five unchanged.
            int size = cateApp.headAppList.size() >= 5 ? 5 : cateApp.headAppList.size();
            // When tagList is null, the tag views keep whatever they showed before.
            if (cateApp.tagList != null) {
                if (this.tagViews == null) {
                    // Tag views are looked up inside the view at index 0, which is the header view
                    // added first in initView.
                    View view = (View) this.cardList.get(0);
                    TextView tagFive = (TextView) view.findViewById(R.id.tag_five);
                    TextView tagSix = (TextView) view.findViewById(R.id.tag_six);
                    TextView tagThree = (TextView) view.findViewById(R.id.tag_three);
                    TextView tagFour = (TextView) view.findViewById(R.id.tag_four);
                    this.tagViews = new TextView[]{(TextView) view.findViewById(R.id.tag_one), (TextView) view.findViewById(R.id.tag_two), tagThree, tagFour, tagFive, tagSix};
                }
                // Up to six tags are shown; with 4 tags, slots 0 to 3 get text, an id and a
                // listener, and slots 4 and 5 are hidden by the loop below.
                int tagCount = cateApp.tagList.size();
                int i = 0;
                while (i < tagCount && i < 6) {
                    TagItem tagItem = (TagItem) cateApp.tagList.get(i);
                    String tagName = tagItem.itemName;
                    this.tagViews[i].setText(tagItem.itemName);
                    // The tag id is kept on the view as a Long.
                    this.tagViews[i].setTag(Long.valueOf(tagItem.itemId));
                    this.tagViews[i].setVisibility(View.VISIBLE);
                    // Each slot gets its own listener, which holds this category and the tag's
                    // name.
                    this.tagViews[i].setOnClickListener(new AppGameCateItemClickListener(this, cateApp, tagName));
                    i++;
                }
                // Hide the tag slots that have no tag
                while (i < 6) {
                    // INVISIBLE rather than GONE keeps the space of the empty slots in the layout.
                    this.tagViews[i].setVisibility(View.INVISIBLE);
                    i++;
                }
            }
            for (int i = 0; i < size; i++) {
                // The index is offset by one because index 0 holds the header view.
                View cardView = (View) this.cardList.get(i + 1);
                if (cardView instanceof CateAppNormalCard) {
                    CateAppNormalCard cateAppNormalCard = (CateAppNormalCard) cardView;
                    cardView.setVisibility(View.VISIBLE);
                    // Each headAppList entry is cast to AppDetail and converted to a
                    // SimpleAppModel before it is bound.
                    SimpleAppModel appModel = AppRelateedInfoProcesser.convertToSimpleModel((AppDetail) cateApp.headAppList.get(i));
                    // Passes the stored path values together with the category name and the app's
                    // package name.
                    cateAppNormalCard.setPath(this.pathOne, this.pathTwo, cateApp.categoryName, appModel.packageName, this.pathOne, this.pathTwo, cateApp.categoryName);
                    cateAppNormalCard.fillValue(appModel);
                }
            }
        }
    }

    /**
     * Clears the lists on the CateApp object itself, so any other holder of that object sees them
     * emptied and set to null. cardList is null afterwards, so refreshData must not be called
     * after this.
     */
    public void onDestroy() {
        if (this.data != null) {
            if (this.data.headAppList != null) {
                this.data.headAppList.clear();
                this.data.headAppList = null;
            }
            if (this.data.tagList != null) {
                this.data.tagList.clear();
                this.data.tagList = null;
            }
            this.data = null;
        }
        if (this.cardList != null) {
            // Each card gets its own onDestroy call before the list is dropped.
            for (View view : (List<View>) this.cardList) {
                if (view instanceof CateAppNormalCard) {
                    ((CateAppNormalCard) view).onDestroy();
                }
            }
            this.cardList.clear();
            this.cardList = null;
        }
        this.invalidater = null;
        this.context = null;
    }
}
