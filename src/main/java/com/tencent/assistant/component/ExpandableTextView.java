package com.tencent.assistant.component;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that can be folded to its first lines (the layout's maxLines, else 2) and unfolded to all
 * of it. setCutFlag(true) folds, false unfolds.
 */
public class ExpandableTextView extends TextView {

    private static final int DEFAULT_CUT_LINES = 2;

    private int cutLines = DEFAULT_CUT_LINES;
    private boolean cutFlag = true;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int maxLines = getMaxLines();
        if (maxLines > 0 && maxLines < Integer.MAX_VALUE) {
            cutLines = maxLines;
        }
        setEllipsize(TextUtils.TruncateAt.END);
        applyCut();
    }

    public void setCutFlag(boolean cut) {
        this.cutFlag = cut;
        applyCut();
    }

    public boolean getCutFlag() {
        return cutFlag;
    }

    private void applyCut() {
        setMaxLines(cutFlag ? cutLines : Integer.MAX_VALUE);
    }

    /**
     * True when the whole text takes more lines than the folded view shows.
     */
    public boolean isExpandable() {
        return getFullLineCount() > cutLines;
    }

    /**
     * True when the text is folded and part of it is hidden.
     */
    public boolean isCut() {
        return cutFlag && isExpandable();
    }

    /**
     * Lines the whole text needs at the view's width; 0 before the view has a width.
     */
    private int getFullLineCount() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        if (width <= 0 || TextUtils.isEmpty(text)) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }
}
