/*
 * Hosts a search screen that switches between a default input panel and a result page inside one
 * window, with the inherited search bar driving both. searchState records the mode:
 * showSearchInput sets 1, shows the default panel and keyboard, and tears down the result page,
 * while showSearchResult sets 2 and builds the result page. searchFor goes through
 * showSearchResult before it searches. onCreate wires the views, enters input mode and then
 * applies any search text or hint from the launching intent, and the lifecycle callbacks keep the
 * keyboard in step with the mode and release each component on destroy.
 */
package com.tencent.assistant.activity;
import android.view.View;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SearchDefaultComponent;
import com.tencent.assistant.component.SearchResultPage;
import com.tencent.assistant.manager.SearchRecommendWordsManager;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.MemStatisticUtil;
import com.tencent.assistant.utils.XLog;

import unnamed.SearchFinishRunnable;

public class SearchActivity extends PopupActivityBase {
    private SearchDefaultComponent searchDefaultComponent;
    private SearchResultPage searchResultPage;
    /**
     * 1 means the input panel is showing and 2 the result page; onResume reads it to decide
     * whether to raise the keyboard.
     */
    private int searchState = 1;
    private String searchContent = null;
    private String hintContent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setBackgroundDrawable(null);
        initViews();
        StatisticManager.reportDetailed("_1_9", null, null, null, null, null, "6", "_1_9", null, null, null, null, "2");
        MemStatisticUtil.reportOncePerDay("mem_statistic_search_key");
    }

    private void initViews() {
        this.searchDefaultComponent = (SearchDefaultComponent) findViewById(R.id.search_default);
        this.searchDefaultComponent.setActivity(this);
        this.searchResultPage = (SearchResultPage) findViewById(R.id.search_result);
        this.searchResultPage.setActivity(this);
        setTitleVisible(true);
        // searchBar is not declared here, so it comes from PopupActivityBase; it is given this
        // activity before showSearchInput below reaches it through showSearchKeyboard.
        this.searchBar.setActivity(this);
        setNavVisible(false);
        setRightVisible(false);
        // Input mode is set before the intent is read, so a preset key from readSearchParams lands
        // in the search bar while the default panel is visible.
        showSearchInput();
        readSearchParams();
    }

    private void readSearchParams() {
        Intent intent = getIntent();
        this.searchContent = intent.getStringExtra("search_content");
        this.hintContent = intent.getStringExtra("hint_content");
        XLog.debug("xfl", "getSearchParams mSearchHintContent = " + this.hintContent);
        XLog.debug("xfl", "getSearchParams mSearchContent = " + this.searchContent);
        // A hint wins over search_content: with both extras set, only the hint path runs and the
        // search key is left unset.
        if (!TextUtils.isEmpty(this.hintContent)) {
            this.searchBar.getSearchBox().setHint(this.hintContent);
            this.searchBar.addHintContent(this.hintContent);
            // Besides the hint, the bar also receives the recommendation manager's current right
            // word as text content.
            this.searchBar.addTextContent(SearchRecommendWordsManager.getInstance().getRightWord());
        } else if (!TextUtils.isEmpty(this.searchContent)) {
            this.searchBar.setSearchKey(this.searchContent);
        }
    }

    @Override
    public void onEnterSearch() {
        hideSearchKeyboard();
        // The keyboard hide is requested first and SearchFinishRunnable is posted 200 ms later on
        // the main thread, so it runs after that request.
        HandlerUtils.getMainHandler().postDelayed(new SearchFinishRunnable(this), 200);
    }

    public void setSearchKey(String sk) {
        if (this.searchBar != null) {
            this.searchBar.setSearchKey(sk);
        }
    }

    public void showSearchKeyboard() {
        if (this.searchBar != null) {
            this.searchBar.showKeyboard();
        }
    }

    public void hideSearchKeyboard() {
        if (this.searchBar != null) {
            this.searchBar.hideKeyboard(0);
        }
    }

    public void searchFor(String key) {
        // Result mode is entered first, so the result page is visible and its onCreate has run
        // before doSearch(key, 0).
        showSearchResult();
        if (this.searchResultPage != null) {
            this.searchResultPage.doSearch(key, 0);
        }
    }

    public void showSearchInput() {
        this.searchState = 1;
        if (this.searchDefaultComponent != null) {
            this.searchDefaultComponent.setVisibility(View.VISIBLE);
        }
        showSearchKeyboard();
        if (this.searchResultPage != null) {
            this.searchResultPage.setVisibility(View.GONE);
            // This also runs from initViews, so the result page's onDestroy is called once before
            // any search has been made.
            this.searchResultPage.onDestroy();
        }
    }

    public void showSearchResult() {
        this.searchState = 2;
        if (this.searchDefaultComponent != null) {
            this.searchDefaultComponent.setVisibility(View.GONE);
        }
        if (this.searchResultPage != null) {
            this.searchResultPage.setVisibility(View.VISIBLE);
            // Each switch to result mode calls the page's onCreate again, alternating with the
            // onDestroy in showSearchInput.
            this.searchResultPage.onCreate();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden whenever the screen pauses; onResume raises it again only in
        // input mode.
        hideSearchKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only input mode brings the keyboard back on resume; returning to the result page leaves
        // it hidden.
        if (this.searchState != 2) {
            showSearchKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.searchDefaultComponent != null) {
            // Each component is destroyed and its field nulled, so the null checks in the other
            // methods turn later calls into no-ops.
            this.searchDefaultComponent.destoryUI();
            this.searchDefaultComponent = null;
        }
        if (this.searchResultPage != null) {
            this.searchResultPage.destoryUI();
            this.searchResultPage = null;
        }
        if (this.searchBar != null) {
            if (this.searchBar.getSearchBox() != null) {
                try {
                    // Reflective lookup by name of a static InputMethodManager method, invoked
                    // with the search box's window token; any exception, including a missing
                    // method, is swallowed so destruction carries on.
                    Class<?> imm = Class.forName("android.view.inputmethod.InputMethodManager");
                    imm.getMethod("wind\u200c\u200bowDismissed", new Class[]{IBinder.class}).invoke(null, new Object[]{this.searchBar.getSearchBox().getWindowToken()});
                } catch (Exception e) {
                }
            }
            this.searchBar.destroyUI();
            this.searchBar = null;
        }
        // super.onDestroy runs last, after the components and search bar have been released.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) finishes with the slide animation; repeats
        // from a held key do nothing, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
        return false;
    }
}
