/*
 * Builds in code the frame shared by the popup screens: a root FrameLayout holding a vertical
 * column (title bar, content area, hidden bottom bar) and an invisible image above it for the fly
 * effect. setContentView is overridden so a subclass's layout lands in the content area, which
 * makes buildFrame in onCreate a precondition for it. A static list of weak references records
 * every live instance; onCreate adds to it, onDestroy prunes it, and finishAllPopups empties it
 * and finishes what is left. A static start count with one shared handler posts a delayed message
 * when the last started popup stops and withdraws it when any popup starts. The search hint
 * follows SearchRecommendWordsManager through a listener held from onCreate to onDestroy.
 */
package com.tencent.assistant.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.component.SearchZoneComponent;
import com.tencent.assistant.manager.SearchRecommendWordsManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PopupBackClickListener;
import unnamed.PopupFlyAnimationListener;
import unnamed.PopupMessageHandler;
import unnamed.PopupSearchClickListener;

/**
 * Base of the screens that open over the main frame (lists, category, topic, search). It puts the
 * screen's layout under a title bar holding a back button, the title and a search entry showing
 * the recommended word, and it plays the download fly effect. All open popups close together
 * once the app has left the foreground.
 */
public class PopupActivityBase extends BaseActivity implements SearchRecommendWordsManager.SearchWordsChangeListener {

    /**
     * The message BaseActivity's stat handler also uses for "the app went to the background".
     */
    private static final int MSG_FINISH_POPUPS = 10086;

    /**
     * Weak references keep destroyed popups collectable; every read and write of the list is
     * synchronized on the list itself.
     */
    private static final List<WeakReference<PopupActivityBase>> popups = new ArrayList<WeakReference<PopupActivityBase>>();

    /**
     * Static and shared, so a message posted in one popup's onStop can be withdrawn in another
     * popup's onStart.
     */
    private static Handler popupHandler = new PopupMessageHandler();

    /**
     * How many popups are between onStart and onStop, counted across all instances.
     */
    private static int startedPopups = 0;

    /**
     * The copy of the app icon that flies to the download entry.
     */
    public ImageView flyView;

    /**
     * Null until setTitleVisible(true) first creates it.
     */
    protected SearchZoneComponent searchBar;

    private FrameLayout rootLayout;
    private LinearLayout titleBar;
    private FrameLayout contentLayout;
    private ImageView navView;
    private TextView titleView;
    private View rightZone;
    private TextView searchHintView;
    private View bottomBar;

    /**
     * One listener per activity, handed out through getFlyAnimationListener.
     */
    private Animation.AnimationListener flyAnimationListener = new FlyEndListener(this);

    public static TextView getSearchHintView(PopupActivityBase activity) {
        return activity.searchHintView;
    }

    public static Animation.AnimationListener getFlyAnimationListener(PopupActivityBase activity) {
        return activity.flyAnimationListener;
    }

    /**
     * Finishes every popup still open.
     */
    public static void finishAllPopups() {
        // Live popups are copied under the lock and finished outside it; the list is cleared
        // first, so the onDestroy of each finished popup finds nothing of it left to remove.
        List<PopupActivityBase> open = new ArrayList<PopupActivityBase>();
        synchronized (popups) {
            for (WeakReference<PopupActivityBase> ref : popups) {
                PopupActivityBase activity = ref.get();
                if (activity != null) {
                    open.add(activity);
                }
            }
            popups.clear();
        }
        for (PopupActivityBase activity : open) {
            // Popups already finishing are not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (popups) {
            popups.add(new WeakReference<PopupActivityBase>(this));
        }
        // Must precede any setContentView call, since the overrides write into contentLayout; a
        // subclass that calls setContentView before super.onCreate would meet a null
        // contentLayout.
        buildFrame();
        SearchRecommendWordsManager.getInstance().addWordsChangeListener(this);
    }

    private void buildFrame() {
        rootLayout = new FrameLayout(this);
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 56 dp is the bar height and also the square size of the back button, the search icon and
        // the close button.
        int barHeight = ViewUtils.dipToPx(this, 56);
        int padding = ViewUtils.dipToPx(this, 8);
        titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(padding, 0, padding, 0);
        frame.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        navView = new ImageView(this);
        navView.setImageResource(android.R.drawable.ic_menu_revert);
        navView.setOnClickListener(new PopupBackClickListener(this));
        titleBar.addView(navView, new LinearLayout.LayoutParams(barHeight, barHeight));

        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(padding, 0, padding, 0);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        View.OnClickListener searchClick = new PopupSearchClickListener(this);
        LinearLayout searchZone = new LinearLayout(this);
        searchZone.setId(R.id.input_click_area);
        searchZone.setGravity(Gravity.CENTER_VERTICAL);
        // The zone, the hint and the icon all share one listener, so a tap anywhere in the zone
        // acts the same.
        searchZone.setOnClickListener(searchClick);
        searchHintView = new TextView(this);
        searchHintView.setId(R.id.search_key);
        searchHintView.setSingleLine(true);
        searchHintView.setTextColor(Color.GRAY);
        searchHintView.setOnClickListener(searchClick);
        searchZone.addView(searchHintView, new LinearLayout.LayoutParams(ViewUtils.dipToPx(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView searchIcon = new ImageView(this);
        searchIcon.setId(R.id.search_icon);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        searchIcon.setOnClickListener(searchClick);
        searchZone.addView(searchIcon, new LinearLayout.LayoutParams(barHeight, barHeight));
        rightZone = searchZone;
        titleBar.addView(searchZone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fills the hint at once instead of waiting for the first change callback; searchHintView
        // is already set, so the null check passes.
        searchWorsChange();

        contentLayout = new FrameLayout(this);
        // Height 0 with weight 1 gives the content all the height the title and bottom bars leave.
        frame.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        // A bottom bar with a close button, shown by screens that ask for it.
        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER);
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new PopupBackClickListener(this));
        bottom.addView(close, new LinearLayout.LayoutParams(barHeight, barHeight));
        bottom.setVisibility(View.GONE);
        bottomBar = bottom;
        frame.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        flyView = new ImageView(this);
        flyView.setVisibility(View.INVISIBLE);
        // Added after the column, so it draws above it; top-left gravity makes the margins set in
        // startFlyAnimation plain offsets from the root's corner.
        rootLayout.addView(flyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));

        // The superclass version is called because this class's own setContentView(View) would put
        // the root inside contentLayout, which is its own child.
        super.setContentView(rootLayout);
    }

    /**
     * The screen's layout goes under the title bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Each call replaces the previous content; onContentChanged is called as the stock
        // setContentView would call it.
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onContentChanged();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Covers calls made before buildFrame has created the title view.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Routes through the CharSequence version so the title bar text is updated too.
        setTitle(getString(titleId));
    }

    /**
     * True puts the search bar in the title's place (search screen); false shows the title text.
     */
    public void setTitleVisible(boolean visible) {
        if (visible) {
            // Made once and reused; it goes straight after titleView so it takes that slot and its
            // weight of 1.
            if (searchBar == null) {
                searchBar = new SearchZoneComponent(this);
                titleBar.addView(searchBar, titleBar.indexOfChild(titleView) + 1,
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            }
            searchBar.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            if (searchBar != null) {
                searchBar.setVisibility(View.GONE);
            }
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the whole title bar.
     */
    public void setShowTitle(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowBottom(boolean visible) {
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNavVisible(boolean visible) {
        navView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightVisible(boolean visible) {
        rightZone.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onBackClicked() {
        finish();
    }

    /**
     * A search was entered from this screen's search bar.
     */
    public void onEnterSearch() {
    }

    @Override
    public void searchWorsChange() {
        if (searchHintView != null) {
            // A null or empty word leaves the hint without text.
            String word = SearchRecommendWordsManager.getInstance().getRightWord();
            searchHintView.setText(TextUtils.isEmpty(word) ? null : word);
        }
    }

    /**
     * Grows a copy of the icon in place, then PopupFlyAnimationListener sends it to the download
     * entry at the top right of the window, where the main frame's task center sits.
     */
    public void startFlyAnimation(ImageView view) {
        if (view == null || flyView == null) {
            return;
        }
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);
        int[] targetLocation = new int[2];
        // The target is 20 dp in from the title bar's right edge and 20 dp down from its top, in
        // window coordinates; with the bar at (0, 50), 1280 px wide and 2 px per dp, that is
        // (1240, 90).
        titleBar.getLocationInWindow(targetLocation);
        targetLocation[0] += titleBar.getWidth() - ViewUtils.dipToPx(this, 20.0F);
        targetLocation[1] += ViewUtils.dipToPx(this, 20.0F);

        flyView.setImageDrawable(view.getDrawable());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flyView.getLayoutParams();
        int[] rootLocation = new int[2];
        rootLayout.getLocationInWindow(rootLocation);
        // Margins are measured from rootLayout, so its window position is subtracted: an icon at
        // (300, 400) with the root at (0, 50) gets margins 300 and 350.
        params.setMargins(startLocation[0] - rootLocation[0], startLocation[1] - rootLocation[1], 0, 0);
        // Same size as the source, so the copy covers the icon exactly before it grows.
        params.width = view.getWidth();
        params.height = view.getHeight();
        flyView.setLayoutParams(params);
        flyView.setVisibility(View.VISIBLE);

        // Grows to 1.5 times over 200 ms about the icon's centre in pixels; a 100 px wide icon
        // gives a pivot x of 50.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, view.getWidth() / 2, view.getHeight() / 2);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(this, android.R.anim.decelerate_interpolator);
        // Both locations are in window coordinates; the listener receives the start as well as the
        // target.
        scaleAnimation.setAnimationListener(new PopupFlyAnimationListener(this, targetLocation, startLocation));
        flyView.startAnimation(scaleAnimation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedPopups++;
        // Any popup coming to the front withdraws a pending message posted by any popup's onStop.
        popupHandler.removeMessages(MSG_FINISH_POPUPS);
    }

    @Override
    protected void onStop() {
        // Another screen of the app starting within 100 ms takes the message back in its onStart;
        // otherwise the app has gone to the background and the popups close. While another popup
        // is still started, nothing is posted.
        startedPopups--;
        // Popup A opening popup B: B's onStart makes the count 2, A's onStop makes it 1 and
        // nothing is posted; only when B stops too does it reach 0 and the message goes out.
        // Clamping to 0 keeps a count that dropped below zero from hiding the next start.
        if (startedPopups <= 0) {
            startedPopups = 0;
            popupHandler.sendEmptyMessageDelayed(MSG_FINISH_POPUPS, 100L);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SearchRecommendWordsManager.getInstance().removeWordsChangeListener(this);
        synchronized (popups) {
            Iterator<WeakReference<PopupActivityBase>> it = popups.iterator();
            while (it.hasNext()) {
                PopupActivityBase activity = it.next().get();
                // Also drops entries whose activity has already been collected.
                if (activity == null || activity == this) {
                    it.remove();
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Hides the fly copy once it has reached its target.
     */
    private static class FlyEndListener implements Animation.AnimationListener {
        private final PopupActivityBase activity;

        FlyEndListener(PopupActivityBase activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (activity.flyView != null) {
                // The finished animation is cleared before hiding, so the next startFlyAnimation
                // begins from an untransformed view.
                activity.flyView.clearAnimation();
                activity.flyView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
