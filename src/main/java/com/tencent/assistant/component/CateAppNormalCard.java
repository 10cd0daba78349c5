/*
 * Extends NormalCard with four category-path strings and its own click listeners, which read those
 * strings back through the static getters. fillValue can defer the heavy part of filling: when an
 * invalidater is set, it shows the name at once and queues a ViewInvalidateMessage whose handler
 * finishes the card later. onDestroy drops the invalidater, so any later fill is done directly by
 * NormalCard.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.model.SimpleAppModel;

import unnamed.CateAppNormalCardClickListener;
import unnamed.CateAppNormalCardDetailClickListener;
import unnamed.CateAppNormalCardInvalidateHandler;

/**
 * App card of the category block on the Apps and Games tabs. It looks like NormalCard; its clicks
 * report the category path (root, sub, category name, package) with the page path.
 */
public class CateAppNormalCard extends NormalCard {

    /**
     * This is a separate copy of the invalidater, set in setInvalidater and cleared in onDestroy;
     * fillValue uses it to choose between the deferred and the direct fill.
     */
    private IViewInvalidater cardInvalidater;
    private String pathRoot;
    private String pathSub;
    private String pathLeaf;
    private String pathExtra;

    public CateAppNormalCard(Context context) {
        super(context);
    }

    public CateAppNormalCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The four static getters take the card as an argument and return the path parts as they were
     * set, nulls included.
     */
    public static String getPathRoot(CateAppNormalCard card) {
        return card.pathRoot;
    }

    public static String getPathSub(CateAppNormalCard card) {
        return card.pathSub;
    }

    public static String getPathLeaf(CateAppNormalCard card) {
        return card.pathLeaf;
    }

    public static String getPathExtra(CateAppNormalCard card) {
        return card.pathExtra;
    }

    /**
     * All seven values are stored as given, with no checks; the first four are what the getters
     * return, the other three go to path1 to path3.
     */
    public void setPath(String root, String sub, String leaf, String extra, String path1, String path2, String path3) {
        this.pathRoot = root;
        this.pathSub = sub;
        this.pathLeaf = leaf;
        this.pathExtra = extra;
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
    }

    @Override
    public void initCommonUI() {
        // The super call runs first so progress_btn exists before its listener is replaced; when
        // it is null, only the card-wide detail listener is set.
        super.initCommonUI();
        if (this.progress_btn != null) {
            this.progress_btn.setOnClickListener(new CateAppNormalCardClickListener(this));
        }
        setOnClickListener(new CateAppNormalCardDetailClickListener(this));
    }

    @Override
    public void setInvalidater(IViewInvalidater invalidater) {
        super.setInvalidater(invalidater);
        this.cardInvalidater = invalidater;
    }

    /**
     * With an invalidater the icon, button and label wait until the list is ready for them.
     */
    @Override
    public void fillValue(SimpleAppModel appModel, boolean cleanIconCache) {
        if (appModel == null) {
            return;
        }
        // A fill with cleanIconCache, or with no invalidater, is done at once by NormalCard;
        // otherwise only app and the name are set now, and the rest waits on the queued message.
        if (this.cardInvalidater != null && !cleanIconCache) {
            this.app = appModel;
            if (this.app_name != null) {
                this.app_name.setText(appModel.name);
            }
            // The message carries 0 as its code, the model, and a handler bound to this card that
            // completes the fill.
            this.cardInvalidater.sendMessage(new ViewInvalidateMessage(0, appModel, new CateAppNormalCardInvalidateHandler(this)));
        } else {
            super.fillValue(appModel, cleanIconCache);
        }
    }

    public void refresh() {
        // Refreshing does nothing until a model has been stored by fillValue.
        if (this.app != null) {
            updateContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, fillValue always fills through NormalCard directly.
        this.cardInvalidater = null;
    }
}
