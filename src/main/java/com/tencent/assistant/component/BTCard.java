/*
 * Wraps two SearchNormalCard views inflated from one layout and fills them from a list of
 * SimpleAppModel values. setPath and setInvalidater store their values and pass them down to every
 * card. refreshValue shows one card per value, up to two.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BTCard extends LinearLayout {
    /**
     * Holds the two cards in layout order, one slot per lookup, and each slot is added even if the
     * lookup returned null.
     */
    public List cardList = new ArrayList(); 
    /**
     * Private copy of the last non-empty list passed to refreshValue.
     */
    private List valueList = new ArrayList();

    public void setPath(String path1, String path2, String path3, String path4) {
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        
        // The four paths are stored here and also forwarded to each card.
        if (this.cardList!=null && this.cardList.size()>0) {
            for (Iterator iterator = this.cardList.iterator(); iterator.hasNext();) {
                SearchNormalCard btCard = (SearchNormalCard)iterator.next();
                btCard.setPath(path1, path2, path3, path4);
            }
        }
        
    }
    
    
    private IViewInvalidater viewInvalidater;
    
    public void setInvalidater(IViewInvalidater viewInvalidater) {
        // Passing the instance already held is a no-op; any other value, including null, is stored
        // and pushed to every card.
        if (this.viewInvalidater == viewInvalidater) {
            return;
        }
        this.viewInvalidater = viewInvalidater;
        
        if (cardList != null) {
            for (Iterator iterator = this.cardList.iterator(); iterator.hasNext();) {
                SearchNormalCard btCard = (SearchNormalCard) iterator.next();
                btCard.setInvalidater(viewInvalidater);
            }
        }
    }

    public BTCard(Context context) {
        super(context);
        initCards(context);
    }

    public BTCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCards(context);
    }

    private void initCards(Context context) {
        inflate(context, R.layout.bt_card, this);
        SearchNormalCard btCard = (SearchNormalCard) findViewById(R.id.paired_one);
        if (btCard != null) {
            // At construction viewInvalidater is still null; a later setInvalidater call delivers
            // the real one to the cards.
            btCard.setInvalidater(viewInvalidater);
        }
        cardList.add(btCard);
        btCard = (SearchNormalCard) findViewById(R.id.paired_two);
        if (btCard != null) {
            btCard.setInvalidater(viewInvalidater);
        }
        cardList.add(btCard);
    }

    public String path1;
    public String path2;
    public String path3;
    public String path4;

    /**
     * A null or empty list returns early and leaves the cards as they were.
     */
    public void refreshValue(List list) {
        if (null == list || list.size() == 0) {
            return;
        }
        SearchNormalCard btCard;
        this.valueList.clear();
        this.valueList.addAll(list);

        int i = 0;
        int j = 0;
        // At most two values are shown. For example, three values fill both cards and the third is
        // dropped, while one value fills the first card and hides the second.
        if (this.valueList.size() > 2) {
            j = 2;
        } else {
            j = this.valueList.size();
        }
        for (i = 0; i < j; i++) {
            btCard = (SearchNormalCard) this.cardList.get(i);
            btCard.setVisibility(View.VISIBLE);
            btCard.fillValue((SimpleAppModel) this.valueList.get(i));
        }

        // Unused cards are made INVISIBLE, not GONE, so they keep their space in the row.
        for (; i < this.cardList.size(); i++) {
            btCard = (SearchNormalCard) this.cardList.get(i);
            btCard.setVisibility(View.INVISIBLE);
        }
    }
}
