/*
 * Holds one cleanup category: a type id (titles exist for 1 to 5), its localised title, byte
 * counts for total, selected, cleaned and remaining space, a progress state and UI flags. Items
 * start in progress and selected, and reset returns them there between scans.
 */
package com.tencent.assistant.spacecleanup;

import com.qq.AppService.AstApp;
import com.tencent.qqappmarket.hd.R;

public class SpaceCleanItem {
    public final String title;
    public final int type;

    public long totalSize;
    public long selectedSize;
    public long cleanedSize;
    public long remainingSize;

    /**
     * Starts as inProcess. The data center later moves it to warning or ok.
     */
    public SpaceCleanItem.State state;

    public boolean fullySelected = false;

    public boolean expanded = false;

    public boolean selected = true;

    public SpaceCleanItem(int type) {
        super();
        this.type = type;
        // The title is resolved once here, so the app instance must already exist when an item is
        // built.
        this.title = loadTitle();
        this.state = SpaceCleanItem.State.inProcess;
    }

    private String loadTitle() {
        int resid = R.string.space_clean_item_title_1;
        // Types outside 1 to 5 keep the default, title 1.
        switch (type) {
            case 2:
                resid = R.string.space_clean_item_title_2;
                break;
            case 1:
                resid = R.string.space_clean_item_title_1;
                break;
            case 3:
                resid = R.string.space_clean_item_title_3;
                break;
            case 4:
                resid = R.string.space_clean_item_title_4;
                break;
            case 5:
                resid = R.string.space_clean_item_title_5;
                break;
        }

        return AstApp.getInstanceBlocking().getResources().getString(resid);
    }

    /**
     * remainingSize, fullySelected and expanded keep their current values.
     */
    public void reset() {
        this.state = SpaceCleanItem.State.inProcess;
        this.totalSize = 0;
        this.selectedSize = 0;
        this.cleanedSize = 0;
        this.selected = true;
    }

    public enum State {
        undefined, inProcess, warning, ok;
    }
}
