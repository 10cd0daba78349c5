package com.tencent.assistant;

public abstract class AppConst$DialogInfo {
        public CharSequence title;
        public CharSequence message;

        public String cancelText;           // 取消按钮名字
        public String confirmText;          // 确认按钮名字

        public boolean cancelable;
        /**
         * Duration in milliseconds; the default 2000 is two seconds.
         */
        public int durationMillis = 2000;  // MILLISEC
        public boolean autoDismiss = true;
    }
