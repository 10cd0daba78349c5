package com.tencent.assistant;

import android.view.View;

public abstract class AppConst$TwoBtnDialogInfo extends AppConst$DialogInfo {
        public CharSequence leftText;
        public CharSequence rightText;
        public boolean dismissOnClick = true;
        /**
         * Stays null unless set. Concrete subclasses must implement all three click and cancel
         * callbacks.
         */
        public View customView = null;

        public abstract void onLeftClick();

        public abstract void onRightClick();

        public abstract void onCancel();
    }
