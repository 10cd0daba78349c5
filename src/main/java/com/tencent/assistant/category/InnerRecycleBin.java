package com.tencent.assistant.category;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * Keeps a container's old child views so they can be handed back for the same position. A view
 * whose position is unknown (no longer in its parent) is kept for any position.
 */
public class InnerRecycleBin {

    private final SparseArray<View> scrapByPosition = new SparseArray<View>();
    private final ArrayList<View> looseScraps = new ArrayList<View>();

    /**
     * Stores view under its index in its parent, or as a loose view when it has none.
     */
    public void addScrapView(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        int position = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(view) : -1;
        if (position >= 0 && scrapByPosition.get(position) == null) {
            scrapByPosition.put(position, view);
        } else if (!looseScraps.contains(view)) {
            looseScraps.add(view);
        }
    }

    /**
     * Takes out the view that had position, else a loose one, else null.
     */
    public View getScrapView(int position) {
        View view = scrapByPosition.get(position);
        if (view != null) {
            scrapByPosition.remove(position);
            return view;
        }
        if (!looseScraps.isEmpty()) {
            return looseScraps.remove(looseScraps.size() - 1);
        }
        return null;
    }

    public void clear() {
        scrapByPosition.clear();
        looseScraps.clear();
    }
}
