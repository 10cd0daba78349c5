/*
 * Looks up the drawable icon for a rubbish type, keyed by the type's localised display string
 * rather than by a numeric id. The table is built once at class load from seven string and
 * drawable pairs.
 */
package com.tencent.assistant.spacecleanup;

import android.text.TextUtils;

import com.qq.AppService.AstApp;

import com.tencent.qqappmarket.hd.R;
import java.util.HashMap;

public class RubbishMap {
    /**
     * Maps each localised type name to a drawable id. It stays empty if no app instance exists
     * when the class first loads.
     */
    private static HashMap iconMap;
    static {
        iconMap = new HashMap(7);
        if (AstApp.getInstanceBlocking() != null) {
            iconMap.put(AstApp.getInstanceBlocking().getString(R.string.rubbish_type_1), R.drawable.rubbish_icon_1);
            iconMap.put(AstApp.getInstanceBlocking().getString(R.string.rubbish_type_2), R.drawable.rubbish_icon_2);
            iconMap.put(AstApp.getInstanceBlocking().getString(R.string.rubbish_type_3), R.drawable.rubbish_icon_3);
            iconMap.put(AstApp.getInstanceBlocking().getString(R.string.rubbish_type_4), R.drawable.rubbish_icon_4);
            iconMap.put(AstApp.getInstanceBlocking().getString(R.string.rubbish_type_5), R.drawable.rubbish_icon_5);
            iconMap.put(AstApp.getInstanceBlocking().getString(R.string.rubbish_type_6), R.drawable.rubbish_icon_6);
            iconMap.put(AstApp.getInstanceBlocking().getString(R.string.rubbish_type_7), R.drawable.rubbish_icon_7);
        }

    }
    
    
    public static int getIconRes(String type) {
        if (TextUtils.isEmpty(type))
            return R.drawable.rubbish_icon_3;
        // An empty or null type falls back to icon 3. Any other type must match one of the loaded
        // strings exactly, since the mapped value is unboxed directly.
        return ((Integer)iconMap.get(type)).intValue();
    }
    
}
