/*
 * An update card variant whose bound views show an ignore control and hide both the action button
 * and the action text. Taps on the ignore view go to an `AppUpdateIgnoreCardClickListener`.
 * Filling and state handling are inherited unchanged.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.assistant.model.SimpleAppModel;

import unnamed.AppUpdateIgnoreCardClickListener;

public class AppUpdateIgnoreCard extends AppUpdateCard {
    private View ignoreView;

    public AppUpdateIgnoreCard(Context context) {
        super(context);
    }

    public AppUpdateIgnoreCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppUpdateIgnoreCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void fillValue(SimpleAppModel appModel) {
        super.fillValue(appModel);
    }

    @Override // com.tencent.assistant.component.AppUpdateCard
    protected void bindViews() {
        super.bindViews();
        if (!isInEditMode()) {
            this.ignoreView = findViewById(R.id.app_ignore);
            if (this.ignoreView != null) {
                this.ignoreView.setVisibility(View.VISIBLE);
                this.ignoreView.setOnClickListener(new AppUpdateIgnoreCardClickListener(this));
            }
            if (this.actionButton != null) {
                this.actionButton.setVisibility(View.GONE);
            }
            if (this.actionText != null) {
                this.actionText.setVisibility(View.GONE);
            }
        }
    }

    @Override // com.tencent.assistant.component.AppUpdateCard
    protected boolean shouldShowExpand() {
        return false;
    }
}
