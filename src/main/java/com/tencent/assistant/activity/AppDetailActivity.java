/*
 * Shows the detail page of one app inside a window sized from the screen, with a two-page pager:
 * the app's details and its comments. onCreate runs in a fixed order. computeLayoutSizes fills the
 * static sizes that checkSpace uses for setContentView. initScreenObserver builds pageViews before
 * clearPopup and initCommentPage read pages 0 and 1. loadInitialData then starts the detail,
 * comment, related-app and gift requests, all on the shared dataCallback or the gift callbacks.
 * Those helper classes reach back through the public static accessors to store appModel, appDetail
 * and request ids and to call the bind methods. The bind methods fill the views.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.qq.st.LocalCache;
import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.appmgrlocal.model.LocalAppModel;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.AppDetailTagView;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.HorizontalScrollPicView;
import com.tencent.assistant.component.LineList;
import com.tencent.assistant.component.MyScrollView;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.RateBar;
import com.tencent.assistant.component.RateBarBig;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.assistant.utils.TimeUtil;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assitant.giftpkg.GiftAppDetailCallback;
import com.tencent.assitant.giftpkg.GiftAppDetailEngine;
import com.tencent.assitant.giftpkg.GiftAppInfo;
import com.tencent.assitant.giftpkg.GiftAppListCallback;
import com.tencent.assitant.giftpkg.GiftAppListEngine;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.SnapshotsPic;
import com.tencent.qqappmarket.hd.jce.TagMap;
import com.tencent.qqappmarket.hd.module.AppDetailEngine;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;
import com.tencent.qqappmarket.hd.module.CommentEngine;
import com.tencent.qqappmarket.hd.module.FriendAppEngine;
import com.tencent.qqappmarket.hd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppDetailGiftListCallback;
import unnamed.CollapseClickListener;
import unnamed.ExpandClickListener;
import unnamed.ReloadDetailClickListener;
import unnamed.NetworkReconnectListener;
import unnamed.AppDetailGiftDetailCallback;
import unnamed.AppActionClickListener;
import unnamed.AppTagClickListener;
import unnamed.GiftPkgClickListener;
import unnamed.RelatedAppClickListener;
import unnamed.CategoryClickListener;
import unnamed.CommentClickListener;
import unnamed.LoadMoreCommentsListener;
import unnamed.AppDetailDataCallback;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AppDetailActivity extends BaseActivity implements View.OnClickListener, UIEventListener
{
	/**
	 * Retry budget for detail loading, starting at 3. It is read, set and decremented only through
	 * the static accessors below.
	 */
	private int loadRetryCount = 3;
	/**
	 * Static, so it outlives this instance. Set only when the launch intent carries a non-empty
	 * package name.
	 */
	public static String launchPackageName;
	/**
	 * Ratio of contentWidth to a 660 dp design width, written by computeLayoutSizes. It is static
	 * and shared by every instance.
	 */
	private static float layoutScale = 1.0f;
	/**
	 * Window content size in pixels, computed once per onCreate by computeLayoutSizes before any
	 * layout uses it.
	 */
	private volatile static int contentHeight = 0;
	private volatile static int contentWidth = 0;
	private String packageNameExtra;
	private String firstPath;
	private String secondPath;
	private String thirdPath;
	private String extraPath;
	
	private String pushSource;
	private String pushOperation;
	
	/**
	 * Starts non-null, so parseLaunchIntent only fills in fields. A callback can replace it
	 * through setAppModel.
	 */
	private volatile SimpleAppModel appModel =new SimpleAppModel();
	private AppDetail appDetail = null;
	
	private TextView appNameText = null;
	private TXImageView appIconView = null;	
	private RateBar appRatingBar = null;
	private ProgressButton downloadButton = null;
	private TextView downloadSizeText = null;
	/**
	 * Four tag chips in a fixed order (recommend, security, clear, new), filled by index from the
	 * detail's topicList in bindTags.
	 */
	private AppDetailTagView[] tagViews;
	private View.OnClickListener tagClickListener;
	
	/**
	 * Left margin that centres the tab cursor under the left half of the content.
	 * DetailPageChangeListener uses it to compute its slide distance.
	 */
	int cursorOffset = 0;
	/**
	 * Index of the page last selected. onPageSelected compares it with the new page to pick the
	 * animation direction.
	 */
	int currentPage = 0;
	int cursorWidth;
	// 本应用详情tab
	ViewPager viewPager;
	private View contentView4;
	ImageView cursorView;
	TextView detailTab;
	TextView relatedTab;
	// 页视图
	private List pageViews;
	
	private HorizontalScrollPicView screenshotView;
	private RelativeLayout giftLayout;
	private TextView updateInfoText;
	private View descClickView = null;
	private RelativeLayout descLayout = null;
	private TextView descTitleText = null;
	private TextView descFullText = null;
	private TextView descFullInfoText = null;
	private TextView descCollapseText = null;
	private TextView relatedTitleText = null;
	private LineList relatedList = null;
	
	private FriendAppAdapter friendAdapter = null;
	
	private TextView uploadDateText;
	private TextView developerText;
	private TextView sizeText;
	private TextView categoryText;
	private TextView versionText;
	
	MyScrollView scrollView;
	
	private TextView scoreText = null;
	private RateBarBig scoreBar = null;
	private TextView raterCountText = null;
	private RelativeLayout writeCommentLayout = null;
	private LineList commentList = null;
	private CommentAdapter commentAdapter = null;
	
	private TextView commentRefreshText = null;
	
	private NormalErrorPage errorPage;
	private ProgressBar loadingBar;
	
	/**
	 * A quarter of innerWidth. bindAppInfo asks for the larger icon only when this exceeds 72.
	 */
	private int quarterWidth;
	
	/**
	 * Content width less 80 dp scaled by layoutScale. It sizes the related-app adapter and places
	 * the guide overlay.
	 */
	private int innerWidth;
	
	/**
	 * True only on the first launch that found the stored flag unset, which is when the guide
	 * overlay is added.
	 */
	private boolean firstShowFlag = false;
	
	
	/**
	 * Set only in registerUsbReceiver. onPostLaunch needs it, together with guideView, to remove
	 * the overlay.
	 */
	private WindowManager windowManager = null;
	private volatile boolean detailLoading = true;
	private AppDetailEngine		detailEngine;
	private CommentEngine		commentEngine;
	private FriendAppEngine		friendEngine;
	
	/**
	 * Id of the latest detail request and of the latest comment request. Each is reassigned
	 * whenever a request is sent, and read and written by the callbacks through the static
	 * accessors.
	 */
	private volatile int detailRequestId = 0;
	private volatile int commentRequestId = 0;
	
	/**
	 * reloadData does nothing unless this is true. Only setNeedReload changes it.
	 */
	private boolean needReload = false;
	
	//时间相关性能汇报
	private long requestStartTime;
	
	private GiftAppListEngine giftListEngine;
	private GiftAppDetailEngine giftDetailEngine;
	
	private GiftAppListCallback giftListCallback;
	private GiftAppDetailCallback giftDetailCallback;
	
	/**
	 * The cached gift entry whose package matches this app, if any. It is set in loadInitialData
	 * or through setGiftAppInfo.
	 */
	private GiftAppInfo giftAppInfo;
	
	/**
	 * Floating guide overlay. It stays non-null from its inflation until onPostLaunch removes it.
	 */
	private View guideView;
	
	/**
	 * The detail, comment and related-app engines are private instances, replaced on reload. The
	 * gift engines come from getInstance and are shared.
	 */
	public AppDetailActivity()
	{
		detailEngine		=	new AppDetailEngine();
		commentEngine		=	new CommentEngine();
		friendEngine		=	new FriendAppEngine();
		
		giftListEngine = GiftAppListEngine.getInstance();
		giftDetailEngine = GiftAppDetailEngine.getInstance();
		
		giftListCallback = new AppDetailGiftListCallback(this);
		giftDetailCallback = new AppDetailGiftDetailCallback(this);
		
	}
	
	/**
	 * Field initializers run before the constructor body, so both constructor and initializers
	 * have set every field here before onCreate. One dataCallback serves all three engines.
	 */
	private AppDetailDataCallback dataCallback = new AppDetailDataCallback(this, null);
	private View.OnClickListener errorRetryListener = new ReloadDetailClickListener(this);
	private NetworkMonitor.ConnectivityChangeListener connectivityListener = new NetworkReconnectListener(this);
	
	// 供回调和监听类访问页面状态
	public static TextView getDescCollapseText(AppDetailActivity activity)
	{
		return activity.descCollapseText;
	}
	
	public static TextView getDescFullText(AppDetailActivity activity)
	{
		return activity.descFullText;
	}
	
	public static TextView getDescFullInfoText(AppDetailActivity activity)
	{
		return activity.descFullInfoText;
	}
	
	public static FriendAppEngine getFriendEngine(AppDetailActivity activity)
	{
		return activity.friendEngine;
	}
	
	public static void callReloadData(AppDetailActivity activity)
	{
		activity.reloadData();
	}
	
	/**
	 * Each setter returns the value it stored, so a caller can assign and use the value in one
	 * expression.
	 */
	public static long setRequestStartTime(AppDetailActivity activity, long requestStartTime)
	{
		activity.requestStartTime = requestStartTime;
		return requestStartTime;
	}
	
	public static SimpleAppModel getAppModel(AppDetailActivity activity)
	{
		return activity.appModel;
	}
	
	public static SimpleAppModel setAppModel(AppDetailActivity activity, SimpleAppModel appModel)
	{
		activity.appModel = appModel;
		return appModel;
	}
	
	public static GiftAppInfo setGiftAppInfo(AppDetailActivity activity, GiftAppInfo giftAppInfo)
	{
		activity.giftAppInfo = giftAppInfo;
		return giftAppInfo;
	}
	
	public static AppDetail setAppDetail(AppDetailActivity activity, AppDetail appDetail)
	{
		activity.appDetail = appDetail;
		return appDetail;
	}
	
	public static void callShowErrorType(AppDetailActivity activity, int type)
	{
		activity.showErrorType(type);
	}
	
	public static void callBindFriendList(AppDetailActivity activity, List flist)
	{
		activity.bindFriendList(flist);
	}
	
	public static void callBindCommentList(AppDetailActivity activity, List comments, boolean isLast, boolean isReset)
	{
		activity.bindCommentList(comments, isLast, isReset);
	}
	
	public static boolean setNeedReload(AppDetailActivity activity, boolean needReload)
	{
		activity.needReload = needReload;
		return needReload;
	}
	
	public static int setLoadRetryCount(AppDetailActivity activity, int loadRetryCount)
	{
		activity.loadRetryCount = loadRetryCount;
		return loadRetryCount;
	}
	
	public static GiftAppInfo getGiftAppInfo(AppDetailActivity activity)
	{
		return activity.giftAppInfo;
	}
	
	public static void callBindDownloadButton(AppDetailActivity activity, SimpleAppModel model)
	{
		activity.bindDownloadButton(model);
	}
	
	public static void callShowLoading(AppDetailActivity activity, boolean state)
	{
		activity.showLoading(state);
	}
	
	public static int setDetailRequestId(AppDetailActivity activity, int detailRequestId)
	{
		activity.detailRequestId = detailRequestId;
		return detailRequestId;
	}
	
	public static GiftAppDetailEngine getGiftDetailEngine(AppDetailActivity activity)
	{
		return activity.giftDetailEngine;
	}
	
	public static int setCommentRequestId(AppDetailActivity activity, int commentRequestId)
	{
		activity.commentRequestId = commentRequestId;
		return commentRequestId;
	}
	
	public static GiftAppDetailCallback getGiftDetailCallback(AppDetailActivity activity)
	{
		return activity.giftDetailCallback;
	}
	
	public static TextView getUpdateInfoText(AppDetailActivity activity)
	{
		return activity.updateInfoText;
	}
	
	public static RelativeLayout getGiftLayout(AppDetailActivity activity)
	{
		return activity.giftLayout;
	}
	
	public static int getDetailRequestId(AppDetailActivity activity)
	{
		return activity.detailRequestId;
	}
	
	public static AppDetail getAppDetail(AppDetailActivity activity)
	{
		return activity.appDetail;
	}
	
	public static FriendAppAdapter getFriendAdapter(AppDetailActivity activity)
	{
		return activity.friendAdapter;
	}
	
	public static void callBindAppInfo(AppDetailActivity activity)
	{
		activity.bindAppInfo();
	}
	
	public static int getLoadRetryCount(AppDetailActivity activity)
	{
		return activity.loadRetryCount;
	}
	
	public static AppDetailEngine getDetailEngine(AppDetailActivity activity)
	{
		return activity.detailEngine;
	}
	
	// 返回递减前的值
	public static int decrementLoadRetryCount(AppDetailActivity activity)
	{
		return activity.loadRetryCount--;
	}
	
	public static TextView getCommentRefreshText(AppDetailActivity activity)
	{
		return activity.commentRefreshText;
	}
	
	public static CommentAdapter getCommentAdapter(AppDetailActivity activity)
	{
		return activity.commentAdapter;
	}
	
	public static TXImageView getAppIconView(AppDetailActivity activity)
	{
		return activity.appIconView;
	}
	
	public static String getFirstPath(AppDetailActivity activity)
	{
		return activity.firstPath;
	}
	
	public static String getSecondPath(AppDetailActivity activity)
	{
		return activity.secondPath;
	}
	
	public static String getThirdPath(AppDetailActivity activity)
	{
		return activity.thirdPath;
	}
	
	public static String getExtraPath(AppDetailActivity activity)
	{
		return activity.extraPath;
	}
	
	public static void callOnPostLaunch(AppDetailActivity activity)
	{
		activity.onPostLaunch();
	}
	
	public static TextView getCategoryText(AppDetailActivity activity)
	{
		return activity.categoryText;
	}
	
	public static CommentEngine getCommentEngine(AppDetailActivity activity)
	{
		return activity.commentEngine;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters. computeLayoutSizes must come first because checkSpace passes contentWidth
		// and contentHeight to setContentView. parseLaunchIntent must come before checkSpace,
		// which matches local APKs against appModel.packageName. initScreenObserver must precede
		// clearPopup and initCommentPage, which take pages 0 and 1 from pageViews.
		super.onCreate(savedInstanceState);
		
		computeLayoutSizes();
		
		parseLaunchIntent();
		
		checkSpace();
		
		initScreenObserver();
		
		clearPopup();		
		
		initCommentPage();
		
		loadInitialData();
		
		// 注册状态监听
		SystemEventManager.getInstance().addConnectivityListener(connectivityListener);
		// Event 1033 is routed to handleUIEvent, which removes the guide overlay. onDestroy
		// removes this listener.
		AstApp.getInstanceBlocking().getEventController().addUIListener(1033, this);
		
		// Adds the guide overlay only if the stored first-show flag is still true.
		uploadDailyStartup();
		
		// Reports a statistic carrying the package name from parseLaunchIntent.
		StatisticManager.reportSevenFields("_1_5", null, null, null, appModel.packageName, null, "6");
	}
	
	/**
	 * Sets up the two tabs, the sliding cursor and the ViewPager. Page 0 is the detail page and
	 * page 1 the comment page, and the later init methods rely on that order.
	 */
	private void initScreenObserver()
	{
		
		detailTab = (TextView) findViewById( R.id.app_detail );
		detailTab.setSelected(true);
		
		relatedTab = (TextView) findViewById( R.id.app_related );
		
		detailTab.setOnClickListener( new AppDetailActivity.OnTabClickListener(this, 0) );
		relatedTab.setOnClickListener( new AppDetailActivity.OnTabClickListener(this, 1) );
		
		// Cursor width is 130 dp in pixels, scaled by layoutScale so it tracks the content width.
		cursorWidth = (int) ( ViewUtils.dipToPx(this, 130) * layoutScale);
		
		cursorView = (ImageView) findViewById( R.id.cursor );
		
		// Centres the cursor in the left half. Example: contentWidth 1200 and cursorWidth 400 give
		// (600 - 400) / 2 = 100 px.
		cursorOffset = ((contentWidth/2 - cursorWidth) / 2);
		
		RelativeLayout.LayoutParams len = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
		len.width = cursorWidth;
		len.setMargins(cursorOffset, 0, 0, 0);
		cursorView.setLayoutParams(len);
		cursorView.requestLayout();
		
		viewPager = (ViewPager) findViewById( R.id.page_viewpager );	
		pageViews = new ArrayList();
		
		LayoutInflater inflater2 = getLayoutInflater();
        View page1_view = inflater2.inflate( R.layout.layout_activity_appdetail_page1 , null );
        scrollView = (MyScrollView)page1_view.findViewById(R.id.app_detail_scrollView);
        // resetShow runs on page 1's MyScrollView when it is created, again when page 1 is
        // selected, and in onDestroy.
        scrollView.resetShow();
        View page2_view = inflater2.inflate( R.layout.layout_activity_appdetail_page2 , null );
        pageViews.add( page1_view );
        pageViews.add( page2_view );
        viewPager.setAdapter( new AppDetailActivity.DetailPagerAdapter(this, pageViews) );
        viewPager.setCurrentItem( 0 );
		// DetailPageChangeListener reads cursorOffset and cursorWidth in its constructor, so it
		// must be created after both are set above.
		viewPager.setOnPageChangeListener( new AppDetailActivity.DetailPageChangeListener(this) );
		
	}
	
	private void uploadDailyStartup()
	{
		// A missing key reads as true, so the overlay appears on the first launch. Storing false
		// right after means later launches skip it.
		firstShowFlag = Settings.getInstance().getBoolean("detail_first_show", true);
		if( firstShowFlag )
		{
			registerUsbReceiver();
			Settings.getInstance().putValue("detail_first_show", false);
		}
	}
	
	/**
	 * Removes the guide overlay if one was added. guideView is nulled so the later calls from
	 * event 1033 and onDestroy do nothing.
	 */
	private void onPostLaunch()
	{
		if( windowManager != null && guideView != null)
		{
			windowManager.removeView(guideView);
			guideView = null;
		}
	}
	
	/**
	 * Adds layout_guide_install as a floating TYPE_PHONE window that neither takes focus nor
	 * blocks touches outside it, placed beside the content. Errors while building the parameters
	 * or adding the view are printed and leave the overlay unshown.
	 */
	private void registerUsbReceiver()
	{
		WindowManager.LayoutParams viewParams = null;
		try
		{
			windowManager = (WindowManager) getApplicationContext().getSystemService("window");
			
			viewParams = new WindowManager.LayoutParams();
			viewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			viewParams.format = PixelFormat.RGBA_8888;
			viewParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			viewParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			viewParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			
			// x starts at the right edge of the inner content. Example: screen width 1280 and
			// innerWidth 1000 give 640 + 500 = 1140. y is one fifth of the screen height.
			int x = ViewUtils.getScreenWidth() / 2 + innerWidth / 2;
			int y = ViewUtils.getScreenHeight() / 5;
			
			viewParams.x = x;
			viewParams.y = y;
			viewParams.gravity = Gravity.TOP;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		ImageView guideImage = null;
		
		try
		{
			guideView = getLayoutInflater().inflate(R.layout.layout_guide_install, null);
			guideImage = (ImageView) guideView.findViewById(R.id.guide_install_img);
		}
		catch(Throwable e)
		{
			// On any Throwable from the first inflation, the same inflation is tried once more. An
			// error on the retry propagates out of this method.
			guideView = getLayoutInflater().inflate(R.layout.layout_guide_install, null);
			guideImage = (ImageView) guideView.findViewById(R.id.guide_install_img);
		}
		
		try
		{
			if( guideView != null && guideImage != null)
			{
				ViewUtils.adjustRelayout( guideView, false );
				
				guideImage.setAdjustViewBounds(true);
				// Limits the image to the space right of the content, less 30 dp. Example: (1280 -
				// 1000) / 2 = 140 px, minus 30 dp.
				guideImage.setMaxWidth(ViewUtils.getScreenWidth() / 2 - innerWidth / 2 - ViewUtils.dipToPx(getApplication(), 30));

				// A tap on the guide image goes to this activity's onClick, which finishes it.
				guideImage.setOnClickListener(this);
				
				windowManager.addView(guideView, viewParams);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	/**
	 * When the launch came from a push whose operation is a download, this taps the download
	 * button in code. It is called at the end of bindAppInfo, after appModel has been updated from
	 * the detail.
	 */
	private void unregisterUsbReceiver()
	{
		if("operation_push".equals(pushSource))
		{
			if("operation_download".equals(pushOperation))
			{
				downloadButton.performClick();
			}
		}
	}
	
	/**
	 * The scale factor is contentWidth divided by 660 dp in pixels. Example: density 2 and
	 * contentWidth 1320 px give 1320 / 1320 = 1.0, so views keep their XML sizes.
	 */
	private void adjustViewScale( View view )
	{	
		// 用于调整由XML生成的页面控件属性
		RelayoutTool.relayoutViewHierarchy( view, contentWidth / (660f * ViewUtils.getDensity(this)), true);

	}
	
	/**
	 * Sets the root layout at the computed content size, binds the header views (icon, name,
	 * rating, download button, size text, tag chips) and looks up local and updatable state for
	 * the target package.
	 */
	private void checkSpace()
	{
		setContentView(getLayoutInflater().inflate(R.layout.layout_activity_appdetail, null) , new ViewGroup.LayoutParams(contentWidth, contentHeight));
		
		contentView4 = findViewById(R.id.main_content_details);
		adjustViewScale(contentView4);
		
		loadingBar = (ProgressBar)findViewById(R.id.details_loading_bar);
		
		errorPage = (NormalErrorPage)findViewById(R.id.details_empty_bar);
		if(errorPage!=null)
			errorPage.setButtonClickListener(errorRetryListener);
		
		appIconView = (TXImageView)findViewById(R.id.details_app_icon);					
		appNameText = (TextView)findViewById(R.id.details_app_name);				
		
		appRatingBar = (RateBar)findViewById(R.id.details_app_rate);
		
		downloadButton = (ProgressButton)findViewById(R.id.details_download_button);
		if(downloadButton!=null){
			// The download button is wired to AppActionClickListener here. Its key and state are
			// set later by bindDownloadButton.
			downloadButton.setAutoStateEnable();
			downloadButton.setOnClickListener(new AppActionClickListener(this));
		}
		downloadSizeText = (TextView)findViewById(R.id.details_app_download_size);
		
		tagViews = new AppDetailTagView[4];
		AppDetailTagView recView = (AppDetailTagView) findViewById(R.id.details_app_rec_tag);
		AppDetailTagView securityView = (AppDetailTagView) findViewById(R.id.details_app_security_tag);
		AppDetailTagView deleteView = (AppDetailTagView) findViewById(R.id.details_app_clear_tag);
		AppDetailTagView newView = (AppDetailTagView) findViewById(R.id.details_app_new_tag);
		tagViews[0] = recView;
		tagViews[1] = securityView;
		tagViews[2] = deleteView;
		tagViews[3] = newView;
		tagClickListener = new AppTagClickListener(this);
		
		
		ArrayList<LocalAppModel> localAndUpdatableModels = new ArrayList<LocalAppModel>();
		List<LocalApkInfo> localapkListTmp = ApkResourceManager.getInstance().getAllApkInfos();
		List<AppUpdateInfo> appUpdateListTmp = AppUpdateEngine.getInstance().getUpdateInfos();
		// Update entries are indexed by package name, so each local APK needs one lookup. A later
		// entry for the same package replaces an earlier one.
		Map<String, AppUpdateInfo> appUpdatePackageMapTmp = new HashMap<String, AppUpdateInfo>();
		
		
		if( ( appUpdateListTmp != null ) && ( appUpdateListTmp.size() > 0 ) )
		{
			for(AppUpdateInfo appUpdateTmp : appUpdateListTmp )
			{
				appUpdatePackageMapTmp.put( appUpdateTmp.packageName , appUpdateTmp );
			}
		}
		
		if((localapkListTmp!=null)&&(localapkListTmp.size()>0))
		{
			for( LocalApkInfo localapkTmp : localapkListTmp )
			{
				if( localapkTmp.packageName.equals(appModel.packageName) )
				{
					AppUpdateInfo appUpdateInfoTmp = appUpdatePackageMapTmp.get( localapkTmp.packageName );
					// Skips an APK of type 2 that has no update entry, and skips this
					// application's own package.
					if( !( ( localapkTmp.getType() == 2 && appUpdateInfoTmp == null ) || this.getPackageName().equals( localapkTmp.packageName ) ) )
					{
						LocalAppModel localAndUpdateAppModelTmp = new LocalAppModel();
						localAndUpdateAppModelTmp.packageName = localapkTmp.appLabel;
						// An APK of type 2 is treated as not installed. Any other type counts as
						// installed.
						localAndUpdateAppModelTmp.isInstalled = ( localapkTmp.getType() == 2 )? false : true;
						localAndUpdateAppModelTmp.isUpdatable = ( appUpdateInfoTmp != null ) ? true : false;
						localAndUpdateAppModelTmp.updateInfo = appUpdateInfoTmp;
						localAndUpdateAppModelTmp.versionCode = localapkTmp.versionCode;
						localAndUpdateAppModelTmp.iconUrl = localapkTmp.versionName;
						localAndUpdateAppModelTmp.installTime = localapkTmp.installTime;
						localAndUpdateAppModelTmp.versionName = localapkTmp.packageName;
						localAndUpdateAppModelTmp.fileSize = localapkTmp.createTime;
						if( localAndUpdateAppModelTmp.isUpdatable )
						{
							localAndUpdateAppModelTmp.downloadInfo = DownloadProxy.getInstance().getTaskById(String.valueOf(appUpdateInfoTmp.apkId));
							localAndUpdatableModels.add(localAndUpdateAppModelTmp);
						}
						// Stops at the first local APK that passes the filter for the target
						// package.
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Binds the detail page (page 0): screenshots, gift row, update info, description views,
	 * related-app list and the info rows. It must run after initScreenObserver has filled
	 * pageViews.
	 */
	private void clearPopup()
	{
		
		View page1 = (View) pageViews.get(0);
		adjustViewScale( page1 );
		
		screenshotView = (HorizontalScrollPicView) page1.findViewById( R.id.rp );
		giftLayout = (RelativeLayout) page1.findViewById( R.id.give_out_gift_layout );
		giftLayout.setOnClickListener(new GiftPkgClickListener(this));
		updateInfoText = (TextView) page1.findViewById( R.id.update_info );
		descLayout = ( RelativeLayout ) page1.findViewById( R.id.desc_full_layout );
		descClickView = page1.findViewById( R.id.desc_collapse_click_view );
		descTitleText = ( TextView ) page1.findViewById( R.id.desc_title_text );
		descFullText = ( TextView ) page1.findViewById( R.id.desc_full_text );
		descFullInfoText = ( TextView ) page1.findViewById( R.id.desc_full_text_info );
		descCollapseText = ( TextView ) page1.findViewById( R.id.desc_collapse_text );
		relatedTitleText = ( TextView ) page1.findViewById( R.id.about_app );
		relatedList = ( LineList ) page1.findViewById( R.id.about_app_line_list );
		
		// The related-app adapter is sized with innerWidth, so computeLayoutSizes must already
		// have run.
		friendAdapter = new FriendAppAdapter(this, innerWidth, ViewUtils.getDensity(this));
		
		if(relatedList !=null)
		{
			relatedList.setAdapter(friendAdapter);
			relatedList.setOnItemClickedListener(new RelatedAppClickListener(this));
		}
		
		uploadDateText = ( TextView ) page1.findViewById( R.id.upload_date_info );
		developerText = ( TextView ) page1.findViewById( R.id.developer_info );
		sizeText = ( TextView ) page1.findViewById( R.id.size_info );
		categoryText = ( TextView ) page1.findViewById( R.id.category_info );
		versionText = ( TextView ) page1.findViewById( R.id.version_info );
		
		categoryText.setOnClickListener(new CategoryClickListener(this));
	}
	
	/**
	 * Binds the comment page (page 1): the score header, the write-comment row, the comment list
	 * with its adapter, and the load-more text.
	 */
	private void initCommentPage()
	{
		
		View page2 = (View) pageViews.get(1);
		adjustViewScale( page2 );
		
		scoreText = ( TextView ) page2.findViewById( R.id.comments_score_title );
		scoreBar = ( RateBarBig ) page2.findViewById( R.id.comments_score );
		raterCountText = ( TextView ) page2.findViewById( R.id.comments_info );
		writeCommentLayout = ( RelativeLayout ) page2.findViewById( R.id.write_comment_layout );
		writeCommentLayout.setOnClickListener(new CommentClickListener(this));
		
		commentList = ( LineList ) page2.findViewById( R.id.comments_line_list );
		
		commentList.setCommentLimit(true);
		
		commentAdapter = new CommentAdapter(this);
		// The adapter gets the window content size and the screen density for its layout.
		commentAdapter.setDesignSize(contentWidth, contentHeight, ViewUtils.getDensity(this));
		
		if(commentList !=null)
		{
			commentList.setAdapter(commentAdapter);
		}
		
		commentRefreshText = ( TextView ) page2.findViewById( R.id.comments_refresh_info );
		if(commentRefreshText != null)
		{
			commentRefreshText.setOnClickListener(new LoadMoreCommentsListener(this));
		}
	}
	
	/**
	 * Handles only request code 100. Result 200 shows a success toast and, if data came back,
	 * reloads the first comments on a new CommentEngine. Results 201, 202 and 203 show the empty,
	 * length and qualification warnings. Other results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if( requestCode == 100 )
		{
			switch( resultCode )
			{
				case 200:
					Toast.makeText(this, getString(R.string.score_comment_commited), Toast.LENGTH_LONG).show();
					if( data != null )
					{
						if(commentEngine != null)
							commentEngine = null;
						commentEngine = new CommentEngine();
						if(dataCallback == null)
							dataCallback = new AppDetailDataCallback(this, null);
						commentEngine.addCallback(dataCallback);
						// Uses the same arguments as the first comment load in loadInitialData.
						// The new request id is stored so later responses can be tied to it.
						commentEngine.loadComments(appModel.packageName, 3, new byte[0]);
						commentRequestId = commentEngine.requestId;
					}
					break;
				case 201:
					Toast.makeText(this, getString(R.string.score_comment_empty_warning), Toast.LENGTH_LONG).show();
					break;
				case 202:
					Toast.makeText(this, getString(R.string.score_comment_length_warning), Toast.LENGTH_LONG).show();
					break;
				case 203:
					Toast.makeText(this, getString(R.string.score_comment_qualification_warning), Toast.LENGTH_LONG).show();
					break;
			}
		}
	}
	
	/**
	 * Fills the detail page from appDetail: screenshots, new-feature and description texts, upload
	 * date, developer, size, category and version. It also picks expand or collapse handling for
	 * the description. appDetail must be non-null.
	 */
	private void bindDetailInfo()
	{
		
		int height = 0;
		// Before the first layout the view reports height 0.
		if( screenshotView != null )
		{
			height = screenshotView.getHeight();
		}
		
		if ((appDetail.snapshots != null) && (screenshotView != null))
		{
			int count = appDetail.snapshots.size();
			
			List<String> pics = new ArrayList<String>();
			
			boolean use1440x800flag = false;
			if( height > 550)
			{
				use1440x800flag = true;
			}
			
			boolean use720x480flag = false;
			if (height > 300 && height <= 550)
			{
				use720x480flag = true;
			}
			
			for (int i = 0; i < count; ++i)
			{
				SnapshotsPic pic = appDetail.snapshots.get(i);
				if (pic != null)
				{
					if (use1440x800flag && pic.largeUrl != null)
					{
						pics.add( pic.largeUrl );
					}
					else if (use720x480flag && pic.mediumUrl != null)
					{
						pics.add( pic.mediumUrl);
					}
					else if(pic.smallUrl != null)
					{
						pics.add( pic.smallUrl );
					}
				}
			}
			
			// 得到的截图放进去
			if( screenshotView != null )
			{
				// Top padding of 10 / density px. Example: density 2 gives 5 px.
				screenshotView.setPadding(0, (int)(10/ViewUtils.getDensity(this)), 0, 0);
				// Example: a 310 px tall view gives pictures 300 px tall. A detail that arrives
				// before the first layout keeps the default picture height.
				if( screenshotView.getHeight() > 0 )
					screenshotView.setPicHeight((int)(screenshotView.getHeight() * 30.0 / 31.0));
				screenshotView.refreshData(appDetail.snapshots);
			}
			
		}
		if(descTitleText != null)
		{
			descTitleText.setText( appDetail.newFeature );
		}
		if(descLayout !=null)
		{
			// The new-feature block is hidden when its text is null or empty. Nothing here makes
			// it visible again.
			if( ( appDetail.newFeature == null ) || appDetail.newFeature.equals("") )
			{
				descLayout.setVisibility( View.GONE );
			}
		}
		
		// uploadTime is in seconds. It is widened to long before multiplying by 1000, because
		// 1,500,000,000 × 1000 would overflow an int.
		String uploadDate = TimeUtil.formatDate( Long.valueOf((long)appDetail.uploadTime * 1000) );
		if(uploadDateText !=null)
			uploadDateText.setText( uploadDate );
		
		
		if(developerText !=null)
			developerText.setText( appDetail.developer );
		
		
		String appFileSize = TextUtil.formatFileSize(appDetail.fileSize);
		if(sizeText !=null)
			sizeText.setText(appFileSize);
		
		if(categoryText !=null)
			categoryText.setText(appDetail.categoryName);
		
		if(versionText !=null)
			versionText.setText(appDetail.versionName);
		
		
		// Leading and trailing whitespace is trimmed from the description. A null description
		// leaves descFullText unchanged.
		String tmpAppInfo = appDetail.description != null ? appDetail.description.trim() : null;
		if((descFullText !=null)&&(appDetail.description != null)){
			descFullText.setText(tmpAppInfo);
		}
		
		
		
		// With new-feature text, only the full-info text shows and a tap expands it. Without it,
		// the description shows capped at 3 lines beside the collapse text. In each branch
		// descClickView gets the same listener as the visible text.
		if( (appDetail.newFeature != null) && ( !appDetail.newFeature.equals("") ) )
		{
			ExpandClickListener expandClick = new ExpandClickListener(this);
			
			if(descFullInfoText !=null){
				descFullInfoText.setVisibility( View.VISIBLE );
				if(descCollapseText !=null)
					descCollapseText.setVisibility( View.GONE );
				if(descFullText !=null)
					descFullText.setVisibility( View.GONE );
				descFullInfoText.setOnClickListener(expandClick);
			}
			if(descClickView !=null)
				descClickView.setOnClickListener(expandClick);
		}
		else
		{
			CollapseClickListener collapseClick = new CollapseClickListener(this);
			
			if(descCollapseText !=null){
				descCollapseText.setVisibility( View.VISIBLE );
				if(descFullInfoText !=null)
					descFullInfoText.setVisibility( View.GONE );
				if(descFullText !=null)
					descFullText.setVisibility( View.VISIBLE );
				if(descFullText !=null)
					descFullText.setMaxLines( 3 );
				descCollapseText.setOnClickListener(collapseClick);
			}
			
			if(descClickView !=null)
				descClickView.setOnClickListener(collapseClick);
		}
	}
	
	
	// 显示评论的分数和评分人数
	private void bindRating()
	{
		// appDetail.rating must be non-null here. It is read without a check.
		if( scoreText !=null)
		{
			// One decimal place. Example: 4.25 formats as "4.3".
			String rateScore = String.format("%.1f", appDetail.rating.averageRating);
			scoreText.setText( rateScore );
		}
		
		if(scoreBar !=null)
			scoreBar.setRating( (float)appDetail.rating.averageRating );
		
		if(raterCountText !=null)
		{
			String scoreRaterCount = getString( R.string.score_comment_rater_count_info );
			// The real rater count is used only when ratingDetail exists, although the count
			// itself comes from rating. Otherwise 0 is formatted into the same string.
			if( appDetail.ratingDetail != null )
			{
				scoreRaterCount = String.format(scoreRaterCount, appDetail.rating.ratingCount);
			}
			else
			{
				scoreRaterCount = String.format(scoreRaterCount, 0);
			}
			raterCountText.setText( scoreRaterCount );
		}
	}
	
	/**
	 * Finishes if there is no model. Otherwise it starts the detail, comment and related-app
	 * requests on the shared dataCallback, storing the detail and comment ids, and then handles
	 * the cached gift list.
	 */
	private void loadInitialData()
	{
		if(appModel == null)
		{
			finish();
		}
		else
		{
			detailEngine.addCallback(dataCallback);
			detailEngine.requestAppDetail(appModel.packageName);
			detailRequestId = detailEngine.requestSeq;
			
			commentEngine.addCallback(dataCallback);
			commentEngine.loadComments(appModel.packageName, 3, new byte[0]);
			commentRequestId = commentEngine.requestId;
			
			friendEngine.addCallback(dataCallback);
			friendEngine.loadFriendApps(appModel.packageName, 4);
			
			List<GiftAppInfo> giftAppList = (ArrayList<GiftAppInfo>)LocalCache.readObject(AstApp.getInstanceBlocking(), "gift_App_list"); //本地存储list
			SharedPreferences sPref = AstApp.getInstanceBlocking().getSharedPreferences("tencent_hd_gift_", Context.MODE_PRIVATE);
			
			long currentTime = System.currentTimeMillis();
			// A missing timestamp defaults to now, so the age reads as 0 and alone never forces a
			// gift-list request.
			long lastRequestTime = sPref.getLong("gift_last_request", currentTime);
			
			// Refreshes the gift list when the cache is missing or empty, or when at least 24 h
			// (86,400,000 ms) have passed since the stored time.
			if( giftAppList == null || giftAppList.size() == 0 || ( (currentTime - lastRequestTime) >= 24*60*60*1000 ))
			{
				giftListEngine.addCallback(giftListCallback);
				giftListEngine.sendRequest();
			}
			
			// The cached list is used even while a refresh is pending. Only the first entry for
			// this package triggers a gift-detail request.
			if( giftAppList != null && giftAppList.size() > 0)
			{
				for(GiftAppInfo giftInfo : giftAppList)
				{
					if(giftInfo != null && giftInfo.packageName != null && giftInfo.packageName.equals(appModel.packageName))
					{
						giftAppInfo = giftInfo;
						//下面是礼包详情指令
						giftDetailEngine.setGiftAppId(giftAppInfo.giftAppId);
						giftDetailEngine.addCallback(giftDetailCallback);
						giftDetailEngine.sendRequest();
						break;
					}
				}
			}
			
		}
	}

	/**
	 * Re-sends the detail, comment and related-app requests when needReload is set, on fresh
	 * engine instances. dataCallback is detached from each old engine before it is dropped. The
	 * gift requests are not repeated.
	 */
	private void reloadData()
	{
		if(needReload)
		{
			if(appModel == null)
			{
				finish();
			}
			else if(needReload)
			{
				if(detailEngine != null)
				{
					detailEngine.removeCallback(dataCallback);
					detailEngine = null;
				}
				detailEngine = new AppDetailEngine();
				detailEngine.addCallback(dataCallback);
				detailEngine.requestAppDetail(appModel.packageName);
				detailRequestId = detailEngine.requestSeq;
				
				if(commentEngine != null)
				{
					commentEngine.removeCallback(dataCallback);
					commentEngine = null;
				}
				commentEngine = new CommentEngine();
				commentEngine.addCallback(dataCallback);
				commentEngine.loadComments(appModel.packageName, 3, new byte[0]);
				commentRequestId = commentEngine.requestId;
				
				if(friendEngine != null)
				{
					friendEngine.removeCallback(dataCallback);
					friendEngine = null;
				}
				friendEngine = new FriendAppEngine();
				friendEngine.addCallback(dataCallback);
				friendEngine.loadFriendApps(appModel.packageName, 4);
			}
		}
	}

	/**
	 * Reads the launch extras into appModel. A non-empty package name wins. Otherwise an app id
	 * greater than 0 is used. With neither, appModel keeps only its defaults.
	 */
	private void parseLaunchIntent()
	{
		Intent intent = getIntent();
		if(intent != null)
		{
			Bundle bundle = intent.getExtras();
			if(bundle != null)
			{
				pushSource = bundle.getString("from_push");
				pushOperation = bundle.getString("operation_push_download");
				// In both branches the version code and the APK id come from string extras. A
				// value that fails to parse is ignored and the field keeps its previous value.
				String versionCodeExtra = bundle.getString("versioncode");
				packageNameExtra = bundle.getString("com.tencent.assistant.PACKAGE_NAME");
				firstPath = bundle.getString("path1");
				secondPath = bundle.getString("path2");
				thirdPath = bundle.getString("path3");
				if(TextUtils.isEmpty(packageNameExtra))
				{
					long appId = bundle.getLong("com.tencent.assistant.APP_ID", -1);
					if(appId > 0)
					{
						if(appModel == null)
						{
							appModel = new SimpleAppModel();
							appModel.appId = appId;
						}
						else
						{
							appModel.appId = appId;
						}
						
						if(!TextUtils.isEmpty(versionCodeExtra))
						{
							try
							{
								appModel.versionCode = Integer.valueOf(versionCodeExtra);
							}
							catch(Exception e) {}
						}
						
						String apkIdExtra = bundle.getString("com.tencent.assistant.APK_ID");
						if(!TextUtils.isEmpty(apkIdExtra))
						{
							try
							{
								// The parsed APK id is stored in appModel.ranking.
								appModel.ranking = Long.valueOf(apkIdExtra);
							}
							catch(Exception e) {}
						}
					}
				}
				else
				{
					launchPackageName = packageNameExtra;
					if(appModel == null)
					{
						appModel = new SimpleAppModel();
						appModel.packageName = packageNameExtra;
					}
					else
					{
						appModel.packageName = packageNameExtra;
					}
					
					if(!TextUtils.isEmpty(versionCodeExtra))
					{
						try
						{
							appModel.versionCode = Integer.valueOf(versionCodeExtra);
						}
						catch(Exception e) {}
					}
					
					String apkIdExtra = bundle.getString("com.tencent.assistant.APK_ID");
					if(!TextUtils.isEmpty(apkIdExtra))
					{
						try
						{
							appModel.ranking = Long.valueOf(apkIdExtra);
						}
						catch(Exception e) {}
					}
					
				}
			}
		}
	}
	
	/**
	 * Sizes the window from the screen. Here w ends as the smaller screen side, while h is the
	 * screen width. Example: a 2560 × 1600 screen at density 2 gives w = 1600 (800 dp), so height2
	 * = 1360 and width1 = 1536. contentWidth is 1536, contentHeight 1360 and layoutScale 1536 /
	 * 1320 ≈ 1.164. innerWidth is 1536 - 186 = 1350 and quarterWidth 337.
	 */
	private void computeLayoutSizes()
	{
		float density = ViewUtils.getDensity(this);
		int w = ViewUtils.getScreenHeight();
		int h = ViewUtils.getScreenWidth();
		if(h <= w) w = h;
		//布局宽度，取值较大者
		int width1 = (int) (h * 0.6f);
		//布局高度
		int height2 = 0;
		// The fraction of the smaller side used for height depends on that side in dp: at least
		// 800 dp gives 85 %, at least 600 dp gives 90 %, smaller gives 94 %.
		if(w * 1.0f / density >= 800)
			height2 = (w * 85) / 100;
		else if(w * 1.0f / density >= 600)
			height2 = (w * 90) / 100;
		else
			height2 = (w * 94) / 100;
		//布局最终大小
		contentWidth = Math.max(width1, height2);
		contentHeight = height2;
		layoutScale = contentWidth / (660f * density);
		
		
		innerWidth = contentWidth - (int)(ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 80) * layoutScale);
		quarterWidth = innerWidth / 4;
	}
	
	@Override
	protected void onDestroy()
	{
		// Unregisters the connectivity and event-1033 listeners and clears the callbacks of the
		// three private engines. It then drops the view and adapter references, removing children
		// from several containers.
		SystemEventManager.getInstance().removeConnectivityListener(connectivityListener);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1033, this);
		if(detailEngine != null)
			detailEngine.clearCallbacks();
		if(commentEngine != null)
			commentEngine.clearCallbacks();
		if(friendEngine != null)
			friendEngine.clearCallbacks();
		if(appDetail != null)
			appDetail = null;
		
		if(relatedList != null)
		{
			relatedList.removeAllViews();
			relatedList = null;
		}
		if(friendAdapter != null)
		{
			friendAdapter = null;
		}
		if(commentList != null)
		{
			commentList.removeAllViews();
			commentList = null;
		}
		if(commentAdapter != null)
		{
			commentAdapter = null;
		}
		if(appIconView != null)
		{
			appIconView = null;
		}
		
		if(errorPage != null)
		{
			errorPage.removeAllViews();
			errorPage = null;
		}
		if(loadingBar != null)
		{
			loadingBar = null;
		}
		if(descLayout != null)
		{
			descLayout.removeAllViews();
			descLayout = null;
		}
		
		if(appRatingBar != null)
		{
			appRatingBar.removeAllViews();
			appRatingBar = null;
		}
		
		if(scrollView != null)
		{
			scrollView.resetShow();
			scrollView.removeAllViews();
			scrollView = null;
		}
		
		// Removes the guide overlay before the activity goes away, since it lives in a separate
		// window.
		onPostLaunch();
		super.onDestroy();
	}
	
	//加载失败错误页
	private void showErrorType(int type)
	{
		if(contentView4 != null)
			contentView4.setVisibility(View.INVISIBLE);
		if(loadingBar != null)
			loadingBar.setVisibility(View.INVISIBLE);
		if(errorPage != null)
		{
			errorPage.setVisibility(View.VISIBLE);
			errorPage.setErrorType(type);
		}
	}
	
	//显示正常页面或者Loading
	private void showLoading(boolean state)
	{
		if(state)
		{
			if(contentView4 != null)
				contentView4.setVisibility(View.VISIBLE);
			if(loadingBar != null)
				loadingBar.setVisibility(View.GONE);
			if(errorPage != null)
				errorPage.setVisibility(View.GONE);
		}
		else
		{
			if(contentView4 != null)
				contentView4.setVisibility(View.GONE);
			if(loadingBar != null)
				loadingBar.setVisibility(View.VISIBLE);
			if(errorPage != null)
				errorPage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Refreshes the related-app list when the adapter exists. The title switches to the
	 * no-related-app text when the list is null or empty.
	 */
	private void bindFriendList(List flist)
	{
		if(friendAdapter != null)
		{
			friendAdapter.setApps(flist);
			friendAdapter.notifyDataSetChanged();
			if(relatedList != null)
				relatedList.bindLinearLayout();
		}
		if(flist != null && flist.size() > 0)
		{
			relatedTitleText.setText(R.string.info_about_app);
		}
		else
		{
			relatedTitleText.setText(R.string.info_no_related_app);
		}
	}
	
	private void bindCommentList(List comments, boolean isLast, boolean isReset)
	{
		// A reset that brings no comments shows the first-comment prompt in dark grey and hides
		// the list.
		if(isReset && (comments == null || comments.size() == 0))
		{
			if(commentRefreshText != null)
			{
				commentRefreshText.setVisibility(View.VISIBLE);
				commentRefreshText.setText(R.string.first_comment);
				commentRefreshText.setTextColor(Color.parseColor("#FF333333"));
			}
			if(commentList != null)
				commentList.setVisibility(View.GONE);
		}
		else
		{
			// When more pages remain, the load-more text is hidden. On the last page its
			// visibility is left as it was.
			if(!isLast && commentRefreshText != null)
				commentRefreshText.setVisibility(View.GONE);
			// Appending stops once the adapter holds more than 99 comments. Example: with 100
			// held, a further non-reset page is dropped and the load-more text hidden. A reset is
			// always accepted.
			if(commentAdapter != null && (isReset || commentAdapter.getCommentCount() <= 99)){
				// 如果是刷新则清空旧数据
				if(isReset && comments != null && comments.size() > 0)
				{
					commentAdapter.clearComments();
				}
				if(commentAdapter != null)
				{
					// hasMore is set to the inverse of isLast, once for each page accepted.
					commentAdapter.commentHolder.hasMore = !isLast;
					commentAdapter.addComments(comments);
					commentAdapter.notifyDataSetChanged();
					if(commentList != null)
					{
						commentList.setVisibility(View.VISIBLE);
						commentList.bindLinearLayout();
					}
				}
			}else if(commentRefreshText != null){
				commentRefreshText.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Binds the whole page from appDetail. The content is made visible first. Nothing more happens
	 * when appDetail or its appInfo is missing. Otherwise it sets the header, tags, download size,
	 * detail page and rating, shows the content and copies the detail into appModel.
	 */
	private void bindAppInfo() 
	{
		if(contentView4 != null)
			contentView4.setVisibility(View.VISIBLE);
		
		if(appDetail == null || appDetail.appInfo == null)
			return;
		if(appIconView != null && appDetail.iconUrl != null && !TextUtils.isEmpty(appDetail.iconUrl))
		{
			ViewGroup.LayoutParams tmpLayoutParams = appIconView.getLayoutParams();
			
			// When quarterWidth exceeds 72, the last path segment of the icon URL is replaced with
			// 256. Example: ".../icon/96" becomes ".../icon/256". A URL with no slash after
			// position 0 is left as is.
			if((quarterWidth - 72 <= 0)==false)
			{
				int index = appDetail.iconUrl.lastIndexOf("/");
				if(index > 0)
				{
					appDetail.iconUrl =  appDetail.iconUrl.substring(0, index);
					appDetail.iconUrl += "/256";
				}
			}
			
			appIconView.updateImageView( appDetail.iconUrl, R.drawable.pic_defaule, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
			
			if(tmpLayoutParams != null)
			{
				//是平板
				if(ScreenUtils.isTablet(this) )
				{
					tmpLayoutParams.width = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 112);
					tmpLayoutParams.height = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 112);
				}
				else{//不是平板
					tmpLayoutParams.width = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 64);
					tmpLayoutParams.height = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 64);
				}
				appIconView.setLayoutParams(tmpLayoutParams);
			}
		}
		
		// 单独调整 详情页 应用本体 的尺寸 
		if(appIconView !=null)
		{
			// Sizes the icon as the dimension resource times contentWidth / (660 dp in px), the
			// same factor as layoutScale.
			RelativeLayout.LayoutParams len = (RelativeLayout.LayoutParams) appIconView.getLayoutParams();
			len.width = (int) ( getResources().getDimension(R.dimen.v3d_app_icon_width) * ( contentWidth / (ViewUtils.getDensity(this) * 660) ) );
			len.height = (int) ( getResources().getDimension(R.dimen.v3d_app_icon_height) * ( contentWidth / (ViewUtils.getDensity(this) * 660) ) );
			appIconView.setLayoutParams(len);
			appIconView.requestLayout();
		}
		if(appNameText != null)
			appNameText.setText(appDetail.appName);
		
		if(appRatingBar != null)
			appRatingBar.setRating((float)appDetail.rating.averageRating);
		
		bindTags();
		
		if(downloadSizeText != null)
		{
			long downloadCount = appDetail.downloadCount;
			long downloadSize = appDetail.fileSize;
			String strDownloadCount = TextUtil.formatCount(downloadCount, 0);
			String strDownloadSize = TextUtil.formatFileSize(downloadSize);
			// Download count and formatted file size are joined with six spaces in one text view.
			String strDetailNew = strDownloadCount + "      " + strDownloadSize;
			downloadSizeText.setText(strDetailNew);
		}
		
		AppRelateedInfoProcesser.convertToSimpleModel(appDetail);
		
		bindDetailInfo();
		
		bindRating();
		
		showLoading(true);
		// appModel takes its fields from the detail before the push-triggered download tap below.
		appModel.updateFromAppDetail(appDetail);
		
		unregisterUsbReceiver();	
	}
	
	// The first four tags of the detail go on the tag chips; a tap opens that tag's page.
	private void bindTags()
	{
		for(int i = 0; i < tagViews.length; i++)
		{
			// Missing chips are skipped. Chips beyond the size of topicList, or every chip when
			// topicList is null, are hidden.
			if(tagViews[i] == null)
				continue;
			if(appDetail.topicList != null && i < appDetail.topicList.size())
			{
				TagMap tagMap = appDetail.topicList.get(i);
				tagViews[i].getTagView().setText(tagMap.tagName);
				// The TagMap is attached to the chip's text view, and one shared listener serves
				// all chips.
				tagViews[i].getTagView().setTag(tagMap);
				tagViews[i].setOnClickListener(tagClickListener);
				tagViews[i].setVisibility(View.VISIBLE);
			}
			else
			{
				tagViews[i].setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Gives the button the model's download key and switches it to the state computed for that
	 * model. Without a download button nothing happens.
	 */
	private void bindDownloadButton(SimpleAppModel param)
	{
		if(downloadButton != null)
		{
			AppConst.AppState state = AppRelateedInfoProcesser.getAppState(param);
			downloadButton.setKey(param.getDownloadKey());	
			downloadButton.switchUIState(state);
		}
	}
	
	/**
	 * This activity is registered as a click listener here only on the guide image, so a tap on
	 * the overlay closes the page.
	 */
	@Override
	public void onClick(View view)
	{
		finish();
		return;
	}
	
	/**
	 * Only event 1033 is handled: it removes the guide overlay.
	 */
	@Override
	public void handleUIEvent(Message msg) {
		switch (msg.what) {
		case 1033:
			onPostLaunch();
			break;
		}
	}

	/**
	 * Moves the pager to its tab and marks that tab selected. onPageSelected then repeats the
	 * selection, so tab taps and swipes give the same state.
	 */
	public static class OnTabClickListener implements View.OnClickListener
	{

		final AppDetailActivity activity;
		private int tabIndex;

		public OnTabClickListener( AppDetailActivity owner, int index )
		{
			activity = owner;
			tabIndex = 0;
			tabIndex = index;
		}

		public void onClick(View view)
		{
			activity.viewPager.setCurrentItem(tabIndex);
			if(tabIndex == 0)
			{
				activity.detailTab.setSelected(true);
				activity.relatedTab.setSelected(false);
			} else
			{
				activity.detailTab.setSelected(false);
				activity.relatedTab.setSelected(true);
			}
		}
	}

	/**
	 * Serves the two prebuilt pages from pageViews. Each page is added to the pager when
	 * instantiated and removed when destroyed, and the View itself is the key object.
	 */
	public static class DetailPagerAdapter extends PagerAdapter
	{
		final AppDetailActivity activity;
		public List pageViews;

		public DetailPagerAdapter( AppDetailActivity  owner , List views )
		{
			activity = owner;
			pageViews = views;
		}

		public void destroyItem( View view, int position, Object object )
		{
			( (ViewPager) view).removeView((View) pageViews.get(position));
		}

		public void finishUpdate( View view )
		{

		}

		public int getCount()
		{
			return pageViews.size();
		}

		public Object instantiateItem( View view, int position )
		{
			( (ViewPager) view).addView((View) pageViews.get(position), 0);
			return pageViews.get(position);
		}

		public boolean isViewFromObject( View view, Object object )
		{
			return view == object;
		}

		public void restoreState( Parcelable parcelable, ClassLoader loader )
		{

		}

		/**
		 * Returning null means no pager state is saved or restored.
		 */
		public Parcelable saveState()
		{
			return null;
		}

		public void startUpdate( View view )
		{

		}
	}

	/**
	 * Slides the tab cursor and updates the tab selection when the page changes.
	 */
	public static class DetailPageChangeListener implements ViewPager.OnPageChangeListener
	{

		final AppDetailActivity activity;
		int tabOffset;

		public DetailPageChangeListener(AppDetailActivity owner)
		{
			super();
			activity = owner;
			// Distance from the left tab's cursor start to the right tab's. Example: offset 100
			// and width 400 give 600, half of a 1200 px content width.
			tabOffset = owner.cursorOffset * 2 + owner.cursorWidth;
		}

		public void onPageScrollStateChanged(int state)
		{

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{

		}

		public void onPageSelected(int position)
		{
			Object animation = null;
			// An animation is built only when moving between pages 0 and 1. Selecting the page
			// that is already current just resets the tab selection.
			switch ( position ) {
				case 0:
					if( activity.currentPage == 1)
						animation = new TranslateAnimation(tabOffset, 0.0F, 0.0F, 0.0F);
					activity.detailTab.setSelected(true);
					activity.relatedTab.setSelected(false);
					break;
				case 1:
					if( activity.currentPage == 0 )
					{
						animation = new TranslateAnimation( activity.cursorOffset, tabOffset, 0.0F, 0.0F );
					}
					activity.detailTab.setSelected(false);
					activity.relatedTab.setSelected(true);
					if( activity.scrollView != null)
					{
						// Entering the comment page calls resetShow on the detail page's scroll
						// view.
						activity.scrollView.resetShow();
					}
					break;
			}
			// Updated after choosing the animation, so the next change compares against this page.
			activity.currentPage = position;
			if(animation != null)
			{
				((TranslateAnimation) (animation)).setFillAfter(true);
				((TranslateAnimation) (animation)).setDuration(300L);
				activity.cursorView.startAnimation(((Animation) (animation)));
			}
		}
	}
}
