/*
 * An update card variant that adds nothing to `AppUpdateCard`. Each constructor passes straight to
 * the matching base one, so layout, binding and filling are inherited as is.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

public class AppUpdateSuggestCard extends AppUpdateCard {
    public AppUpdateSuggestCard(Context context) {
        super(context);
    }

    public AppUpdateSuggestCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppUpdateSuggestCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
