package com.tencent.assistant.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.assistant.activity.fragment.PopLeftNavFragment;
import com.tencent.assistant.activity.fragment.base.IOnLeftNaviationChangeListener;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.activity.fragment.base.TXFragmentFactory;
import com.tencent.assistant.spacecleanup.ITabChangeListener;
import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.PrivacyCheckDataCallback;
import com.tencent.qqappmarket.hd.module.PrivacyCheckDataEngine;

import unnamed.PopMainFrameworkDelayedTask;
import unnamed.PopMainFrameworkIndexTask;
import unnamed.PopMainFrameworkInitTask;
import unnamed.PopMainFrameworkLoadTask;
import unnamed.PopMainFrameworkPrivacyCallback;
import unnamed.PopMainFrameworkUpdateTask;

/**
 * The manager frame: the left navigation (PopLeftNavFragment) and, beside it, the page its row
 * names (TXFragmentFactory codes: 100 downloads, 101 updates, 102 installed apps, 103 space clean,
 * 104 optimization, 200 settings, 201 feedback, 202 about).
 * <p>
 * Extras: "action" 1 downloads, 2 updates, 3 installed apps, 4 space clean, 5 optimization,
 * 200 settings, 201 feedback, 202 about; or
 * "_id" ("download", "update", or the action number); "pname_list" with "pushToUpdate" starts
 * those updates; "path1".."path3", "first_lev", "second_lev", "from_push" and "push_start_path"
 * are the statistics source of what is done here.
 */
public class PopMainFrameworkActivity extends BaseActivity implements IOnLeftNaviationChangeListener {

    private static final String TAG = "PopMainFrameworkActivity";

    /**
     * Set while the frame is open; the pages then report path1/path2 as their source.
     */
    public static boolean isPopMode = false;

    public static String path1;
    public static String path2;
    public static String path3;

    public String firstLevel;
    public String secondLevel;
    public String fromPush;
    public String pushPath;

    private PopLeftNavFragment navFragment;
    private TXFragmentFactory fragmentFactory = new TXFragmentFactory();
    private TabController tabController = new TabController(this);
    private int contentId;
    private boolean active = false;
    private String[] updatePackages;
    private PrivacyCheckDataEngine privacyEngine = new PrivacyCheckDataEngine();
    private PrivacyCheckDataCallback privacyCallback = new PopMainFrameworkPrivacyCallback(this);

    public static String getLogTag() {
        return TAG;
    }

    public static boolean isActive(PopMainFrameworkActivity activity) {
        return activity.active;
    }

    public static TabController getTabController(PopMainFrameworkActivity activity) {
        return activity.tabController;
    }

    /**
     * Background start-up work: reads the privacy switch.
     */
    public static void doInit(PopMainFrameworkActivity activity) {
        activity.privacyEngine.addCallback(activity.privacyCallback);
        activity.privacyEngine.loadSwitchStatus();
    }

    /**
     * Starts the updates a push asked for.
     */
    public static void doLoad(PopMainFrameworkActivity activity) {
        String[] packages = activity.updatePackages;
        activity.updatePackages = null;
        if (packages != null && packages.length > 0) {
            TemporaryThreadManager.getInstance().execute(new PopMainFrameworkUpdateTask(activity, packages));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are rebuilt from the intent, not restored into containers whose ids change.
        super.onCreate(null);
        isPopMode = true;
        active = true;

        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout left = new FrameLayout(this);
        left.setId(View.generateViewId());
        frame.addView(left, new LinearLayout.LayoutParams((int) ViewUtils.getSidebarWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(this);
        contentId = View.generateViewId();
        content.setId(contentId);
        frame.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        setContentView(frame);
        this.contentView = frame;

        int code = readIntent(getIntent());
        // The navigation selects its first row itself once created, which shows that page
        // through onNavigationItemChanged.
        navFragment = new PopLeftNavFragment(code);
        navFragment.setNavigationListener(this);
        getFragmentManager().beginTransaction().add(left.getId(), navFragment).commit();

        TemporaryThreadManager.getInstance().execute(new PopMainFrameworkInitTask(this));
        HandlerUtils.getMainHandler().post(new PopMainFrameworkLoadTask(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int code = readIntent(intent);
        if (navFragment != null) {
            navFragment.setSelectedType(code);
        }
        HandlerUtils.getMainHandler().post(new PopMainFrameworkLoadTask(this));
    }

    /**
     * Reads the extras and returns the page code to show.
     */
    private int readIntent(Intent intent) {
        int action = intent.getIntExtra("action", -1);
        Bundle extras = intent.getExtras();
        if (action == -1 && extras != null) {
            Object id = extras.get("_id");
            if ("download".equals(id)) {
                action = 1;
            } else if ("update".equals(id)) {
                action = 2;
            } else if (id instanceof Integer) {
                action = ((Integer) id).intValue();
            }
        }
        path1 = intent.getStringExtra("path1");
        path2 = intent.getStringExtra("path2");
        path3 = intent.getStringExtra("path3");
        firstLevel = intent.getStringExtra("first_lev");
        secondLevel = intent.getStringExtra("second_lev");
        fromPush = intent.getStringExtra("from_push");
        pushPath = intent.getStringExtra("push_start_path");
        if (intent.getStringExtra("pushToUpdate") != null) {
            updatePackages = intent.getStringArrayExtra("pname_list");
        }
        return actionToCode(action);
    }

    /**
     * Actions 1 to 5 are the manager pages 100 to 104, and 200 to 202 the pages of the same
     * code (settings, feedback, about); anything else opens the download list.
     */
    public static int actionToCode(int action) {
        if (action >= 1 && action <= 5) {
            return 99 + action;
        }
        if (action >= 200 && action <= 202) {
            return action;
        }
        return 100;
    }

    /**
     * Selects the navigation row of the page code, which shows that page.
     */
    public void showPage(int code) {
        if (navFragment != null) {
            navFragment.setSelectedType(code);
        } else {
            onNavigationItemChanged(code);
        }
    }

    public int getCurrentCode() {
        return tabController.currentCode;
    }

    @Override
    public void onNavigationItemChanged(int index) {
        if (shouldInterceptNavigation(tabController.currentCode, index)) {
            return;
        }
        tabController.switchTo(index);
    }

    /**
     * Leaving space clean while it scans or cleans first asks the user; the move happens only
     * once they agree.
     */
    @Override
    public boolean shouldInterceptNavigation(int from, int to) {
        if (from == to) {
            return false;
        }
        Fragment current = tabController.getCurrentFragment();
        if (current instanceof SpaceCleanupFragment) {
            return !((SpaceCleanupFragment) current).confirmExit(new PopMainFrameworkIndexTask(this, to));
        }
        return false;
    }

    @Override
    public boolean onNavItemClicked(int from, int to) {
        return !shouldInterceptNavigation(from, to);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment current = tabController.getCurrentFragment();
            if (current instanceof SpaceCleanupFragment
                    && !((SpaceCleanupFragment) current).confirmExit(new PopMainFrameworkDelayedTask(this, RESULT_CANCELED))) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the frame once a confirmation asked for on back has been given.
     */
    public void onDelayedResult(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        active = false;
        isPopMode = false;
        privacyEngine.removeCallback(privacyCallback);
        XLog.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Shows one manager page at a time in the content area; pages once shown are kept hidden
     * rather than removed, so they keep their state.
     */
    public static class TabController {
        private final PopMainFrameworkActivity activity;
        private int currentCode = -1;
        private TXBaseFragment currentFragment;

        public TabController(PopMainFrameworkActivity activity) {
            this.activity = activity;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        public void switchTo(int code) {
            if (code == currentCode || activity.isFinishing()) {
                return;
            }
            TXBaseFragment fragment = activity.fragmentFactory.getFragment(code);
            if (fragment == null) {
                return;
            }
            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
                if (currentFragment instanceof ITabChangeListener) {
                    ((ITabChangeListener) currentFragment).onTabHidden();
                }
            }
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(activity.contentId, fragment);
            }
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
            currentCode = code;
            if (fragment instanceof ITabChangeListener && fragment.isAdded()) {
                ((ITabChangeListener) fragment).onTabShown();
            }
        }
    }
}
