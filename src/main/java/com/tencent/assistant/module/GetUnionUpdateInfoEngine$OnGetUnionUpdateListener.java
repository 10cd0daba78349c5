package com.tencent.assistant.module;

import java.util.ArrayList;

/**
 * Callbacks for newly saved data versions and for lists of quick entrance notices.
 */
public interface GetUnionUpdateInfoEngine$OnGetUnionUpdateListener {
        public void onUpdated();

        public void onListReceived(ArrayList listData);
    }
