/*
 * A clickable hot-word tile. init inflates the item layout, keeps its text view and gives the item
 * a pressable background sized by the screen-width ratio. updateView stores a HotWord and shows
 * its name and colour.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.HotWord;

import java.util.Random;

public class SearchHotWordView extends LinearLayout {

    private TextView titleText;

    private HotWord hotWord;

    private Context context;

    public SearchHotWordView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SearchHotWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SearchHotWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void init() {
        this.setClickable(true);
        View view = inflate(context, R.layout.search_hotword_item, this);

        titleText = (TextView) view.findViewById(R.id.word);

        LinearLayout background = (LinearLayout) view.findViewById(R.id.item);

        // Same ratio as on the search default page: for instance, 1024 px at density 1.0 gives
        // 0.8, and 0.8 × 18 px becomes 14 after the int cast.
        float scale = ViewUtils.getScreenWidth() / (1280.0F * ViewUtils.getDensity(context));
        background.setBackgroundDrawable(ViewUtils.createPressableBackground(context, (int) (scale * ViewUtils.dipToPx(context, 18.0f)), R.color.search_hot_word_bg_normal, R.color.search_hot_word_bg_pressed));

    }

    /**
     * Returns a value from 0 to 9 inclusive, using a new Random on each call.
     */
    public int getRandom() {
        int random = new Random().nextInt(10);
        return random;
    }

    /**
     * Null until updateView gets a non-null word; after that, the last such word.
     */
    public HotWord getHotWord() {
        return this.hotWord;
    }

    /**
     * A null word leaves the view unchanged.
     */
    public void updateView(HotWord word) {
        if (word != null) {
            this.hotWord = word;
            int color;
            // The word's getBackgroundColour string is used as the text colour. Any exception from
            // parsing it, such as an unknown format, falls back to #666666.
            try {
                color = Color.parseColor(word.getBackgroundColour());
            } catch (Exception e) {
                // 字体颜色值失败，用默认值
                color = Color
                        .parseColor("#666666");
            }
            this.setTitleColor(color);
            this.setTitleText(word.name);
        }
    }

    private void setTitleColor(int color) {
        if (titleText != null) {
            this.titleText.setTextColor(color);
        }
    }

    private void setTitleText(String text) {
        // A null or empty name keeps the current text, even though the colour has already been
        // changed.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (titleText != null) {
            this.titleText.setText(text);
        }
    }

}
