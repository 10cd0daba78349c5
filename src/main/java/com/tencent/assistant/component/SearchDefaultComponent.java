/*
 * Builds the search default page. It inflates a layout holding an error page and app, game and
 * category hot-word containers, scales the view tree by a screen-width ratio, asks
 * HDSearchHotWordsEngine for hot words and registers for connectivity events. updateHotWords
 * splits a word list by type and refills each container with up to eight clickable word views in
 * rows of two, then sends a statistics report. showErrorPage and showContent toggle the error page
 * and the showingError flag, and onConnected reloads words only while that flag is set. destoryUI
 * cancels the request, drops the engine and its callbacks and unregisters the listener, so it
 * belongs at teardown.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.SearchActivity;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.callback.HDSearchHotWordsCallback;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.HotWord;
import com.tencent.qqappmarket.hd.module.HDSearchHotWordsEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotWordsCallback;
import unnamed.SearchRetryClickListener;
import unnamed.HotWordClickListener;

public class SearchDefaultComponent extends RelativeLayout implements NetworkMonitor.ConnectivityChangeListener {
    public SearchActivity searchActivity;
    private Context context;
    // 默认页未联网时的显示页面
    private NormalErrorPage errorPage;
    /**
     * Search key, source and extra are written and read only through the static accessors; nothing
     * inside this class reads them.
     */
    private String searchKey;
    /**
     * Both page ids are fixed in initView. appPageId also goes into the statistics report in
     * updateHotWords, while gamePageId is read only through getGamePageId.
     */
    private String appPageId;
    private String gamePageId;
    private String searchSource;
    private String searchExtra;
    /**
     * Set only by showContent and true while the error page is visible; onConnected checks nothing
     * else before reloading.
     */
    private boolean showingError = false;
    private LinearLayout historyLayout;
    private LinearLayout recommendLayout;
    // 流行热词:应用标题下的容器
    private LinearLayout appLayout;
    // 流行热词:游戏标题下的容器
    private LinearLayout gameLayout;
    // 流行热词:分类标题下的容器
    private LinearLayout catLayout;
    private LinearLayout topicLayout;
    // 屏幕缩放比例
    private float screenScale;
    // 访问服务器
    private HDSearchHotWordsEngine hotWordsEngine = new HDSearchHotWordsEngine();

    public SearchPageComponent searchFramePage = null;

    /**
     * These field initializers run before any constructor body, so initView can give
     * errorRetryListener to the error page and generateTextView can attach listener to each word
     * view.
     */
    private HDSearchHotWordsCallback hotWordsCallback = new HotWordsCallback(this);
    private View.OnClickListener errorRetryListener = new SearchRetryClickListener(this);
    public View.OnClickListener listener = new HotWordClickListener(
            this);

    // 供外部回调类读写内部状态
    public static Context getHostContext(SearchDefaultComponent component) {
        return component.context;
    }

    /**
     * Each setter stores the value and returns it unchanged, so a caller can assign it and use it
     * in one expression.
     */
    public static String setSearchKey(SearchDefaultComponent component, String key) {
        component.searchKey = key;
        return key;
    }

    public static String getAppPageId(SearchDefaultComponent component) {
        return component.appPageId;
    }

    public static String setSearchSource(SearchDefaultComponent component, String source) {
        component.searchSource = source;
        return source;
    }

    public static String getGamePageId(SearchDefaultComponent component) {
        return component.gamePageId;
    }

    public static String setSearchExtra(SearchDefaultComponent component, String extra) {
        component.searchExtra = extra;
        return extra;
    }

    public static String getSearchKey(SearchDefaultComponent component) {
        return component.searchKey;
    }

    public static String getSearchSource(SearchDefaultComponent component) {
        return component.searchSource;
    }

    public static String getSearchExtra(SearchDefaultComponent component) {
        return component.searchExtra;
    }

    /**
     * Each constructor stores the context before initView, because inflation, the density lookup
     * and later word views all use this field.
     */
    public SearchDefaultComponent(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchDefaultComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchDefaultComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void setActivity(SearchActivity activity) {
        searchActivity = activity;
    }

    public void setSearchFramePage(SearchPageComponent frame) {
        searchFramePage = frame;
    }

    /**
     * Does nothing when there is no error page. Otherwise it shows the page through
     * showContent(false), which also sets showingError, and then applies the error type.
     */
    public void showErrorPage(int type) {
        if (errorPage != null) {
            showContent(false);
            errorPage.setErrorType(type);
        }
    }

    public void showContent(boolean isShow) {
        if (isShow) {
            if (errorPage != null)
                errorPage.setVisibility(View.GONE);
            showingError = false;
        } else {
            if (errorPage != null)
                errorPage.setVisibility(View.VISIBLE);
            showingError = true;
        }
    }

    private void initView() {
        appPageId = "_1_9";
        gamePageId = "_1_12";
        inflate(context, R.layout.search_default_top_component,
                this);
        this.errorPage = (NormalErrorPage) this.findViewById(R.id.error);
        this.errorPage.setButtonClickListener(errorRetryListener);

        this.appLayout = (LinearLayout) this.findViewById(R.id.search_keyword_app);
        this.gameLayout = (LinearLayout) this.findViewById(R.id.search_keyword_game);
        this.catLayout = (LinearLayout) this.findViewById(R.id.search_keyword_category);

        this.historyLayout = (LinearLayout) this.findViewById(R.id.search_history);
        this.recommendLayout = (LinearLayout) this.findViewById(R.id.search_recommend);
        this.topicLayout = (LinearLayout) this.findViewById(R.id.search_topic);

        // 根据缩放比例缩放控件
        this.screenScale = (float) ViewUtils.getScreenWidth() / (1280.0F * ViewUtils.getDensity(context));

        // Scales the whole inflated tree by screenScale, the screen width in dp divided by 1280.
        // For example, a 1024 px wide screen at density 1.0 gives 1024 / 1280 = 0.8. Rows that
        // updateHotWords adds later miss this pass, which is why it relayouts those containers
        // again.
        RelayoutTool.relayoutViewHierarchy(this, this.screenScale, false);

        // The request starts during construction, so each instance asks for hot words as soon as
        // it is built.
        loadData();

        // The listener stays registered with the SystemEventManager singleton until destoryUI
        // removes it.
        SystemEventManager.getInstance().addConnectivityListener(this);

    }

    /**
     * Registers hotWordsCallback on the engine and starts a load. It runs from initView and again
     * from onConnected.
     */
    public void loadData() {
        hotWordsEngine.addCallback(hotWordsCallback);
        hotWordsEngine.loadHotWords();
    }

    /**
     * The null check lets a repeated call skip the engine steps. Afterwards searchActivity is
     * null, so doSearch does nothing.
     */
    public void destoryUI() {
        if (hotWordsEngine != null) {
            hotWordsEngine.cancelRequest();
            hotWordsEngine.clearCallbacks();
            hotWordsEngine = null;
        }

        searchActivity = null;

        SystemEventManager.getInstance().removeConnectivityListener(this);
    }

    /**
     * A width of 0 with weight 1 makes the word views in a row share its width equally, and a lone
     * word in a row takes the full width. The right margin of 3 is in pixels, not dp.
     */
    public LinearLayout.LayoutParams getChildLp() {
        LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        tLp.weight = 1.0F;
        tLp.rightMargin = 3;
        return tLp;
    }

    /**
     * Each row spans the container width and sits 20 dp below the previous one; the 20 dp are
     * converted to pixels for this context.
     */
    public LinearLayout.LayoutParams getLineLp() {
        LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tLp.topMargin = ViewUtils.dipToPx(context, 20.0F);
        return tLp;
    }

    /**
     * Hands the key to the activity. Before setActivity, or after destoryUI, the call does
     * nothing.
     */
    public void doSearch(String key) {
        if (searchActivity != null) {
            searchActivity.setSearchKey(key);
        }
    }

    /**
     * Each call creates a new view, fills it from the word, attaches the shared click listener and
     * gives it its own child layout params.
     */
    public SearchHotWordView generateTextView(HotWord word) {
        SearchHotWordView wordView = new SearchHotWordView(context);
        wordView.updateView(word);
        wordView.setOnClickListener(listener);
        wordView.setLayoutParams(getChildLp());

        return wordView;
    }

    /**
     * 流行热词:游戏
     */
    public void buildHotWordsGame(List<HotWord> words) {
        if (gameLayout != null) {
            gameLayout.removeAllViews();
            // Old rows are cleared first, so a new call replaces the content, and an empty list
            // leaves the container empty. i indexes the list and n counts placed words; the cap of
            // eight allows at most four rows. For example, five words give the rows [0,1], [2,3]
            // and [4], the last holding a single word.
            int size = words.size();
            // 每行2个, 2列4行
            for (int i = 0, n = 0; i < size && n < 8; ) {
                // 热词
                LinearLayout lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setLayoutParams(getLineLp());
                gameLayout.addView(lineLayout);

                SearchHotWordView wordView1 = generateTextView(words.get(i++));
                lineLayout.addView(wordView1);
                n++;

                // The second slot is filled only if a word remains and fewer than eight have been
                // placed; with an odd count the last row holds one view.
                if (i < size && n < 8) {
                    SearchHotWordView wordView2 = generateTextView(words
                            .get(i++));
                    lineLayout.addView(wordView2);
                    n++;
                }
            }
        }
    }

    /**
     * 流行热词:应用
     */
    public void buildHotWordsApp(List<HotWord> words) {
        if (appLayout != null) {
            appLayout.removeAllViews();
            // Same row building as in the game builder, applied to the app container.
            int size = words.size();
            // 每行2个, 2列4行
            for (int i = 0, n = 0; i < size && n < 8; ) {
                // 热词
                LinearLayout lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setLayoutParams(getLineLp());
                appLayout.addView(lineLayout);

                SearchHotWordView wordView1 = generateTextView(words.get(i++));
                lineLayout.addView(wordView1);
                n++;

                if (i < size && n < 8) {
                    SearchHotWordView wordView2 = generateTextView(words
                            .get(i++));
                    lineLayout.addView(wordView2);
                    n++;
                }
            }
        }
    }

    /**
     * 流行热词:分类
     */
    public void buildHotWordsCat(List<HotWord> words) {
        if (catLayout != null) {
            catLayout.removeAllViews();
            // Same row building as in the game builder, applied to the category container.
            int size = words.size();
            // 每行2个, 2列4行
            for (int i = 0, n = 0; i < size && n < 8; ) {
                // 热词
                LinearLayout lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setLayoutParams(getLineLp());
                catLayout.addView(lineLayout);

                SearchHotWordView wordView1 = generateTextView(words.get(i++));
                lineLayout.addView(wordView1);
                n++;

                if (i < size && n < 8) {
                    SearchHotWordView wordView2 = generateTextView(words
                            .get(i++));
                    lineLayout.addView(wordView2);
                    n++;
                }
            }
        }
    }

    public void updateHotWords(List<HotWord> list) {
        // A null or empty list returns at once, which keeps the current rows and sends no report.
        if (list != null && list.size() > 0) {

            List<HotWord> appWords = new ArrayList<HotWord>();
            List<HotWord> gameWords = new ArrayList<HotWord>();
            List<HotWord> catWords = new ArrayList<HotWord>();
            // 分类型
            for (HotWord word : list) {
                // Words of any other type are dropped. If no word matches a category, its builder
                // still runs with an empty list and clears that container.
                if (word.type.equals("1")) // 应用=1 游戏=2 分类=4
                {
                    appWords.add(word);
                } else if (word.type.equals("2")) {
                    gameWords.add(word);
                } else if (word.type.equals("4")) {
                    catWords.add(word);
                }
            }
            // 流行热词:应用
            buildHotWordsApp(appWords);
            // 流行热词:游戏
            buildHotWordsGame(gameWords);
            // 流行热词:分类
            buildHotWordsCat(catWords);

            // 缩放控件的LayoutParams
            RelayoutTool.relayoutViewHierarchy(appLayout, this.screenScale, false);
            // These containers are scaled again because their rows were created after the
            // constructor's pass over the tree.
            RelayoutTool.relayoutViewHierarchy(gameLayout, this.screenScale, false);
            RelayoutTool.relayoutViewHierarchy(catLayout, this.screenScale, false);

            // One report is sent for each non-empty update, using appPageId; the argument values
            // are passed as written.
            StatisticManager.reportDetailed(appPageId, "_2_20",
                    null, null, null, null, "6", this.appPageId,
                    "_2_20", null, null, null,
                    "2");
        }
    }

    /**
     * Reconnecting reloads only while the error page is showing; if the content is visible, a new
     * connection changes nothing.
     */
    @Override
    public void onConnected(APN arg0) {
        // 错误页显示时重新加载热词
        if (showingError) {
            loadData();
        }
    }

    /**
     * Disconnects and other connectivity changes are ignored.
     */
    @Override
    public void onDisconnected(APN arg0) {
    }

    @Override
    public void onConnectivityChanged(APN arg0, APN arg1) {
    }
}
