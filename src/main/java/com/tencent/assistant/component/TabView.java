/*
 * Builds, from either constructor, a vertical, centred column with an ImageView followed by a
 * single-line TextView. Each child gets a fixed resource id, so other code can find the parts by
 * id without holding references to them.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tencent.qqappmarket.hd.R;

/**
 * One tab of a BottomTabHost: its icon over its label.
 */
public class TabView extends LinearLayout {

    /**
     * Ids the indicator factory finds the parts by.
     */
    public static final int ICON_ID = R.id.tab_icon;
    public static final int LABEL_ID = R.id.title_view;

    public TabView(Context context) {
        super(context);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setId(ICON_ID);
        // Added first, so in the vertical order the icon sits above the label.
        addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(context);
        label.setId(LABEL_ID);
        label.setGravity(Gravity.CENTER);
        // Keeps a long label on one line instead of wrapping onto more lines.
        label.setSingleLine(true);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
