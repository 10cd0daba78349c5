package com.tencent.assistant;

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
     * Combos are computed once at class load: 1|4 = 5, 2|4 = 6. These fields are not final, and
     * later changes to FLAG_1, FLAG_2 or FLAG_4 do not reach the combos.
     */
    public static int FLAG_COMBO_1_4 = FLAG_1 | FLAG_4;
    public static int FLAG_COMBO_2_4 = FLAG_2 | FLAG_4;

    /**
     * Holds the value 2 copied at load, not a link to FLAG_2.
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

    public static String QUICK_LOGIN_UIN_KEY = "quicklogin_uin";
    public static String QUICK_LOGIN_BUFF_KEY = "quicklogin_buff";
    public static String QUICK_LOGIN_BUFF_STR_KEY = "quicklogin_buff_str";
    public static String QUICK_LOGIN_RET_KEY = "quicklogin_ret";

    public static String ERRMSG_KEY = "ERRMSG";
    public static String APP_PACKAGE_NAME = "com.tencent.qqpimsecure";
}
