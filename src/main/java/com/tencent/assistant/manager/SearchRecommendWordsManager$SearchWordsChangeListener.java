package com.tencent.assistant.manager;

/**
 * Called after each rotation of the right-hand suggestion list.
 */
public abstract interface SearchRecommendWordsManager$SearchWordsChangeListener {
    public abstract void searchWorsChange();
}
