/*
 * A header card for a group of update entries. It shows a title formatted from the group name and
 * count, an arrow for silent groups that reflects the expand state, and an optional action text
 * whose taps go to an `AppUpdateGroupCardClickListener`. Child views are looked up only in
 * `onFinishInflate`, so `fillValue` needs a card inflated from XML. Otherwise `titleText` and
 * `actionText` stay null.
 */
package com.tencent.assistant.component;
import android.view.View;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.appmgrlocal.AppUpdateGroupInfo;
import com.tencent.assistant.component.invalidater.IViewInvalidater;

import unnamed.AppUpdateGroupCardClickListener;

public class AppUpdateGroupCard extends RelativeLayout {
    private AppUpdateGroupCard.IGroupAction actionCallback;
    private ImageView arrowIcon;
    private TextView titleText = null;
    private TextView actionText = null;
    private AppUpdateGroupInfo groupInfo = null;

    /**
     * Static accessor so the click listener class can reach the private callback.
     */
    public static AppUpdateGroupCard.IGroupAction getActionCallback(AppUpdateGroupCard card) {
        return card.actionCallback;
    }

    public AppUpdateGroupCard(Context context) {
        super(context);
    }

    public AppUpdateGroupCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppUpdateGroupCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInvalidater(IViewInvalidater invalidater) {
    }

    public void setActionCallback(AppUpdateGroupCard.IGroupAction callback) {
        if (this.actionCallback != callback) {
            this.actionCallback = callback;
        }
    }

    /**
     * A null group is ignored. The arrow shows only for silent groups, with the fold selector when
     * collapsed and a different fold icon when expanded. Title and action text are used without
     * null checks.
     */
    public void fillValue(AppUpdateGroupInfo groupInfo, boolean expand) {
        if (groupInfo != null) {
            this.groupInfo = groupInfo;
            if (this.arrowIcon != null) {
                if (groupInfo.isSilent) {
                    this.arrowIcon.setVisibility(View.VISIBLE);
                    if (!expand) {
                        this.arrowIcon.setImageResource(R.drawable.app_recommend_btn_fold_selector);
                    } else {
                        this.arrowIcon.setImageResource(R.drawable.appdetail_icon_fold);
                    }
                } else {
                    this.arrowIcon.setVisibility(View.GONE);
                }
            }
            String formatString = getResources().getString(R.string.app_update_group_text);
            // The count is boxed as `Integer` to fill the format string's second argument.
            this.titleText.setText(String.format(formatString, this.groupInfo.groupName, Integer.valueOf(this.groupInfo.count)));
            if (this.groupInfo.isVisible) {
                this.actionText.setVisibility(View.VISIBLE);
            } else {
                this.actionText.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        this.actionText = (TextView) findViewById(R.id.action_text);
        if (this.actionText != null) {
            this.actionText.setOnClickListener(new AppUpdateGroupCardClickListener(this));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            initViews();
        }
    }

    /**
     * Callback set through `setActionCallback` and read back through `getActionCallback`.
     */
    public interface IGroupAction {
        void onAction();
    }
}
