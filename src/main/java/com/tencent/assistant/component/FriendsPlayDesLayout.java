/*
 * Shows, under an app card, either a one-line description or up to three friend avatars with
 * nicknames plus a count line. Child views are resolved in onFinishInflate, so addAppInfo, the
 * only public entry point, must be called after inflation. addAppInfo stores the model, and
 * fillUserInfo picks the mode from the model's tagList. setDesText and setCountText each show one
 * of descText and countText and hide the other, and setDesText also hides all three user slots.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.jce.UserInfo;

import java.util.ArrayList;

public class FriendsPlayDesLayout extends LinearLayout {

    /**
     * Used by setCountText to load the format strings.
     */
    private Context context;

    private TextView descText;
    private TextView countText;

    private RelativeLayout user1Layout;
    private RelativeLayout user2Layout;
    private RelativeLayout user3Layout;

    private HeadZoneComponent headZone1;
    private HeadZoneComponent headZone2;
    private HeadZoneComponent headZone3;

    private TextView nameText1;
    private TextView nameText2;
    private TextView nameText3;

    /**
     * Last model passed to addAppInfo; when it is null, fillUserInfo returns without changing
     * anything.
     */
    private SimpleAppModel app;

    public FriendsPlayDesLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FriendsPlayDesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FriendsPlayDesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        descText = (TextView) findViewById(R.id.des_text);
        countText = (TextView) findViewById(R.id.user_count);

        user1Layout = (RelativeLayout) findViewById(R.id.user_1_layout);
        user2Layout = (RelativeLayout) findViewById(R.id.user_2_layout);
        user3Layout = (RelativeLayout) findViewById(R.id.user_3_layout);

        headZone1 = (HeadZoneComponent) findViewById(R.id.head_splayfriends_1);
        headZone2 = (HeadZoneComponent) findViewById(R.id.head_splayfriends_2);
        headZone3 = (HeadZoneComponent) findViewById(R.id.head_splayfriends_3);

        nameText1 = (TextView) findViewById(R.id.user_name_1);
        nameText2 = (TextView) findViewById(R.id.user_name_2);
        nameText3 = (TextView) findViewById(R.id.user_name_3);
    }

    private void fillUserInfo() {
        if (app == null) {

            return;

        }
        // tagList supplies the friends to show. The count line prints subscriptCount, not the size
        // of the list.
        ArrayList<UserInfo> list = app.tagList;
        int count = app.subscriptCount;
        // When there are no friends, the description falls back from developer to editorComment to
        // a fixed placeholder, and the count line is hidden.
        if (list == null || list.size() <= 0) {
            String desc = "暂无好友在玩";
            if (!TextUtils.isEmpty(app.developer)) {
                desc = app.developer;
            } else if (!TextUtils.isEmpty(app.editorComment)) {
                desc = app.editorComment;
            }
            setDesText(desc);
            return;
        }

        XLog.debug("FriendsPlayDesLayout", "fillUserInfo list size = " + list.size());
        // Only the first three friends are shown; for example, a list of 5 uses indices 0 to 2.
        int size = list.size() > 3 ? 3 : list.size();

        // 进行展示头像逻辑
        int realSize = 0;

        // The three branches handle 3, 2 and 1 friends. size is at least 1 here because an empty
        // list has already returned above.
        if (size > 2) {
            headZone1.updateImageView(list.get(0).portrait, R.drawable.user_center_head_default,
                    TXImageViewType.NETWORK_IMAGE_ICON);
            headZone2.updateImageView(list.get(1).portrait, R.drawable.user_center_head_default,
                    TXImageViewType.NETWORK_IMAGE_ICON);
            headZone3.updateImageView(list.get(2).portrait, R.drawable.user_center_head_default,
                    TXImageViewType.NETWORK_IMAGE_ICON);

            nameText1.setText(list.get(0).nickName);
            nameText2.setText(list.get(1).nickName);
            nameText3.setText(list.get(2).nickName);
            // A slot is visible only when the friend has both a nickname and a portrait; the image
            // and name are set first even if the slot ends up hidden. Example: with three friends
            // where the second has no portrait, slots 1 and 3 are visible and realSize is 2.
            if (!TextUtils.isEmpty(list.get(0).nickName)
                    && !TextUtils.isEmpty(list.get(0).portrait)) {
                user1Layout.setVisibility(View.VISIBLE);
                realSize += 1;
            } else {
                user1Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(list.get(1).nickName)
                    && !TextUtils.isEmpty(list.get(1).portrait)) {
                user2Layout.setVisibility(View.VISIBLE);
                realSize += 1;
            } else {
                user2Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(list.get(2).nickName)
                    && !TextUtils.isEmpty(list.get(2).portrait)) {
                user3Layout.setVisibility(View.VISIBLE);
                realSize += 1;
            } else {
                user3Layout.setVisibility(View.GONE);
            }
        } else if (size > 1) {
            headZone1.updateImageView(list.get(0).portrait, R.drawable.user_center_head_default,
                    TXImageViewType.NETWORK_IMAGE_ICON);
            headZone2.updateImageView(list.get(1).portrait, R.drawable.user_center_head_default,
                    TXImageViewType.NETWORK_IMAGE_ICON);

            nameText1.setText(list.get(0).nickName);
            nameText2.setText(list.get(1).nickName);

            if (!TextUtils.isEmpty(list.get(0).nickName)
                    && !TextUtils.isEmpty(list.get(0).portrait)) {
                user1Layout.setVisibility(View.VISIBLE);
                realSize += 1;
            } else {
                user1Layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(list.get(1).nickName)
                    && !TextUtils.isEmpty(list.get(1).portrait)) {
                user2Layout.setVisibility(View.VISIBLE);
                realSize += 1;
            } else {
                user2Layout.setVisibility(View.GONE);
            }

            // Slots beyond size are hidden so that content left from an earlier, longer list does
            // not show.
            user3Layout.setVisibility(View.GONE);
        } else if (size > 0) {
            headZone1.updateImageView(list.get(0).portrait, R.drawable.user_center_head_default,
                    TXImageViewType.NETWORK_IMAGE_ICON);
            nameText1.setText(list.get(0).nickName);

            if (!TextUtils.isEmpty(list.get(0).nickName)
                    && !TextUtils.isEmpty(list.get(0).portrait)) {
                user1Layout.setVisibility(View.VISIBLE);
                realSize += 1;
            } else {
                user1Layout.setVisibility(View.GONE);
            }

            user2Layout.setVisibility(View.GONE);
            user3Layout.setVisibility(View.GONE);
        }
        // Reached for every non-empty list, even when no slot became visible.
        setCountText(realSize, count);
    }

    private void setDesText(String desc) {
        XLog.debug("FriendsPlayDesLayout", "setDesText des = " + desc);
        descText.setVisibility(View.VISIBLE);
        descText.setText(desc);

        user1Layout.setVisibility(View.GONE);
        user2Layout.setVisibility(View.GONE);
        user3Layout.setVisibility(View.GONE);

        countText.setVisibility(View.GONE);
    }

    /**
     * headCount picks the format string: above zero uses the more-users string and zero uses the
     * no-user string, and both are filled with sumCount. Example: realSize 0 with subscriptCount
     * 12 shows the no-user format with 12.
     */
    private void setCountText(int headCount, int sumCount) {
        countText.setVisibility(View.VISIBLE);
        descText.setVisibility(View.GONE);
        if (headCount > 0) {
            countText.setText(context.getString(R.string.friends_play_desc_user_more_format,
                    sumCount));
        } else {
            countText.setText(context.getString(R.string.friends_play_desc_no_user_format, sumCount));
        }
    }

    /**
     * Each call sets every text and slot visibility again, so passing a new model replaces
     * whatever the previous one showed.
     */
    public void addAppInfo(SimpleAppModel app) {
        this.app = app;
        fillUserInfo();
    }

}
