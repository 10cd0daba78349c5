/*
 * Shows a pull-to-refresh list of topic groups for either apps or games, chosen by the _id extra.
 * onCreate reads the extras, builds the list and adapter, starts a TopicEngine whose results
 * arrive through engineListener, and registers a connectivity listener that onDestroy removes. The
 * static call and set methods let the listener classes drive the private state: showTopics fills
 * the adapter, showError swaps in the error page, setLoadingVisible toggles list and progress bar,
 * and the loading and reloading flags are set from there. reloadIfEmpty rebuilds the engine only
 * when nothing has loaded.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.category.TopicListAdapter;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.TopicEngine;
import com.tencent.assistant.utils.ViewUtils;

import java.util.List;

import unnamed.TopicConnectivityListener;
import unnamed.TopicScrollListener;
import unnamed.TopicRefreshListener;
import unnamed.TopicReloadClickListener;
import unnamed.TopicDataCallback;

public class TopicActivity extends PopupActivityBase {
    public TXRefreshListView listView;
    private NormalErrorPage errorPage;
    private View contentView;
    private ProgressBar progressBar;
    private TopicEngine topicEngine;
    /**
     * 1 selects app topics and 2 game topics; it is passed to the engine as its category string
     * and to the adapter as moduleType.
     */
    private int topicType = 1;
    private TopicListAdapter adapter;
    private boolean loading = false;
    /**
     * Set from outside through setReloading; showTopics clears the adapter once on the next
     * delivery and resets it.
     */
    private boolean reloading = false;
    /**
     * Source path segments from the intent, passed unchanged to the adapter.
     */
    private String path1;
    private String path2;
    private String path3;
    private String path4;
    /**
     * The listener objects are built during field initialisation with this activity, so they exist
     * before onCreate uses them.
     */
    private TopicDataCallback engineListener = new TopicDataCallback(this, null);
    private NetworkMonitor.ConnectivityChangeListener connectivityListener = new TopicConnectivityListener(this);
    private ListViewScrollListener scrollListener = new TopicScrollListener(this);
    private ITXRefreshListViewListener refreshListener = new TopicRefreshListener(this);
    private View.OnClickListener errorClickListener = new TopicReloadClickListener(this);

    public static void callReloadIfEmpty(TopicActivity activity) {
        activity.reloadIfEmpty();
    }

    public static void callShowError(TopicActivity activity, int errorType) {
        activity.showError(errorType);
    }

    public static void callShowTopics(TopicActivity activity, List groups) {
        activity.showTopics(groups);
    }

    public static void callSetLoadingVisible(TopicActivity activity, boolean isloading) {
        activity.setLoadingVisible(isloading);
    }

    public static TopicEngine getTopicEngine(TopicActivity activity) {
        return activity.topicEngine;
    }

    public static boolean setLoading(TopicActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static boolean setReloading(TopicActivity activity, boolean reloading) {
        activity.reloading = reloading;
        return reloading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_index);
        setTitle(R.string.top_special);
        setNavVisible(true);
        setRightVisible(false);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle b = intent.getExtras();
            String id = b.getString("_id");
            // "gametopic" selects 2; "apptopic", any other value or a missing id leaves or sets 1,
            // and without extras the default 1 also stays.
            if (id == null || !id.equals("apptopic")) {
                if (id != null && id.equals("gametopic")) {
                    this.topicType = 2;
                } else {
                    this.topicType = 1;
                }
            }
            this.path1 = b.getString("path1");
            this.path2 = b.getString("path2");
            this.path3 = b.getString("path3");
            this.path4 = b.getString("path4");
        }
        initViews();
        startTopicEngine();
        StatisticManager.reportSevenFields("_1_6", null, null, null, null, null, "6");
        SystemEventManager.getInstance().addConnectivityListener(this.connectivityListener);
    }

    private void initViews() {
        this.contentView = findViewById(R.id.topic_index);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_page_loading);
        this.errorPage = (NormalErrorPage) findViewById(R.id.error_page);
        if (this.errorPage != null) {
            this.errorPage.setButtonClickListener(this.errorClickListener);
        }
        this.listView = (TXRefreshListView) findViewById(R.id.pull_refresh_list);
        // A transparent 30 dp header pads the top of the list; it is added before setAdapter,
        // which older platform versions require for header views.
        TextView header = new TextView(this);
        header.setHeight(ViewUtils.dipToPx(this, 30.0f));
        header.setBackgroundColor(Color.parseColor("#00000000"));
        if (this.listView != null) {
            this.listView.addHeaderView(header);
        }
        this.adapter = new TopicListAdapter(this);
        // moduleType is set before the adapter is configured and attached, so it carries the topic
        // type read in onCreate.
        this.adapter.moduleType = this.topicType;
        Point size = ViewUtils.getScreenSize();
        // updateConfig takes the height first and the width second.
        this.adapter.updateConfig(size.y, size.x);
        if (this.listView != null) {
            this.listView.setRefreshListViewListener(this.refreshListener);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnScrollListener(this.scrollListener);
        }
        // The same scroll listener serves as the list's scroll listener and as the adapter's
        // invalidater.
        this.adapter.setInvalidater(this.scrollListener);
        this.adapter.setSourcePath(this.path1, this.path2, this.path3, this.path4);
    }

    private void startTopicEngine() {
        // Despite the flag name, false hides the content and shows the progress bar while the
        // first load runs.
        setLoadingVisible(false);
        this.topicEngine = new TopicEngine();
        this.topicEngine.addCallback(this.engineListener);
        // The category is set last, after the callback is attached, so its results go through
        // engineListener.
        this.topicEngine.setCategory(String.valueOf(this.topicType));
    }

    private void reloadIfEmpty() {
        // Only rebuilds when the adapter holds no items; a filled list is left alone.
        if (this.adapter.getDataCount() <= 0) {
            setLoadingVisible(false);
            if (this.topicEngine != null) {
                // The callback is detached from the old engine before a new one is created, so
                // engineListener stays registered on only the current engine.
                this.topicEngine.removeCallback(this.engineListener);
                this.topicEngine = null;
            }
            this.topicEngine = new TopicEngine();
            this.topicEngine.addCallback(this.engineListener);
            this.topicEngine.setCategory(String.valueOf(this.topicType));
        }
    }

    /**
     * Items are appended, except after a pull's reload, whose first page replaces them. hasData is
     * false when the adapter is empty or already nulled by onDestroy.
     */
    private void showTopics(List groups) {
        boolean hasData = true;
        if (this.adapter != null) {
            if (this.reloading) {
                this.adapter.clearItems();
                this.reloading = false;
            }
            this.adapter.addItems(groups);
            this.adapter.notifyDataSetChanged();
            if (this.adapter.getDataCount() <= 0) {
                hasData = false;
            }
        } else {
            hasData = false;
        }
        if (this.listView != null && hasData) {
        }
    }

    @Override
    protected void onDestroy() {
        // The connectivity listener is removed first; the engine's callbacks are cleared and the
        // adapter nulled afterwards, so showTopics treats any later delivery as empty.
        SystemEventManager.getInstance().removeConnectivityListener(this.connectivityListener);
        super.onDestroy();
        if (this.topicEngine != null) {
            this.topicEngine.clearCallbacks();
            this.topicEngine = null;
        }
        this.adapter = null;
    }

    private void showError(int errorType) {
        if (this.contentView != null) {
            // INVISIBLE rather than GONE keeps the content and progress bar's layout space while
            // the error page shows.
            this.contentView.setVisibility(View.INVISIBLE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.INVISIBLE);
        }
        if (this.errorPage != null) {
            this.errorPage.setVisibility(View.VISIBLE);
            this.errorPage.setErrorType(errorType);
        }
    }

    private void setLoadingVisible(boolean isloading) {
        // true shows the content and hides both the progress bar and error page; false shows the
        // progress bar and hides the other two, each view null-checked on its own.
        if (isloading) {
            if (this.contentView != null) {
                this.contentView.setVisibility(View.VISIBLE);
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            if (this.errorPage != null) {
                this.errorPage.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.errorPage != null) {
            this.errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back event finishes with the slide animation; held-key repeats are
            // ignored and every key returns false.
            if (event.getRepeatCount() == 0) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
        return false;
    }
}
