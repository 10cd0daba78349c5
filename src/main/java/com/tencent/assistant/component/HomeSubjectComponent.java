/*
 * Shows a home-screen subject block made of a big card and five small app cards inflated from one
 * layout, with a tinted background and a tip icon taken from a Union. The constructors inflate the
 * views and collect the cards into cardList. setPath stores four path strings that refreshData
 * later hands to every small card it fills, so setPath should come first. setUnion and
 * setInvalidater can be called at any time and push their values onto the existing views.
 * onDestroy tears everything down, and refreshData must not follow it because cardList is then
 * empty.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.jce.Union;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeSubjectClickListener;

public class HomeSubjectComponent extends RelativeLayout {
    
    public View union_bg;
    public TXImageView union_tip_icon;
    
    /**
     * Index 0 holds the big card and indices 1 to 5 hold the small cards in layout order;
     * refreshData relies on this offset. Entries are added even when findViewById returned null.
     */
    public List<View> cardList = new ArrayList<View>();
    
    /**
     * Copy of the last non-empty list given to refreshData.
     */
    public List<SimpleAppModel> appList = new ArrayList<SimpleAppModel>();
    
    /**
     * Null while the constructors run, so the small cards start with no invalidater until
     * setInvalidater is called.
     */
    private IViewInvalidater invalidater;
    
    /**
     * Stored by setPath and passed to each small card in refreshData.
     */
    private String subjectPath;
    private String sourcePath;
    private String linkPath;
    private String extraPath;
    
    private void initViews(Context context)
    {
        this.hostContext = context;
        inflate(this.hostContext, R.layout.home_subject, this);

        this.union_bg = findViewById(R.id.union_bg);
        this.union_tip_icon = ((TXImageView)findViewById(R.id.union_tip_icon));
        
        // The click listener is built with this component itself, so it can reach its state
        // through the static accessors below.
        this.union_bg.setOnClickListener(new HomeSubjectClickListener(this));
        
        // The big card stays a plain View; only the small cards are cast to NormalCard and given
        // the invalidater.
        View bigCard = findViewById(R.id.big_card);
        cardList.add(bigCard);
        
        NormalCard card = (NormalCard) findViewById(R.id.small_card_1);
        if (card != null) {
            card.setInvalidater(this.invalidater);
        }
        cardList.add(card);
        
        card = (NormalCard) findViewById(R.id.small_card_2);
        if (card != null) {
            card.setInvalidater(this.invalidater);
        }
        cardList.add(card);
        card = (NormalCard) findViewById(R.id.small_card_3);
        if (card != null) {
            card.setInvalidater(this.invalidater);
        }
        cardList.add(card);
        card = (NormalCard) findViewById(R.id.small_card_4);
        if (card != null) {
            card.setInvalidater(this.invalidater);
        }
        cardList.add(card);
        card = (NormalCard) findViewById(R.id.small_card_5);
        if (card != null) {
            card.setInvalidater(this.invalidater);
        }
        cardList.add(card);
        
    }
    
    public HomeSubjectComponent(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }
    
    public HomeSubjectComponent(Context context)
    {
        super(context);
        initViews(context);
    }
    
    /**
     * Set in initViews, read through getHostContext and cleared by onDestroy.
     */
    private Context hostContext;
    
    private Union union;
    
    /**
     * Parameter order is subject, link, source, extra; refreshData passes these values to
     * NormalCard.setPath in a different order.
     */
    public void setPath(String subjectPath, String linkPath, String sourcePath, String extraPath)
    {
        this.subjectPath = subjectPath;
        this.linkPath = linkPath;
        this.sourcePath = sourcePath;
        this.extraPath = extraPath;
    }
    
    /**
     * Each NormalCard in cardList gets its own onDestroy before the list is cleared.
     */
    public void onDestroy() {
        if (this.appList != null) {
            this.appList.clear();
        }
        if (this.cardList != null) {
            for (View v : this.cardList) {
                if (v instanceof NormalCard) {
                    ((NormalCard)v).onDestroy();
                }
            }
            this.cardList.clear();
        }
        this.hostContext = null;
        this.invalidater = null;
        this.union = null;
    }
    
    /**
     * A null union is ignored and the previous one is kept. The colour comes from parsing
     * getChomepage(); if parsing throws, the exception is swallowed and the background stays as it
     * was.
     */
    public void setUnion(final Union union)
    {
        if (union != null) {
            this.union = union;
            if (this.union_bg != null)
                try {
                    this.union_bg.setBackgroundColor(Color.parseColor(this.union.getChomepage()));
                } catch (Exception e) {
                }
            if (this.union_tip_icon != null) {
                this.union_tip_icon.updateImageView(this.union.shomepageUrl, -1, TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
            }
            
        }
    }
    
    public static Context getHostContext(HomeSubjectComponent homeSubjectComponent) {
        return homeSubjectComponent.hostContext;
    }
    
    public static Union getUnion(HomeSubjectComponent homeSubjectComponent) {
        return homeSubjectComponent.union;
    }
    
    public static String getSubjectPath(HomeSubjectComponent component) {
        return component.subjectPath;
    }
    
    public static String getSourcePath(HomeSubjectComponent component) {
        return component.sourcePath;
    }
    
    public static String getLinkPath(HomeSubjectComponent component) {
        return component.linkPath;
    }
    
    public static String getExtraPath(HomeSubjectComponent component) {
        return component.extraPath;
    }
    
    /**
     * Setting the same invalidater again returns early; otherwise it is passed on to every
     * NormalCard in cardList and to the tip icon.
     */
    public void setInvalidater(IViewInvalidater invalidater) {
        if (this.invalidater == invalidater) {
            return;
        }
        this.invalidater = invalidater;
        if (this.cardList != null && this.cardList.size() > 0) {
            for (View v : this.cardList) {
                if (v instanceof NormalCard) {
                    ((NormalCard)v).setInvalidater(this.invalidater);
                }
            }
        }
        if (this.union_tip_icon != null) {
            this.union_tip_icon.setInvalidater(this.invalidater);
        }
    }
    
    
    /**
     * Null or empty data returns at once and leaves the cards as they were.
     */
    public void refreshData(List<SimpleAppModel> data) {
        
        if (data == null || data.size() == 0) {
            return;
        }
        this.appList.clear();
        this.appList.addAll(data);
        
        // Caps the filled cards at five, the number of small cards. For example, 3 apps give
        // mCount 3, while 8 apps give 5 and the last three apps are not shown.
        int mCount = 5;
        if (this.appList.size() > mCount) {
            mCount = 5;
        } else {
            mCount = this.appList.size();
        }
        int ix;
        for (ix = 0; ix < mCount; ++ix)
        {
            // Offset by one to skip the big card at index 0, so app ix fills small card ix+1.
            NormalCard card = (NormalCard) this.cardList.get(ix + 1);
            card.setVisibility(View.VISIBLE);
            SimpleAppModel app = this.appList.get(ix);
            card.setPath(subjectPath, sourcePath, null, null, subjectPath, linkPath, sourcePath, extraPath, null);
            card.fillValue(app);
        }
        
        // Hides the small cards that got no app. With 3 apps, indices 4 and 5 become INVISIBLE;
        // with 5 or more the loop starts at 6 and does nothing. The big card is never touched
        // here.
        for (ix = mCount + 1; ix < this.cardList.size(); ix++) {
            View view = this.cardList.get(ix);
            view.setVisibility(View.INVISIBLE);
        }
        
    }
    
    /**
     * Collects the NormalCards whose visibility is VISIBLE, in cardList order.
     */
    public List<NormalCard> getShowCardList() {
        List<NormalCard> cards = new ArrayList<NormalCard>();
        for (View v : this.cardList) {
            if (v instanceof NormalCard) {
                NormalCard card = (NormalCard)v;
                if (card.getVisibility() == View.VISIBLE) {
                    cards.add(card);
                }
            }
        }
        return cards;
    }
    
    
}
