/*
 * Singleton job that fetches suggested search words on each run. When started through
 * runAndReschedule, it repeats every 21600 seconds (six hours) on the SimpleTimer thread.
 */
package com.tencent.assistant.module.timer;

import com.tencent.assistant.module.SearchRecommendWordsEngine;

public class SearchRecommendWordsScheuleJob extends SimpleBaseScheduleJob {
    private static volatile SearchRecommendWordsScheuleJob instance;

    public static synchronized SearchRecommendWordsScheuleJob getInstance() {
        if (instance == null) {
            instance = new SearchRecommendWordsScheuleJob();
        }
        return instance;
    }

    @Override
    public int getInterval() {
        return 21600;
    }

    @Override
    public void execute() {
        SearchRecommendWordsEngine.getInstance().fetchSuggestWords();
    }
}
