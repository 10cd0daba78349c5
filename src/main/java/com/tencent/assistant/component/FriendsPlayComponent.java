/*
 * Hosts up to three FriendPlayCard views for apps that friends play, and switches between that
 * list and a not-logged-in QQ card according to login state. init inflates the layout, sets
 * default paths, looks up views, and registers for six UI event ids and for connectivity changes;
 * onDestroy must run to remove both registrations. When the user is logged in but home data is not
 * ready, requestData starts a FriendsPlayAppListEngineTask whose results come back through
 * dataCallback. refreshValue then fills the cards from a FriendsPlayItem. Every registered UI
 * event re-reads the login state and may start another request.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.fragment.adapter.HomeAdapter;
import com.tencent.assistant.activity.fragment.model.HomeDataModel.FriendsPlayItem;
import com.tencent.assistant.component.QQUnloginCardLayout.RefreshListener;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.manager.home.FriendsPlayAppListEngineTask;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FriendsPlayDataCallback;
import unnamed.FriendsPlayNetworkListener;

public class FriendsPlayComponent extends LinearLayout implements RefreshListener, UIEventListener {
    /**
     * Container for the friends' cards. findViews makes it visible when home data is ready and the
     * user is logged in, and it is hidden whenever the user is logged out.
     */
    private View loginView;

    private HomeAdapter adapter;
    private Context context;
    private IViewInvalidater invalidater;
    /**
     * Tracking paths handed to every card as its p1 to p3 in refreshValue. resetPaths sets the
     * defaults during init, and setPath overrides them.
     */
    private String path1, path2, path3;

    public QQUnloginCardLayout mQQUnloginView;

    /**
     * Copy of the last non-empty app list given to refreshValue; the cards are filled from this
     * copy, not from the item's own list.
     */
    private List<SimpleAppModel> cachedApps = new ArrayList<SimpleAppModel>();

    /**
     * Cards in layout order: first, second, third. A card whose id is missing from the layout is
     * skipped, so the list can hold fewer than three.
     */
    public List<FriendPlayCard> cardList = new ArrayList<FriendPlayCard>();

    /**
     * The callback and the connectivity listener are built with this component during field
     * initialisation, before any constructor body runs.
     */
    HomeDataEngineCallback.Stub dataCallback = new FriendsPlayDataCallback(this);
    private NetworkMonitor.ConnectivityChangeListener connectivityListener = new FriendsPlayNetworkListener(this);

    /**
     * Static accessors let code outside the class reach the private login view, the network check
     * and the request trigger.
     */
    public static View getLoginView(FriendsPlayComponent component) {
        return component.loginView;
    }

    public static boolean checkNetwork(FriendsPlayComponent component) {
        return component.isNetworkConnected();
    }

    public static void startRequest(FriendsPlayComponent component) {
        component.requestData();
    }

    public FriendsPlayComponent(Context context) {
        super(context);
        init(context);
    }

    public FriendsPlayComponent(Context context, AttributeSet attri) {
        super(context, attri);
        init(context);
    }

    public FriendsPlayComponent(Context context, AttributeSet attris, int n) {
        super(context, attris, n);
        init(context);
    }

    /**
     * Only this constructor stores an adapter; the other three leave it null.
     */
    public FriendsPlayComponent(Context context, HomeAdapter adapter) {
        super(context);
        this.adapter = adapter;
        init(context);
    }

    public void setPath(String code, String subCode, String path) {
        this.path1 = code;
        this.path2 = subCode;
        this.path3 = path;
    }

    public void setInvalidater(IViewInvalidater i) {
        invalidater = i;
    }

    private void resetPaths() {
        // Defaults used until setPath is called; path3 starts as null.
        path1 = "_1_1";
        path2 = "_2_24";
        path3 = null;
    }

    private void init(Context context) {
        this.context = context;
        // The layout must be inflated before findViews, which looks up its children by id.
        inflate(this.context, R.layout.friends_play_component, this);

        resetPaths();
        findViews();
        registerUIListeners();
    }

    private void findViews() {

        // Stays registered with SystemEventManager until onDestroy removes it.
        SystemEventManager.getInstance().addConnectivityListener(connectivityListener);

        loginView = this.findViewById(R.id.friends_play_layout);

        mQQUnloginView = (QQUnloginCardLayout) findViewById(R.id.unlogin_layout);
        // The not-logged-in card gets this component as its RefreshListener, whose onFreshData is
        // implemented below.
        mQQUnloginView.setRefreshListener(this);

        FriendPlayCard fp1 = (FriendPlayCard) findViewById(R.id.notification_fp_1st);
        if (fp1 != null) {
            cardList.add(fp1);
        }
        FriendPlayCard fp2 = (FriendPlayCard) findViewById(R.id.notification_fp_2nd);
        if (fp2 != null) {
            cardList.add(fp2);
        }

        FriendPlayCard fp3 = (FriendPlayCard) findViewById(R.id.notification_fp_3rd);
        if (fp3 != null) {
            cardList.add(fp3);
        }

        // The login state is read once for the log line and read again for the decision.
        boolean isLogin = LoginProxy.getInstance().isLoggedIn();
        XLog.warn(FriendsPlayComponent.class.getSimpleName(), "initView isLogin = " + isLogin
                + " HomePageManager.isFPDataInit = " + HomePageManager.dataReady);
        isLogin = LoginProxy.getInstance().isLoggedIn();
        // With home data already marked ready and a logged-in user, the cards are shown at once
        // and no request is made. Every other case goes through updateLoginState.
        if ( HomePageManager.dataReady && isLogin) {
                loginView.setVisibility(View.VISIBLE);
                mQQUnloginView.setVisibility(View.GONE);
                mQQUnloginView.showErrorPage(false);
        } else {
            updateLoginState(isLogin);
        }

    }
    
    /**
     * For a logged-in user this only starts a data request and changes no visibility. For a
     * logged-out user the not-logged-in card replaces the cards.
     */
    private void updateLoginState(boolean isLogin){
        if (isLogin) {
            // 已登录时自动请求一次数据
            requestData();
        } else {
            loginView.setVisibility(View.GONE);
            mQQUnloginView.setVisibility(View.VISIBLE);
            mQQUnloginView.showErrorPage(false);
        }
    }

    public void refreshValue(FriendsPlayItem item) {
        if (item == null) {
            return;
        }
        List<SimpleAppModel> apps = item.apps;
        if (apps == null || apps.size() == 0) {
            return;
        }

        cachedApps.clear();
        cachedApps.addAll(apps);
        // At most three cards are filled; for example, 5 apps fill cards 0 to 2. Cards beyond the
        // app count are hidden. cardList must hold at least size
        // entries, or get throws.
        int size = apps.size();
        if (size > 3) {
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            FriendPlayCard fpCard = cardList.get(i);
            SimpleAppModel app = cachedApps.get(i);
            fpCard.setVisibility(View.VISIBLE);
            fpCard.setInvalidater(invalidater);
            fpCard.fillCommonValue(app);
            // Each card gets the fixed source codes plus this component's three paths.
            fpCard.setPath("_1_1", "_2_24", path1, path2, path3);
        }
        for (int i = size; i < cardList.size(); i++) {
            cardList.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Removes the UI event and connectivity registrations made during init, then releases each
     * card's references and empties cardList. A later refreshValue call therefore finds no cards.
     */
    public void onDestroy() {

        destroyUIListener();
        cachedApps.clear();
        for (FriendPlayCard fpCard : cardList) {
            fpCard.onDestroy();
        }
        cardList.clear();
        adapter = null;
        context = null;
        invalidater = null;

        if (mQQUnloginView != null) {
            mQQUnloginView.removeListener();
        }

        if (connectivityListener != null) {
            SystemEventManager.getInstance().removeConnectivityListener(connectivityListener);
        }

    }

    /**
     * Every id added here has a matching removal in destroyUIListener; changing one list without
     * the other leaves this view registered.
     */
    private void registerUIListeners() {
        // 收到以下 UI 事件时刷新登录状态
        AstApp.getInstanceBlocking().getEventController().addUIListener(1096, this);

        AstApp.getInstanceBlocking().getEventController().addUIListener(1097, this);

        AstApp.getInstanceBlocking().getEventController().addUIListener(1100, this);

        AstApp.getInstanceBlocking().getEventController().addUIListener(1092, this);

        AstApp.getInstanceBlocking().getEventController().addUIListener(1098, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1093, this);
    }

    public void destroyUIListener() {
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1096, this);

        AstApp.getInstanceBlocking().getEventController().removeUIListener(1097, this);

        AstApp.getInstanceBlocking().getEventController().removeUIListener(1100, this);

        AstApp.getInstanceBlocking().getEventController().removeUIListener(1092, this);

        AstApp.getInstanceBlocking().getEventController().removeUIListener(1098, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1093, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        XLog.warn("FriendsPlayComponent", "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        XLog.warn("FriendsPlayComponent", "onDetachedFromWindow");
    }

    @Override
    public void handleUIEvent(Message msg) {
        boolean isLogin = LoginProxy.getInstance().isLoggedIn();
        XLog.warn("FriendsPlayComponent", "handleUIEvent msg.what = " + msg.what);
        updateLoginState(isLogin);
    }

    private void requestData() {
        // A new task is created for each request. Exceptions from doInit are printed and
        // swallowed, so a failed start leaves the current views unchanged.
        FriendsPlayAppListEngineTask task = new FriendsPlayAppListEngineTask(dataCallback);
        try {
            task.doInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新拉取好友在玩数据
     */
    @Override
    public void onFreshData() {
        // When offline, the user sees a long toast and no request is made.
        if (!isNetworkConnected()) {
            Toast.makeText(context, context.getResources().getString(R.string.friends_play_net_work_disable), Toast.LENGTH_LONG).show();
        } else {
            requestData();
        }
    }

    /**
     * Returns true only when an active network exists and is both available and connected. A
     * missing ConnectivityManager or any Throwable gives false.
     */
    private boolean isNetworkConnected() {
        try {
            ConnectivityManager svCon = (ConnectivityManager) AstApp.getInstanceBlocking().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (svCon != null) {
                NetworkInfo ni = svCon.getActiveNetworkInfo();
                if (ni != null && ni.isAvailable() && ni.isConnected()) {
                    return true;
                }
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }
}
