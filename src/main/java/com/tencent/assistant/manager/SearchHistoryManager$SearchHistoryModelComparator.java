package com.tencent.assistant.manager;

import com.tencent.assistant.db.model.SearchHistoryModel;

import java.util.Comparator;

public class SearchHistoryManager$SearchHistoryModelComparator implements Comparator {

    final SearchHistoryManager manager;

    public SearchHistoryManager$SearchHistoryModelComparator(SearchHistoryManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        return compareModels((SearchHistoryModel) paramObject1, (SearchHistoryModel) paramObject2);
    }

    /**
     * Newer updateTime sorts first. Example: model1 at 100 and model2 at 200 gives 100, which
     * places model1 after model2.
     */
    public int compareModels(SearchHistoryModel model1, SearchHistoryModel model2) {
        return (int) (model2.updateTime - model1.updateTime);
    }
}
