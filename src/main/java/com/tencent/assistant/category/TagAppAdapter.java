/*
 * Shows one tag's apps as a six-column grid. GridListAdapterBase builds each row and asks
 * getCellView for every cell, and each cell is a NormalCard2 laid out with one shared ItemConfig.
 * The caller sets the statistics paths, fills the list through clearItems and addItems, and calls
 * updateColumnWidth once the view's size is known, so that the config gets the real width.
 */
package com.tencent.assistant.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.NormalCard2Config;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.component.NormalCard2;
import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of one tag (AppTagActivity), six to a row, each a NormalCard2 with its rating.
 */
public class TagAppAdapter extends GridListAdapterBase {

    /**
     * COLUMNS is also what getColumnCount returns for row -1, so getCount divides the data by six:
     * 13 apps give 3 rows.
     */
    private static final short COLUMNS = 6;

    private final Context context;
    private final List<SimpleAppModel> items = new ArrayList<SimpleAppModel>();
    private ItemConfig itemConfig;
    private String path1;
    private String path2;
    private String path3;
    private String path4;
    private String curPath;

    public TagAppAdapter(Context context) {
        this.context = context;
        this.itemConfig = new NormalCard2Config(context, COLUMNS);
        ScreenAdapterFactory.getInstance().applyConfig(this.itemConfig);
    }

    /**
     * The statistics path the cards report, the last part naming the tag.
     */
    public void setPaths(String path1, String path2, String path3, String path4, String curPath) {
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        this.curPath = curPath;
    }

    /**
     * Sizes the cards for the screen once its size is known; zero sizes are ignored.
     */
    public void updateColumnWidth(int height, int width) {
        if (height == 0 || width == 0) {
            return;
        }
        // A totalSize under 5 means the config has no usable width yet. Only in that case is the
        // width set and the config applied again, so a later size change keeps the first width.
        if (this.itemConfig.totalSize < 5.0f) {
            this.itemConfig.totalSize = (float) width;
            ScreenAdapterFactory.getInstance().applyConfig(this.itemConfig);
        }
    }

    public void clearItems() {
        this.items.clear();
    }

    public void addItems(List list) {
        if (list == null) {
            return;
        }
        // Entries that are not SimpleAppModel are dropped, so cell positions count only the apps
        // that were kept.
        for (Object item : list) {
            if (item instanceof SimpleAppModel) {
                this.items.add((SimpleAppModel) item);
            }
        }
    }

    @Override
    public int getDataCount() {
        return this.items.size();
    }

    @Override
    public short getColumnCount(int row) {
        return COLUMNS;
    }

    @Override
    public View getCellView(int position, View convertView, ViewGroup parent) {
        SimpleAppModel model = this.items.get(position);
        boolean created = false;
        NormalCard2 card;
        // A reused card keeps its rating style and its earlier scaling. Only a new card gets the
        // style and the relayout below, because relayouting a reused card would scale it a second
        // time.
        if (convertView instanceof NormalCard2) {
            card = (NormalCard2) convertView;
        } else {
            card = new NormalCard2(this.context);
            card.setCardStyle(NormalCard2.CARD_STYLE.STYLE_RATINGBAR);
            created = true;
        }
        card.setInvalidater(this.invalidater);
        card.setPath(this.path1, this.path2, this.path3, this.path4, this.path1, this.path2, this.path3, this.path4, this.curPath);
        card.fillValue(model, created);
        // The location places the cell among the six columns, and applyLayout uses it to choose
        // edge or inner margins from itemConfig.
        byte location = ScreenAdapterLocation.computeLocation(position, getDataCount(), COLUMNS);
        ScreenAdapterHelper.applyLayout(location, card, this.itemConfig, true);
        if (created) {
            RelayoutTool.relayoutViewHierarchy(card, this.itemConfig.scale / this.itemConfig.scale2, false);
        }
        return card;
    }
}
