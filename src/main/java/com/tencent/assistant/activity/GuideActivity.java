/*
 * Builds the guide screen in code and keeps four things in step: the pager's adapter, whose pages
 * come from buildPages, a row with one dot per page, the skip and start buttons, and currentPage.
 * onCreate assembles them in one FrameLayout and hands this activity to the page-change listener,
 * both click listeners and a task posted to the main thread; these reach it through getPageCount,
 * canSelectPage, selectPage and finishGuide. currentPage stays -1 until selectPage first runs, so
 * on a fresh guide with pages canSelectPage(0) is true. The back key and finishGuide both leave
 * for MainFrameActivity.
 */
package com.tencent.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.DirectionalViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.assistant.activity.fragment.adapter.GuideAdapter;
import com.tencent.assistant.component.DotView;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideNextClickListener;
import unnamed.GuidePageChangeListener;
import unnamed.GuideSkipClickListener;
import unnamed.GuideStartTask;

/**
 * The first-run guide: pages of pictures (drawables guide_page_1, guide_page_2, ... in order)
 * swiped in a DirectionalViewPager, with a dot for each page, a skip button, and a start button
 * on the last page. Skip and start open the main frame. Like SplashActivity it is a plain Activity,
 * not a BaseActivity, so it never becomes AstApp's current activity, which MainFrameActivity would
 * bring back to the front when opened without an "_id" extra.
 */
public class GuideActivity extends Activity {

    /**
     * Pages are looked up by this prefix plus 1, 2, 3 and so on, so the names must run without
     * gaps.
     */
    private static final String PAGE_DRAWABLE_PREFIX = "guide_page_";

    private DirectionalViewPager viewPager;
    private GuideAdapter adapter;
    private final List<DotView> dots = new ArrayList<DotView>();
    private View nextButton;
    private View skipButton;
    /**
     * -1 means no page has been selected yet, which lets the first selectPage(0) pass
     * canSelectPage.
     */
    private int currentPage = -1;

    /**
     * Leaves the guide for the main frame.
     */
    public static void finishGuide(GuideActivity activity) {
        // A second call after the first has finished the activity returns here, so only one
        // MainFrameActivity is started.
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, MainFrameActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);

        viewPager = new DirectionalViewPager(this);
        adapter = new GuideAdapter();
        List<View> pages = buildPages();
        adapter.setItems(pages);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Each dot is 10 dp square with 5 dp on either side, so it takes 20 dp of the bar; three
        // pages give a bar 60 dp wide.
        int dotSize = ViewUtils.dipToPx(this, 10);
        int margin = ViewUtils.dipToPx(this, 24);
        LinearLayout dotBar = new LinearLayout(this);
        dotBar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < pages.size(); i++) {
            DotView dot = new DotView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotSize / 2;
            lp.rightMargin = dotSize / 2;
            dotBar.addView(dot, lp);
            dots.add(dot);
        }
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = margin;
        root.addView(dotBar, dotParams);

        ImageView skip = new ImageView(this);
        skip.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        skip.setOnClickListener(new GuideSkipClickListener(this));
        skipButton = skip;
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        skipParams.topMargin = margin;
        skipParams.rightMargin = margin;
        root.addView(skip, skipParams);

        ImageView next = new ImageView(this);
        next.setImageResource(android.R.drawable.ic_media_next);
        next.setOnClickListener(new GuideNextClickListener(this));
        // Hidden at first; selectPage shows it only on the last page and hides skip at the same
        // time.
        next.setVisibility(View.GONE);
        nextButton = next;
        FrameLayout.LayoutParams nextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        nextParams.bottomMargin = margin;
        nextParams.rightMargin = margin;
        root.addView(next, nextParams);

        setContentView(root);
        // Posted rather than run directly, so it runs on the main thread after onCreate has
        // returned and the content view is in place.
        HandlerUtils.getMainHandler().post(new GuideStartTask(this));
    }

    /**
     * One picture page per guide drawable, in number order.
     */
    private List<View> buildPages() {
        List<View> pages = new ArrayList<View>();
        for (int i = 1; ; i++) {
            // getIdentifier returns 0 when no such drawable exists, which ends the loop; with
            // guide_page_1, guide_page_2 and guide_page_4 only two pages are built.
            int resId = getResources().getIdentifier(PAGE_DRAWABLE_PREFIX + i, "drawable", getPackageName());
            if (resId == 0) {
                break;
            }
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(resId);
            pages.add(page);
        }
        return pages;
    }

    public int getPageCount() {
        // Zero before onCreate has created the adapter.
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * selectPage does no range check itself; this is the check, and it also refuses the page
     * already current.
     */
    public boolean canSelectPage(int position) {
        return position >= 0 && position < getPageCount() && position != currentPage;
    }

    /**
     * Marks the page's dot; the last page (or a guide without pages) offers start instead of skip.
     */
    public void selectPage(int position) {
        currentPage = position;
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).update(i == position);
        }
        // Moves the pager only when it is not already there and the position is a real page, so a
        // guide without pages never asks the pager for item 0.
        if (viewPager.getCurrentItem() != position && position < getPageCount()) {
            viewPager.setCurrentItem(position);
        }
        // With three pages, position 2 gives 2 >= 2 and is last while position 1 is not; with no
        // pages any position counts as last.
        boolean last = position >= getPageCount() - 1;
        nextButton.setVisibility(last ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes on to the main frame instead of just closing the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishGuide(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
