package com.tencent.assistant.component;

/**
 * Picks the extra view NormalCard2 shows. STYLE_NORMAL shows none.
 */
public enum NormalCard2$CARD_STYLE {
    STYLE_NORMAL,
    STYLE_RATINGBAR,
    STYLE_DES,
    STYLE_CATEGORY_LABEL
}
