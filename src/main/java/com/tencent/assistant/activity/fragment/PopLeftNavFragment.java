/*
 * Builds and drives a left navigation sidebar. The sidebar is a ListView whose header shows the
 * user's avatar, name and login prompt. A PopLeftNavListViewAdapter behind it shows the navigation
 * items with a download-task badge and an update message count. onCreateView builds the list, its
 * ItemConfig and the header once and caches the list, and onActivityCreated then applies the
 * initial selection and fills both counts. UI events registered in onResume reach handleUIEvent,
 * which refreshes the counts or the login header; selections reach the host only through
 * navigationListener.
 */
package com.tencent.assistant.activity.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst.AppState;
import com.tencent.assistant.Global;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.activity.fragment.adapter.PopLeftNavListViewAdapter;
import com.tencent.assistant.activity.fragment.base.IOnLeftNaviationChangeListener;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.HeadZoneComponent;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.wisedownload.WiseDownloadUtil;
import com.tencent.assistant.utils.QQUtils;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopLeftNavToggleListener;
import unnamed.PopLeftNavItemListener;
import unnamed.PopLeftNavShowListener;
import unnamed.PopLeftNavReopenListener;
import unnamed.PopLeftNavLogoutListener;

@SuppressLint({"ValidFragment"})
public class PopLeftNavFragment extends TXBaseFragment implements UIEventListener {
    private ListView listView;
    private PopLeftNavListViewAdapter listAdapter;
    private HeadZoneComponent headZone;
    private TextView userNameView;
    private View loginPromptView;
    private View manageView;
    private int initialType = 0;
    // Written only once the adapter exists (see setSelectedType); it is volatile, so a write on
    // one thread is visible to reads on another.
    private volatile int selectedType = 102;
    private View headerView;
    // Sizing configuration built in onCreateView from the sidebar width, then shared with the
    // adapter and with the header relayout.
    private ItemConfig itemConfig;
    public IOnLeftNaviationChangeListener navigationListener;

    public PopLeftNavFragment() {
    }

    // Type to select when the view first appears. A zero skips the initial setSelectedPosition in
    // initHeaderView, but onActivityCreated still passes it to setSelectedType.
    public PopLeftNavFragment(int initialType) {
        this.initialType = initialType;
    }

    private View.OnClickListener headerClickListener = new PopLeftNavToggleListener(this);

    public void setNavigationListener(IOnLeftNaviationChangeListener listener) {
        navigationListener = listener;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so listAdapter exists here and the selection and both counts
        // reach it; before that, each of these calls returns without effect.
        setSelectedType(initialType);
        updateUpdateCount();
        updateTaskCount();
    }

    // Refreshes the header from the login state and needs initHeaderView to have run, because the
    // header views are used without null checks. A logged-in user gets an avatar URL built from
    // the account number when it exceeds 10000, otherwise the profile's own icon, plus the nick
    // name. A logged-out user gets the default head image and the login prompt; the manage view is
    // hidden in both cases.
    public void updateLoginState() {
        LoginUtils.ProfileInfo loginAccountInfo = LoginUtils.getProfileInfo();
        if (LoginProxy.getInstance().isLoggedIn()) {
            if (LoginUtils.getUin() > 10000L) {
                String iconUrl = QQUtils.getAvatarUrl(String.valueOf(LoginUtils.getUin()),QQUtils.Quality.Qua_100);
                headZone.updateImageView(iconUrl,R.drawable.user_head_default,TXImageViewType.NETWORK_IMAGE_ICON);
            } else {
            	headZone.updateImageView(loginAccountInfo.profileIcon,R.drawable.user_head_default,TXImageViewType.NETWORK_IMAGE_ICON);
            }
            userNameView.setText(loginAccountInfo.nickName);

            loginPromptView.setVisibility(View.INVISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            manageView.setVisibility(View.INVISIBLE);
        } else {
            setImageResSafely(headZone, R.drawable.user_head_default);
            loginPromptView.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.INVISIBLE);

            manageView.setVisibility(View.INVISIBLE);
        }

    }
    
    // Sets a drawable resource without letting failures escape: a null view is skipped, and any
    // Throwable, OutOfMemoryError included, is caught and written to a log file with a message
    // chosen by its type.
    private void setImageResSafely(ImageView imageView,int resID){
    	try{
			if(imageView!=null)
				imageView.setImageResource(resID);
			return ;
		}catch(Throwable e){
			if(e==null)
				return;
			if(e!=null && e instanceof OutOfMemoryError){
				XLog.writeLogToFile("PopLeftNavFragment OutOfMemoryError resID: " + resID, "PopLeftNavFragment_error.log" ,true);
			}else if (e!=null && e instanceof Resources.NotFoundException){
				XLog.writeLogToFile("PopLeftNavFragment NotFoundException resID: " + resID, "PopLeftNavFragment_error.log" ,true);
			}else{
				XLog.writeLogToFile("setImageViewByResIdSafe unkownException: " + e.getClass().getSimpleName(), "PopLeftNavFragment_error.log" ,true);
			}
		}
    }

    // Forwards a selection to the host and does nothing when no listener has been set.
    private void dispatchNavigation(int selectType) {
        if (navigationListener != null) {
            navigationListener.onNavigationItemChanged(selectType);
        }
    }

    // Must run after listView and itemConfig are assigned in onCreateView, because it attaches the
    // header and creates the adapter with itemConfig. If inflation returns null, no adapter is
    // created and every later count or selection update is a no-op.
    private void initHeaderView(LayoutInflater inflater) {
        View headView = inflater.inflate(R.layout.pop_left_nav_fragment_head_view, null);
        if (headView != null) {
            // The header is added before setAdapter, since older ListView versions reject
            // addHeaderView once an adapter is set.
            listView.addHeaderView(headView);

            listAdapter = new PopLeftNavListViewAdapter(inflater.getContext());
            listAdapter.setItemConfig(itemConfig);
            // popManagerClickListener is a field initializer, so it is already built when this
            // runs inside onCreateView.
            listAdapter.setPopManagerClickListener(this.popManagerClickListener);
            listAdapter.setListView(listView);
            listView.setAdapter(listAdapter);
            if (initialType != 0) {
                listAdapter.setSelectedPosition(initialType);
            }

            headerView = headView.findViewById(R.id.header_view_2);
            headerView.setOnClickListener(new PopLeftNavShowListener(this));

            headZone = (HeadZoneComponent) headView.findViewById(R.id.head_zone);

            loginPromptView = headView.findViewById(R.id.login_prompt_view);
            loginPromptView.setOnClickListener(new PopLeftNavReopenListener(this));

            userNameView = (TextView) headView.findViewById(R.id.user_name_view);

            manageView = headView.findViewById(R.id.manage_view);
            manageView.setOnClickListener(new PopLeftNavLogoutListener(this));
            // Fills the header at once, so it does not show the layout defaults until the first
            // onResume.
            updateLoginState();
            // Scales the header views by itemConfig.scale, the same configuration handed to the
            // adapter, so the header and the rows stay in proportion.
            if (itemConfig != null)
                RelayoutTool.relayoutViewHierarchy(headView, itemConfig.scale, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Handing back the cached list keeps the adapter, header and listener wiring from being
        // built a second time when the view is requested again.
        if (listView != null) {
            return listView;
        }

        float itemWidth = this.getResources().getDimension(R.dimen.pop_left_nav_fragment_item_width);

        itemConfig = new ItemConfig(1);
        itemConfig.itemWidth = itemWidth;
        itemConfig.totalSize = ViewUtils.getSidebarWidth();
        // applyConfig runs on the config before it is handed to the adapter and the header
        // relayout in initHeaderView.
        ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
        listView = new ListView(inflater.getContext());
        // A selector of color 0 is fully transparent, which hides the pressed highlight. Together
        // with the removed divider and the transparent cache hint, the rows show only their own
        // drawing.
        ColorDrawable cd = new ColorDrawable(0);
        listView.setSelector(cd);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        initHeaderView(inflater);

        return listView;
    }

    @Override
    public void handleUIEvent(Message msg) {
    	Log.d("xxx", "PopLeftNavFragment msg.what = " + msg.what);
        // Codes without a case here are ignored. The 1018–1020 group refreshes both the update
        // count and the task badge, and the 1092, 1093 and 1096 group refreshes the login header.
        // The remaining cases refresh only the task badge.
        switch (msg.what) {

            case 1009:
                updateTaskCount();
                break;
            case 1011:
                updateTaskCount();
                break;
            case 1015:
                updateTaskCount();
                break;

            case 1018:
            case 1019:
            case 1020: {
                updateUpdateCount();
                updateTaskCount();
                break;
            }
            case 1045:  {
            	updateTaskCount();
            	break;
            }
            case 1092:
            case 1093:
            case 1096:
                updateLoginState();
                break;
        }
    }


    // Counts download tasks whose state is not INSTALLED, then subtracts the number of update
    // downloads. For example, 5 tasks with 1 installed give 4, and 2 update downloads leave a
    // badge of 2. A null task list counts as zero, a null update list subtracts nothing, and the
    // whole method is skipped until the adapter exists.
    private void updateTaskCount() {
        if (listAdapter != null) {
            List<Object> downloadTasks = new ArrayList<Object>();
            List<DownloadInfo>  downloadInfos = DownloadProxy.getInstance().getAllTasks();

            if (downloadInfos != null) {
                for (DownloadInfo info : downloadInfos) {
                    // The converted objects are only counted; only the list size reaches the
                    // adapter.
                    if (AppRelateedInfoProcesser.getStateFromDownloadInfo(info) != AppState.INSTALLED)
                        downloadTasks.add(AppRelatedDataProcesser.fromDownloadInfo(info));
                }
            }

            int count = downloadTasks.size();
            if (Global.isDevStatus())
                Log.d("PopLeftNavFragment", "PopLeftNavFragment taskcount = "
                        + count);
            List<?> list = WiseDownloadUtil.Base.getAppUpdateDownloads();
            if(list != null){
				count = count - list.size();
			}
            listAdapter.setBadgeCount(count);
            listAdapter.notifyDataSetChanged();
        }
    }

    // Pushes the number of non-ignored updates into the adapter's message count; no-op before the
    // adapter exists.
    private void updateUpdateCount() {
        if (listAdapter != null) {
            int updateCount = AppUpdateEngine.getInstance().getNonIgnoredCount();

            listAdapter.setMessageCount(updateCount);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the login-related codes are removed on pause. The download and update codes stay
        // registered until onDestroy, so the counts keep refreshing while the fragment is paused.
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1096, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1098, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1092, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1093, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        AstApp.getInstanceBlocking().getEventController().addUIListener(1096, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1098, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1092, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1093, this);

        AstApp.getInstanceBlocking().getEventController().addUIListener(1018, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1015,this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1009,this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1011,this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1019,this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1020,this);
        // Code 1045 is listened for only while the download proxy is not yet initialized.
        if (!DownloadProxy.getInstance().isInitialized()) {
            AstApp.getInstanceBlocking().getEventController().addUIListener(1045, this);
        }
        
        // Refreshes the header on every resume, since login events are not received while paused.
        updateLoginState();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1018, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1019, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1020, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1015, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1009,this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1045,this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1011,this);
        
        // Releasing and nulling the adapter turns later updateTaskCount, updateUpdateCount and
        // setSelectedType calls into no-ops.
        if (listAdapter != null) {
            listAdapter.release();
            listAdapter = null;
        }
    }

    public PopLeftNavListViewAdapter.PopManagerClickListener popManagerClickListener = new PopLeftNavItemListener(this);

    // Does nothing, not even storing the value, until the adapter exists.
    public void setSelectedType(int selectedType) {
        if (listAdapter != null) {
            this.selectedType = selectedType;
            listAdapter.setSelectedPosition(this.selectedType);
        }
    }

    // These static accessors let the listener classes built with this fragment reach its private
    // manage view and dispatchNavigation.
    public static View getManageView(PopLeftNavFragment fragment) {
        return fragment.manageView;
    }

    public static void selectNavigationItem(PopLeftNavFragment fragment,
            int selectType) {
        fragment.dispatchNavigation(selectType);
    }

}
