/*
 * Collects the app's intent extra keys, login source codes, flag bits and state enums, plus the
 * base classes that describe dialogs. DialogInfo carries the shared title, message, button labels
 * and auto-dismiss settings; each subclass adds its own labels, dismiss behaviour or abstract
 * click callbacks, which a caller supplies by subclassing before passing the object on.
 */
package com.tencent.assistant;

import android.view.View;

public final class AppConst {

    /**
     * 登录类型
     */
    public static String LOGIN_TYPE_KEY = "login_type";
    public static String ERROR_MSG_KEY = "error_msg";

    public static int FLAG_1 = 1;
    public static int FLAG_2 = 2;
    public static int FLAG_4 = 4;
    /**
     * These fields are not final, so the combinations are computed once at class load:
     * FLAG_COMBO_1_4 is 5 and FLAG_COMBO_2_4 is 6, and later changes to FLAG_1, FLAG_2 or FLAG_4
     * do not reach them.
     */
    public static int FLAG_COMBO_1_4 = FLAG_1 | FLAG_4;
    public static int FLAG_COMBO_2_4 = FLAG_2 | FLAG_4;

    /**
     * Copies FLAG_2's value, 2, at class load.
     */
    public static int DEFAULT_FLAG = FLAG_2;
    /**
     * 登录跳转来源
     */
    public static String FROM_KEY = "from";

    public static int CODE_1 = 1;
    public static int CODE_2 = 2;
    public static int CODE_3 = 3;
    public static int CODE_4 = 4;
    public static int CODE_5 = 5;
    public static int CODE_6 = 6;
    public static int CODE_7 = 7;
    public static int CODE_8 = 8;
    public static int CODE_9 = 9;
    public static int CODE_10 = 10;
    /**
     * Login started from the app comment button; a source no other caller uses.
     */
    public static int FROM_APP_COMMENT = CODE_3;
    /**
     * Login handed over by an SDK caller with a uin and login buffer: LoginMoblieQEngine sends
     * CODE_5 down the A1 path, which reads those two extras.
     */
    public static int FROM_SDK = CODE_5;

    public static String QUICK_LOGIN_UIN_KEY = "quicklogin_uin";
    public static String QUICK_LOGIN_BUFF_KEY = "quicklogin_buff";
    public static String QUICK_LOGIN_BUFF_STR_KEY = "quicklogin_buff_str";
    public static String QUICK_LOGIN_RET_KEY = "quicklogin_ret";

    public static String ERRMSG_KEY = "ERRMSG";
    public static String APP_PACKAGE_NAME = "com.tencent.qqpimsecure";

    /**
     * 应用在市场中的状态
     */
    public enum AppState {
        DOWNLOAD, UPDATE, DOWNLOADING, QUEUING, PAUSED, DOWNLOADED, INSTALLED, ILLEGAL, FAIL, SDKUNSUPORT, INSTALLING, UNINSTALLING
    }

    /**
     * 登录身份类型，ordinal 即上报与票据中的类型值
     */
    public enum IdentityType {
        /**
         * Since the type value is the ordinal, inserting or reordering constants shifts every
         * later value.
         */
        NONE, MOBILEQ, WX, WXCODE
    }

    /**
     * 登录引擎类型，ordinal 随消息 arg1 传递
     */
    public enum LoginEgnineType {
        ENGINE_MOBILE_QQ, ENGINE_WX
    }

    /**
     * root 状态，Settings 以 ordinal 保存，未保存时为第一个
     */
    public enum ROOT_STATUS {
        /**
         * Because an unsaved status falls back to the first constant, UNKNOWN has to stay first.
         */
        UNKNOWN, ROOTED, UNROOTED
    }

    /**
     * 智能下载开关类型
     */
    public enum WISE_DOWNLOAD_SWITCH_TYPE {
        UPDATE, NEW_DOWNLOAD
    }

    public abstract static class TwoSpecialBtnDialogInfo extends AppConst.DialogInfo {

            public boolean dismissOnClick = true;
        }

    /**
     * Two-button dialog: a subclass must supply both click handlers and onCancel; customView
     * starts null.
     */
    public abstract static class TwoBtnDialogInfo extends AppConst.DialogInfo {
            public CharSequence leftText;
            public CharSequence rightText;
            public boolean dismissOnClick = true;
            public View customView = null;
            // 右键点击上报用，statSlot为空时不上报
            public String statSlot;
            public String statScene;
            public Object statExtra;

            public abstract void onLeftClick();

            public abstract void onRightClick();

            public abstract void onCancel();
        }

    public abstract static class ListDialogInfo extends AppConst.DialogInfo {
            public boolean checkable = true;
        }

    public abstract static class OneBtnDialogInfo extends AppConst.DialogInfo {

            public String buttonText;
            public boolean dismissOnClick = true;

            public abstract void onConfirm();

            public abstract void onDismiss();
        }

    /**
     * The only concrete dialog description, so it can be created directly and carries just the
     * base fields.
     */
    public static class LoadingDialogInfo extends AppConst.DialogInfo {
        }

    /**
     * Defaults are cancelable false, autoDismiss true and durationMillis 2000; the base class
     * declares no callbacks.
     */
    public abstract static class DialogInfo {
            public CharSequence title;
            public CharSequence message;

            public String cancelText;           // 取消按钮名字
            public String confirmText;          // 确认按钮名字

            public boolean cancelable;
            public int durationMillis = 2000;  // MILLISEC
            public boolean autoDismiss = true;
        }

    public abstract static class OneSpeBtnDialogInfo extends AppConst.DialogInfo {

            public boolean dismissOnClick = true;
        }
}
