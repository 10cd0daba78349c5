/*
 * Shows a titled card of up to three app tiles. Construction inflates the cloud_card layout and
 * collects the three CloudCardItem children into cardList in slot order. refreshValue then copies
 * the given models into those tiles and hides any slot left without data. setPath and
 * setInvalidater store their values here and push them down to every tile, so all tiles share the
 * card's path strings and invalidater. The invalidater is still null while the tiles are built, so
 * tiles only get one once setInvalidater is called afterwards.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CloudCard extends ClickableRelLayout {
    private Context context;
    private TextView titleView;
    /**
     * Holds the tiles in the order card_item1, card_item2, card_item3; refreshValue relies on tile
     * i showing the i-th model.
     */
    public List cardList = new ArrayList();
    private List cardData = new ArrayList();
    private IViewInvalidater invalidater;

    public String path1;
    public String path2;
    public String path3;
    public String path4;

    public void setPath(String path1, String path2, String path3, String path4) {
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        if (this.cardList != null && this.cardList.size() > 0) {
            Iterator it = this.cardList.iterator();
            // Each tile gets the same four strings twice, filling both its level fields and its
            // path fields.
            while (it.hasNext()) {
                ((CloudCardItem) it.next()).setPath(path1, path2, path3, path4, path1, path2, path3, path4);
            }
        }
    }

    public void setInvalidater(IViewInvalidater iViewInvalidater) {
        // Identity check: passing the current invalidater again does nothing and skips walking the
        // tiles.
        if (this.invalidater != iViewInvalidater) {
            this.invalidater = iViewInvalidater;
            if (this.cardList != null) {
                Iterator it = this.cardList.iterator();
                while (it.hasNext()) {
                    ((CloudCardItem) it.next()).setInvalidater(iViewInvalidater);
                }
            }
        }
    }

    public CloudCard(Context context) {
        super(context);
        this.context = context;
        initForeground();
    }

    public CloudCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initForeground();
    }

    private void initForeground() {
        inflate(this.context, R.layout.cloud_card, this);
        setBackgroundResource(R.drawable.feast_card_bg);
        this.titleView = (TextView) findViewById(R.id.title);
        CloudCardItem cloudCardItem = (CloudCardItem) findViewById(R.id.card_item1);
        if (cloudCardItem != null) {
            cloudCardItem.setInvalidater(this.invalidater);
        }
        this.cardList.add(cloudCardItem);
        CloudCardItem cloudCardItem2 = (CloudCardItem) findViewById(R.id.card_item2);
        if (cloudCardItem2 != null) {
            cloudCardItem2.setInvalidater(this.invalidater);
        }
        this.cardList.add(cloudCardItem2);
        CloudCardItem cloudCardItem3 = (CloudCardItem) findViewById(R.id.card_item3);
        if (cloudCardItem3 != null) {
            cloudCardItem3.setInvalidater(this.invalidater);
        }
        this.cardList.add(cloudCardItem3);
    }

    public void setTitle(String title) {
        if (this.titleView != null && title != null) {
            // The title is substituted into the app_game_name_cloud_card format string and the
            // result parsed as HTML, so markup in the resource is rendered; a null title leaves
            // the previous text.
            this.titleView.setText(Html.fromHtml(String.format(this.context.getResources().getString(R.string.app_game_name_cloud_card), new Object[]{title})));
        }
    }

    public void refreshValue(List list) {
        // A null or empty list changes nothing, so the tiles keep showing the previous data.
        if (list != null && list.size() != 0) {
            this.cardData.clear();
            this.cardData.addAll(list);
            // At most three models are shown: a list of 5 fills slots 0 to 2 and ignores the rest,
            // a list of 2 fills slots 0 and 1.
            int size = this.cardData.size() > 3 ? 3 : this.cardData.size();
            for (int i = 0; i < size; i++) {
                CloudCardItem cloudCardItem = (CloudCardItem) this.cardList.get(i);
                cloudCardItem.setVisibility(View.VISIBLE);
                cloudCardItem.fillValue((SimpleAppModel) this.cardData.get(i));
            }
            // Hides every slot from size onward; with 2 models slot 2 becomes INVISIBLE, which
            // keeps its space in the layout instead of collapsing it.
            while (true) {
                int slot = size;
                if (slot < this.cardList.size()) {
                    ((CloudCardItem) this.cardList.get(slot)).setVisibility(View.INVISIBLE);
                    size = slot + 1;
                } else {
                    return;
                }
            }
        }
    }
}
