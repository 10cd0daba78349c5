package com.tencent.assistant.spacecleanup;

import android.text.TextUtils;

import com.qq.AppService.AstApp;

import java.util.HashMap;

public class RubbishMap {
    /**
     * Filled only if the app instance exists when the class loads; otherwise the map stays empty.
     */
    private static HashMap iconMap;
    static {
        iconMap = new HashMap(7);
        if (AstApp.getInstanceBlocking() != null) {
            iconMap.put(AstApp.getInstanceBlocking().getString(2131362910), 2130838073);
            iconMap.put(AstApp.getInstanceBlocking().getString(2131362911), 2130838069);
            iconMap.put(AstApp.getInstanceBlocking().getString(2131362912), 2130838071);
            iconMap.put(AstApp.getInstanceBlocking().getString(2131362913), 2130838070);
            iconMap.put(AstApp.getInstanceBlocking().getString(2131362914), 2130838067);
            iconMap.put(AstApp.getInstanceBlocking().getString(2131362915), 2130838065);
            iconMap.put(AstApp.getInstanceBlocking().getString(2131362916), 2130838066);
        }

    }
    
    
    /**
     * A null or empty type gets a default icon. A non-empty type that is not a key makes get
     * return null, and the unboxing then throws NullPointerException.
     */
    public static int getIconRes(String type) {
        if (TextUtils.isEmpty(type))
            return 2130838071;
        return ((Integer)iconMap.get(type)).intValue();
    }
    
}
