/*
 * Works like CloudCard but with four CloudCardItem2 tiles from the cloud_card2 layout, built on a
 * plain RelativeLayout and without setting a background. Construction inflates the layout and
 * records the tiles in cardList in slot order. refreshValue fills up to four of them from the
 * given models and hides the rest. setPath and setInvalidater keep a copy here and forward it to
 * every tile; tiles start with a null invalidater until setInvalidater is called.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CloudCard2 extends RelativeLayout {
    
    private Context context;
    private TextView titleView;
    /**
     * Slots card_item1 to card_item4 in order; the index of each tile is the index of the model it
     * shows.
     */
    public List cardList = new ArrayList();
    
    private List cardData = new ArrayList();
    private IViewInvalidater invalidater;
    
    public String path1;
    public String path2;
    public String path3;
    public String path4;
    
    public CloudCard2(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    
    public CloudCard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
    public void setPath(String path1, String path2, String path3, String path4) {
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        if (cardList != null && cardList.size() > 0) {
            Iterator it = cardList.iterator();
            // Forwards the four strings twice, so each tile's level fields and path fields hold
            // the same values.
            while (it.hasNext()) {
                ((CloudCardItem2)it.next()).setPath(path1, path2, path3, path4, path1, path2, path3, path4);
            }
        }
    }
    
    public void setInvalidater(IViewInvalidater invalidater) {
        // Only a different invalidater is propagated; passing the current one again is a no-op.
        if (this.invalidater != invalidater) {
            this.invalidater = invalidater;
            if (cardList != null) {
                Iterator it = cardList.iterator();
                while (it.hasNext()) {
                    ((CloudCardItem2)it.next()).setInvalidater(invalidater);
                }
            }
        }
    }
    
    private void initViews() {
        inflate(this.context, R.layout.cloud_card2, this);

        titleView = (TextView) findViewById(R.id.title);
        
        CloudCardItem2 item = (CloudCardItem2)findViewById(R.id.card_item1);
        if (item != null) {
            item.setInvalidater(invalidater);
        }
        cardList.add(item);
        
        item = (CloudCardItem2)findViewById(R.id.card_item2);
        if (item != null) {
            item.setInvalidater(invalidater);
        }
        cardList.add(item);
        
        item = (CloudCardItem2)findViewById(R.id.card_item3);
        if (item != null) {
            item.setInvalidater(invalidater);
        }
        cardList.add(item);
        
        item = (CloudCardItem2)findViewById(R.id.card_item4);
        if (item != null) {
            item.setInvalidater(invalidater);
        }
        cardList.add(item);
    }
    

    
    public void setTitle(String title) {
        if (titleView != null && title != null) {
            // Formats the title into the app_game_name_cloud_card resource and renders the result
            // as HTML; a null title keeps the old text.
            titleView.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.app_game_name_cloud_card), title)));
        }
    }
    
    public void refreshValue(List items) {
        // Null or empty input returns early, leaving the earlier content visible.
        if (items == null || items.size() == 0) {
            return;
        }
        cardData.clear();
        cardData.addAll(items);
        
        // Caps the count at four: 6 models fill all four slots, while 3 models fill slots 0 to 2.
        int count = cardData.size() > 4 ? 4 : cardData.size();
        for (int i = 0; i < count; i++) {
            CloudCardItem2 item = (CloudCardItem2)cardList.get(i);
            item.setVisibility(View.VISIBLE);
            item.fillValue((SimpleAppModel)cardData.get(i));
        }
        // With 3 models slot 3 becomes INVISIBLE, keeping its layout space so the other tiles do
        // not shift.
        for (int i = count; i < cardList.size(); i++) {
            ((CloudCardItem2)cardList.get(i)).setVisibility(View.INVISIBLE);
        }
    }
   
    
    

}
