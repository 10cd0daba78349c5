package com.tencent.assistant;

public abstract class AppConst$ListDialogInfo extends AppConst$DialogInfo {
        /**
         * Defaults to true; title, message and button texts come from DialogInfo.
         */
        public boolean checkable = true;
    }
