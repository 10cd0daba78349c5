package com.tencent.assistant;

public abstract class AppConst$OneBtnDialogInfo extends AppConst$DialogInfo {

        public String buttonText;
        public boolean dismissOnClick = true;

        /**
         * Every concrete subclass must implement both onConfirm and onDismiss.
         */
        public abstract void onConfirm();

        public abstract void onDismiss();
    }
