package com.tencent.assistant.module;

import java.util.ArrayList;

/**
 * No-op implementation of both callbacks, so a listener can override only the one it needs.
 */
public class GetUnionUpdateInfoEngine$OnGetUnionUpdateListener$Stub
        implements GetUnionUpdateInfoEngine$OnGetUnionUpdateListener {

        @Override
        public void onUpdated() {
        }

        @Override
        public void onListReceived(ArrayList listData) {
        }
    }
