package com.tencent.assistant;

public abstract class AppConst$OneSpeBtnDialogInfo extends AppConst$DialogInfo {

        /**
         * Declares its own dismissOnClick, defaulting to true; DialogInfo has none.
         */
        public boolean dismissOnClick = true;
    }
