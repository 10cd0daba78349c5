/*
 * Shows one app category as a scrolling get-more list of apps, with a title header, a tag strip
 * and a separate category picker list in a wrap container. Construction reads viewType from a
 * CategoryViewProvider context and registers a callback with the CategoryEngine singleton.
 * onFinishInflate builds the adapters, and Init, ChangeCategory and changeTag then update the
 * shared categoryId and tagId. After that update they rebuild CategoryAppEngine, whose callback
 * feeds results back through the static accessors into updateAppList. A categoryId of 0 means no
 * explicit choice and resolves to -1 for App or -2 for Game. destoryUI detaches every callback and
 * releases the adapters.
 */
package com.tencent.assistant.component;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppCategoryActivity;
import com.tencent.assistant.category.CategoryAppListAdapter;
import com.tencent.assistant.category.CategoryListAdapter;
import com.tencent.assistant.category.CategoryTagAdapter;
import com.tencent.assistant.category.CategoryViewProvider;
import com.tencent.assistant.category.CategoryViewType;
import com.tencent.assistant.category.ICategoryListEventCallback;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXGetMoreListView;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.module.callback.CategoryEngineCallback;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.callback.CategoryAppEngineCallback;
import com.tencent.qqappmarket.hd.callback.TagEngineCallback;
import com.tencent.qqappmarket.hd.jce.CategoryDetail;
import com.tencent.qqappmarket.hd.module.CategoryAppEngine;
import com.tencent.qqappmarket.hd.module.CategoryTagEngine;

import java.util.Iterator;
import java.util.List;

import unnamed.CategoryAppLoadCallback;
import unnamed.CategoryComponentViewClickListener;
import unnamed.CategoryEventCallback;
import unnamed.CategoryListScrollListener;
import unnamed.CategoryLoadCallback;
import unnamed.CategoryRefreshListener;
import unnamed.TagLoadCallback;

/**
 * Implements OnClickListener only for the back-to-top button, which initViews registers with this
 * view.
 */
public class CategoryComponentView extends RelativeLayout implements View.OnClickListener{

	/**
	 * Decides the default category id (-2 for Game, otherwise -1), how far the header name is
	 * shortened, and which stat tag is sent. It is set in registerCategoryCallback and overwritten
	 * by Init.
	 */
	private CategoryViewType viewType;
	
	/**
	 * 0 means nothing chosen; getCurrentCatID maps it to the default id. The header and report
	 * lookups treat -1 and -2 the same as 0.
	 */
	private long categoryId = 0;
	/**
	 * Sent with the category to each new CategoryAppEngine; changeTag reloads only when the new
	 * value differs from this one.
	 */
	private long tagId = 0;
	
	/**
	 * The four stat paths set by setPath; refreshHeader passes them to the adapters only while
	 * statPath1 is non-null.
	 */
	private String statPath1;
	private String statPath2;
	private String statPath3;
	private String statPath4;
	
	private LayoutTransition layoutTransition;

	public TXGetMoreListView mCatListView = null;
	/**
	 * Raw list of CategoryDetail, filled from CategoryEngine or through setCategoryDetails. It is
	 * searched by id for the header and report name.
	 */
	private List categoryDetails = null;

	/**
	 * Two CategoryListAdapter instances share the same details: this one is handed to
	 * appListAdapter, and wrapListAdapter backs the wrap container's list.
	 */
	private CategoryListAdapter categoryAdapter; //app分类数据Adapter

	private CategoryListAdapter wrapListAdapter; //app分类数据Adapter
	private CategoryAppListAdapter appListAdapter; //分类应用数据Adapter
	
	/**
	 * Replaced on every reloadAppEngine; the old engine loses its callback and has its requests
	 * cancelled, so appEngineCallback stays registered on one engine at a time.
	 */
	private CategoryAppEngine appEngine = null; //分类应用数据Engine
	/**
	 * Created lazily by the first reloadTagEngine and reused afterwards.
	 */
	private CategoryTagEngine tagEngine = null; //分类TAG数据Engine
	private CategoryTagAdapter tagAdapter;
	
	private TextView titleView = null;
	private View headerView = null;
	private View categoryListContainer= null;
	private TXRefreshListView refreshListView = null;
	
	private Animation showAnimation = null;
	private Animation hideAnimation = null;
	
	private ImageButton backToTopButton; //回到顶部启示按钮
	
	/**
	 * Makes the "2" report in reportCategoryClick go out at most once per view instance.
	 */
	private boolean firstReport = true;
	
	private Context context;
	private AppCategoryActivity attachActivity;
	public void setAttachActivity(AppCategoryActivity activity)
	{
		attachActivity = activity;
	}

	private ICategoryListEventCallback categoryEventCallback = new CategoryEventCallback(this);

	private ListViewScrollListener scrollListener = new CategoryListScrollListener(this);
	private ITXRefreshListViewListener refreshListener = new CategoryRefreshListener(this);

	/**
	 * Field initializers run right after super() and before the rest of the constructor body, so
	 * this callback already exists when the constructors call registerCategoryCallback.
	 */
	private CategoryEngineCallback categoryEngineCallback = new CategoryLoadCallback(this);
	private CategoryAppEngineCallback appEngineCallback = new CategoryAppLoadCallback(this);

	private TagEngineCallback tagEngineCallback = new TagLoadCallback(this);
	/**
	 * New paths reach the adapters only on the next refreshHeader, which runs through refreshData,
	 * ChangeCategory with a changed id, or refreshHeaderOf.
	 */
	public void setPath(String sP1, String sP2, String sP3, String sP4)
	{
		statPath1 = sP1;
		statPath2 = sP2;
		statPath3 = sP3;
		statPath4 = sP4;
	}

	// accessors used by the callback and listener classes
	public static ImageButton getBackToTopButton(CategoryComponentView view) {
		return view.backToTopButton;
	}

	public static List setCategoryDetails(CategoryComponentView view, List details) {
		view.categoryDetails = details;
		return details;
	}

	public static void changeTagOf(CategoryComponentView view, long tagID) {
		view.changeTag(tagID);
	}

	public static void updateAppListOf(CategoryComponentView view, Boolean isReset, List items) {
		view.updateAppList(isReset, items);
	}

	public static CategoryAppEngine getAppEngine(CategoryComponentView view) {
		return view.appEngine;
	}

	public static void setTagItemsOf(CategoryComponentView view, List tags) {
		view.setTagAdapterData(tags);
	}

	public static CategoryViewType getViewType(CategoryComponentView view) {
		return view.viewType;
	}

	public static CategoryListAdapter getCategoryAdapter(CategoryComponentView view) {
		return view.categoryAdapter;
	}

	public static List getCategoryDetails(CategoryComponentView view) {
		return view.categoryDetails;
	}

	public static void refreshHeaderOf(CategoryComponentView view) {
		view.refreshHeader();
	}

	public static CategoryListAdapter getWrapListAdapter(CategoryComponentView view) {
		return view.wrapListAdapter;
	}

	public static View getHeaderView(CategoryComponentView view) {
		return view.headerView;
	}

	public static AppCategoryActivity getAttachActivity(CategoryComponentView view) {
		return view.attachActivity;
	}
	
	/**
	 * Registers the engine callback before storing context; initViews later reads the context
	 * field for screen density.
	 */
	public CategoryComponentView(Context context) {
		super(context);
		registerCategoryCallback();
		this.context = context;
	}
	
	public CategoryComponentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerCategoryCallback();
		this.context = context;
	}
	
	public CategoryComponentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerCategoryCallback();
		this.context = context;
	}

	/**
	 * Binds wrapListAdapter to the wrap list, so it must run after onFinishInflate has created
	 * that adapter; an earlier call binds null. A null view leaves the header, title and container
	 * unset.
	 */
	public void setCategoryInfoWrap(View view, View wrapContainer) {
		if (view != null) {
			view.setOnClickListener(new CategoryComponentViewClickListener(this));
			titleView = (TextView) view.findViewById(R.id.category_title);
			headerView = view.findViewById(R.id.category_header);
			categoryListContainer = wrapContainer;
			if (categoryListContainer != null) {
				refreshListView = (TXRefreshListView) categoryListContainer.findViewById(R.id.category_wrap_list);
				if (refreshListView != null) {
					refreshListView.setAdapter(wrapListAdapter);
				}
			}
		}
	}
	
	/**
	 * In edit mode nothing is read or registered. The registration with the CategoryEngine
	 * singleton lasts until destoryUI removes it.
	 */
	private void registerCategoryCallback() {
		if (isInEditMode())
			return;
		
		Context context = getContext();
		if (context instanceof CategoryViewProvider) {
			viewType = ((CategoryViewProvider)context).getViewType();
		}
		
		CategoryEngine.getInstance().addCallback(categoryEngineCallback);
	}
	
	/**
	 * Fetches the list for the default id (-1 or -2); if the engine has no categories yet, the
	 * previous categoryDetails is kept. The app engine is reloaded either way.
	 */
	private void loadCategoryDetails() {
		if (CategoryEngine.getInstance().hasCategories())
			categoryDetails = CategoryEngine.getInstance().getCategoryList(getDefaultCatID());
		reloadAppEngine();
	}
	
	/**
	 * True when there is no app adapter or it holds no items, such as before inflation or after
	 * destoryUI.
	 */
	public boolean needRefresh() {
		return appListAdapter == null || appListAdapter.getDataCount() <= 0;
	}
	
	/**
	 * Shows the header again, recomputes the title and stat paths, reapplies the selection in both
	 * category lists and starts a fresh app request.
	 */
	public void refreshData() {
		if (headerView != null)
			headerView.setVisibility(View.VISIBLE);
		refreshHeader();
		refreshAdapters();
		reloadAppEngine();
	}
	
	/**
	 * viewType is set first so that loadCategoryDetails uses the matching default id. Example:
	 * Init(App, 0, 0) starts one request for category -1 with tag 0, and ChangeCategory then skips
	 * its reload because the id is still 0.
	 */
	public void Init(CategoryViewType viewType, long lCategoryID, long lTagId) {
		this.viewType  = viewType;
		loadCategoryDetails();
		refreshHeader();
		ChangeCategory(lCategoryID, lTagId, false);
	}
	
	/**
	 * When showing and the app list sits at its first row, the container is only scroll-nudged and
	 * stays hidden. Otherwise it animates in, spans the screen width and is sized to the wrap
	 * list's content height plus 5, for example 300.0 gives 305. isPlayAnim only affects hiding.
	 */
	public void ShowCategoryList(boolean isShow, boolean isPlayAnim) {
		if (this.categoryListContainer != null) {
			if (isShow) {
				if (this.categoryListContainer.getVisibility() != VISIBLE) {
					if (mCatListView != null && mCatListView.getFirstVisiblePosition() == 0) {
						mCatListView.smoothScrollToPosition(0);
					}else {
						if (showAnimation == null)
							showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_layer_in);
						this.categoryListContainer.startAnimation(showAnimation);
						this.categoryListContainer.setVisibility(VISIBLE);
						
						ViewGroup.LayoutParams lp = this.categoryListContainer.getLayoutParams();
						if (lp != null) {
							lp.width = ViewUtils.getScreenWidth();
							lp.height = (int)wrapListAdapter.computeContentHeight() + 5;
						}
					}
				}
			} else {
				if (this.categoryListContainer.getVisibility() == VISIBLE) {
					if (hideAnimation == null)
						hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_layer_out);
					
					if (isPlayAnim) {
						this.categoryListContainer.startAnimation(hideAnimation);
					}
					this.categoryListContainer.setVisibility(View.GONE);
				}
			}
		}
	}
		
	/**
	 * initViews looks up cat_list and back_to_top_btn, so it has to wait until the inflated
	 * children exist; it is skipped in the layout editor.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		if (isInEditMode())
			return;
		
		initViews();

	}
	
	/**
	 * Undoes the registrations made by the constructor and the reload methods. The adapter fields
	 * are nulled, so later refreshHeader, refreshAdapters and updateAppList calls skip them.
	 */
	public void destoryUI(){
		if(appEngine!=null)
		{
			appEngine.removeCallback(appEngineCallback);
			appEngine.cancelRequests();
		}
		if(tagEngine!=null)
		{
			tagEngine.removeCallback(tagEngineCallback);
			tagEngine.cancelTagRequest();
		}
		CategoryEngine.getInstance().removeCallback(categoryEngineCallback);

		if(appListAdapter!=null)
		{
			appListAdapter.release();
			appListAdapter = null;
		}

		if(categoryAdapter!=null)
		{
			categoryAdapter.release();
			categoryAdapter = null;
		}

		if(wrapListAdapter!=null)
		{
			wrapListAdapter.release();
			wrapListAdapter = null;
		}

	}
	/**
	 * Sizes every adapter from the screen size, passed as height then width. Categories are added
	 * here only if they were loaded before inflation; otherwise refreshAdapters fills the adapters
	 * later. The app adapter wraps the category and tag adapters.
	 */
	private void initViews() {
		Point szWindow = ViewUtils.getScreenSize();
		categoryAdapter = new CategoryListAdapter(getContext(), viewType);
		categoryAdapter.setItemHeight(szWindow.y, szWindow.x);
		categoryAdapter.setEventCallback(categoryEventCallback);
		
		if (categoryDetails != null && categoryAdapter != null) {
			categoryAdapter.addItems(categoryDetails);
		}
		
		wrapListAdapter = new CategoryListAdapter(getContext(), viewType);
		wrapListAdapter.setItemHeight(szWindow.y, szWindow.x);
		wrapListAdapter.setEventCallback(categoryEventCallback);
		
		if (categoryDetails != null && wrapListAdapter != null) {
			wrapListAdapter.addItems(categoryDetails);
		}
		
		tagAdapter = new CategoryTagAdapter(getContext());
		tagAdapter.setItemHeight(szWindow.y,szWindow.x);
		tagAdapter.setEventCallback(categoryEventCallback);
		
		appListAdapter = new CategoryAppListAdapter(getContext());
		appListAdapter.setInvalidater(scrollListener);
		appListAdapter.setListAdapter(categoryAdapter);
		appListAdapter.setTagAdapter(tagAdapter);
		appListAdapter.updateItemWidth(szWindow.y, szWindow.x);
		
		mCatListView = (TXGetMoreListView)findViewById(R.id.cat_list);
		mCatListView.setRefreshListViewListener(refreshListener);
		mCatListView.setOnScrollListener(scrollListener);
		mCatListView.setAdapter(appListAdapter);
		
		// Screen width in dp relative to 1280. Example: 2560 px at density 1.0 gives 2.0, so the
		// margins become 40 and 120 px, where +0.5f rounds to the nearest pixel.
		float scaleX = ViewUtils.getScreenWidth()/ (ViewUtils.getDensity(context) * 1280);
		
		backToTopButton = (ImageButton)findViewById(R.id.back_to_top_btn);
		RelativeLayout.LayoutParams params = (LayoutParams) backToTopButton.getLayoutParams();
		params.rightMargin = (int) (20 * scaleX + 0.5f);
		params.bottomMargin = (int) (60 * scaleX + 0.5f);
		backToTopButton.setLayoutParams(params);
		backToTopButton.setOnClickListener(this);
		
		// Animates changes to this layout's children over 500 ms.
		layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(500);
        setLayoutTransition(layoutTransition);
	}
	
	/**
	 * Swaps in a caller-supplied app adapter with the same scroll listener; before inflation
	 * mCatListView is null and nothing happens.
	 */
	public void InitCategoryApp(CategoryAppListAdapter adapter, ITXRefreshListViewListener listener) {
		if (mCatListView != null) {
			Point szWindow = ViewUtils.getScreenSize();
			
			adapter.updateItemWidth(szWindow.y, szWindow.x);
			appListAdapter = adapter;
			mCatListView.setAdapter(adapter);
			mCatListView.setOnScrollListener(scrollListener);
			adapter.setInvalidater(scrollListener);
		}
	}
	
	/**
	 * A real id (not 0, -1 or -2) is looked up by name, and an id with no match leaves the name
	 * empty. Otherwise the app or game default string is used. The title keeps 4 characters for
	 * Game and 2 for App, so a 6-character app name shows its first 2. The full name still goes to
	 * the stats.
	 */
	private void refreshHeader() {
		String currentCategory = "";
		if (categoryDetails != null && categoryId != 0 && categoryId != -1 && categoryId != -2) {
			Iterator iterator = categoryDetails.iterator();
			while (iterator.hasNext()) {
				CategoryDetail cat = (CategoryDetail)iterator.next();
				if (cat.id == categoryId) {
					currentCategory = cat.name;
					break;
				}
			}
		} else {
			if (viewType == CategoryViewType.Game) {
				currentCategory = AstApp.getInstanceBlocking().getString(R.string.game_title);
			} else {
				currentCategory = AstApp.getInstanceBlocking().getString(R.string.category_app);
			}
		}

		String shadowCurrentCategory = currentCategory;
		if (viewType == CategoryViewType.Game) {
			if (shadowCurrentCategory.length() > 4)
				shadowCurrentCategory = shadowCurrentCategory.substring(0, 4);
		} else {
			if (shadowCurrentCategory.length() > 2)
				shadowCurrentCategory = shadowCurrentCategory.substring(0, 2);
		}

		if (titleView != null) {
			String title = String.format(AstApp.getInstanceBlocking().getString(R.string.category_title_template), shadowCurrentCategory);
			titleView.setText(title);
		}
		
		if (headerView != null) {
			headerView.setVisibility(View.VISIBLE);			
		}		

		// Game pushes tag "_1_16" and App pushes "_1_15"; with any other viewType, including null,
		// no paths are pushed.
		if (viewType == CategoryViewType.Game) {
			String curCatName = "gameCategory-" + currentCategory;
			if (null != statPath1) {
				if (categoryAdapter != null) { categoryAdapter.setPaths(statPath1, statPath2, statPath3, statPath4, CategoryViewType.Game); };
				if (wrapListAdapter != null) { wrapListAdapter.setPaths(statPath1, statPath2, statPath3, statPath4, CategoryViewType.Game); };
				if (appListAdapter != null) { appListAdapter.setCategoryInfo("_1_16", currentCategory, statPath1, statPath2, statPath3, statPath4, curCatName, CategoryViewType.Game); };
				if (tagAdapter != null) {tagAdapter.setPaths("_1_16", currentCategory, statPath1, statPath2, statPath3, statPath4, curCatName, CategoryViewType.Game);};
			}
		} else if (viewType == CategoryViewType.App) {
			String curCatName = "appCategory-" + currentCategory;
			if (null != statPath1) {
				if (categoryAdapter != null) { categoryAdapter.setPaths(statPath1, statPath2, statPath3, statPath4, CategoryViewType.App); };
				if (wrapListAdapter != null) { wrapListAdapter.setPaths(statPath1, statPath2, statPath3, statPath4, CategoryViewType.App); };
				if (appListAdapter != null) { appListAdapter.setCategoryInfo("_1_15", currentCategory, statPath1, statPath2, statPath3, statPath4, curCatName, CategoryViewType.App); };
				if (tagAdapter != null) {tagAdapter.setPaths("_1_15", currentCategory, statPath1, statPath2, statPath3, statPath4, curCatName, CategoryViewType.App);};
			}
		}
	}
	
	/**
	 * Does nothing for the same id. Otherwise it marks the tag selected and reloads apps for the
	 * current category without sending a report.
	 */
	private void changeTag(long tagID)
	{
		long preTagId = tagId;
		tagId = tagID;
		
		if (tagId != preTagId){
			if (headerView != null)
				headerView.setVisibility(View.VISIBLE);
			if ( tagAdapter != null )
			tagAdapter.setSelectedTag(tagId , true);
			
			XLog.debug("CategoryTagAdapter" , "ChangeTag lTagId = " + tagID);
			reloadAppEngine();
		}
	}
	
	/**
	 * tagId and the tag selection always update, but the reload chain runs only when the category
	 * changes to a non-zero id. reloadAppEngine runs last, so it uses the new ids. A report is
	 * sent on every call.
	 */
	public void ChangeCategory( long lCategoryID, long lTagID, boolean isChangeFromList) {
		long preCategoryId = categoryId;
		categoryId = lCategoryID;
		tagId = lTagID;

		if (tagAdapter != null)
			tagAdapter.setSelectedTag(tagId, false);

		// Example: moving from 0 to 7 reloads. Calling with 7 again and a new tag id only marks
		// the tag; no apps are reloaded.
		Boolean needRefresh = preCategoryId != categoryId && lCategoryID != 0;
		if (needRefresh) {
			if (headerView != null)
				headerView.setVisibility(View.VISIBLE);
			
			if (appListAdapter != null) {
			}
			if (tagAdapter != null) {
				tagAdapter.setEnabled(true);
			}
			reloadTagEngine();
			refreshHeader();
			refreshAdapters();
			reloadAppEngine();
		}
		
		reportCategoryClick();
	}
	
	/**
	 * If the lookup finds no match, currentCategory stays null and the once-only "2" report is
	 * skipped.
	 */
	private void reportCategoryClick() {
		String currentCategory = null;
		if (categoryDetails != null && categoryId != 0 && categoryId != -1 && categoryId != -2) {
			Iterator iterator = categoryDetails.iterator();
			while (iterator.hasNext()) {
				CategoryDetail cat = (CategoryDetail)iterator.next();
				if (cat.id == categoryId) {
					currentCategory = cat.name;
					break;
				}
			}
		} else {
			if (viewType == CategoryViewType.Game) {
				currentCategory = AstApp.getInstanceBlocking().getString(R.string.game_title);
			} else {
				currentCategory = AstApp.getInstanceBlocking().getString(R.string.category_app);
			}
		}
		
		if (firstReport) {
			firstReport = false;
			if (currentCategory != null) {
				if (viewType == CategoryViewType.Game) {
					String curCatName = "gameCategory-" + currentCategory;
					StatisticManager.reportDetailed("_1_16", currentCategory, null, null, null, null, "2",
							statPath1, statPath2, statPath3, statPath4, curCatName,  "1");
				} else {
					String curCatName = "appCategory-" + currentCategory;
					StatisticManager.reportDetailed("_1_15", currentCategory, null, null, null, null, "2",
							statPath1, statPath2, statPath3, statPath4, curCatName, "1");
				}
			}
		}
					
		// attachActivity is dereferenced here, so setAttachActivity must run before Init or
		// ChangeCategory.
		String tagString = attachActivity.getString(R.string.tagger_title);

		// A real id sends a category-level "6" report, plus a tag-level one when the id is
		// positive; the default ids -1 and -2 send only the category-level report.
		if (categoryId != -1 && categoryId != -2) {
			if (viewType == CategoryViewType.App) {
				String curCatName = "appCategory-" + currentCategory;
				StatisticManager.reportDetailed("_1_15", currentCategory, null, null, null, null, "6",
						statPath1, statPath2, statPath3, statPath4, curCatName, "2");
				
				if (categoryId > 0)
					StatisticManager.reportDetailed("_1_15", currentCategory, tagString, null, null, null, "6",
						statPath1, statPath2, statPath3, statPath4, curCatName + "-" + tagString, "2");
			} else {
				String curCatName = "gameCategory-" + currentCategory;
				StatisticManager.reportDetailed("_1_16", currentCategory, null, null, null, null, "6",
						statPath1, statPath2, statPath3, statPath4, curCatName, "2");
				
				if (categoryId > 0)
				StatisticManager.reportDetailed("_1_16", currentCategory, tagString, null, null, null, "6",
						statPath1, statPath2, statPath3, statPath4, curCatName + "-" + tagString, "2");
			}
		} else {
			if (categoryId == -1 || categoryId == -2) {
				if (viewType == CategoryViewType.App) {
					StatisticManager.reportDetailed("_1_15", currentCategory, null, null, null, null, "6",
							statPath1, statPath2, statPath3, statPath4, "appCategory-" + currentCategory, "2");
				} else {
					StatisticManager.reportDetailed("_1_16", currentCategory, null, null, null, null, "6",
							statPath1, statPath2, statPath3, statPath4, "gameCategory-" + currentCategory, "2");
				}
			}
		}
		XLog.debug("CategoryComponentView", "CategoryComponentView supplyClickedEvent() mCategoryID = " + categoryId
				+ " strCatTitle = " + currentCategory);
	}

	/**
	 * Each reload builds a fresh engine keyed by getCurrentCatID and tagId; refresh() starts the
	 * load, and appEngineCallback receives its events.
	 */
	private void reloadAppEngine() {
		if (appEngine != null) {
			appEngine.removeCallback(appEngineCallback);
			appEngine.cancelRequests();
		}

		appEngine = new CategoryAppEngine(getCurrentCatID(), tagId);
		appEngine.addCallback(appEngineCallback);
		appEngine.refresh();
	}
	
	/**
	 * The category id is narrowed to int; the default ids -1 and -2 fit.
	 */
	private void reloadTagEngine(){
		if(tagEngine == null){
			tagEngine = new CategoryTagEngine();
			tagEngine.addCallback(tagEngineCallback);
		}
		tagEngine.selectTag((int)getCurrentCatID());
	}

	/**
	 * Any viewType other than Game, including null, gets -1.
	 */
	private long getDefaultCatID() {
		return (viewType == CategoryViewType.Game) ? -2 : -1;
	}
	
	public long getCurrentCatID() {
		return categoryId == 0 ? getDefaultCatID() : categoryId;
	}

	public long getCurrentTagID() {
		return tagId;
	}
	
	/**
	 * Jumps straight to the first row, without scrolling animation.
	 */
	@Override
	public void onClick(View view) {
		mCatListView.setSelection(0);
	}
	
	/**
	 * A reset clears the list before the new items are added. When items are present, the list is
	 * told whether the engine has more pages, and a reset also hides the wrap container without
	 * animation and jumps to the top. mCatListView is set by initViews, which also creates the
	 * adapter this path needs.
	 */
	private void updateAppList(Boolean isReset, List items) {
		boolean updated = false;
		if (appListAdapter != null) {
			if (isReset) {
				appListAdapter.clearItems();
				if (tagAdapter != null && tagAdapter.isEnabled()) {
					appListAdapter.clearItems();
				}
			}
			appListAdapter.addItems(items);
			appListAdapter.notifyDataSetChanged();
			
			// Refresh state and scroll are touched only when at least one item is present; with
			// zero items the list is left as it is.
			updated	= appListAdapter.getDataCount() > 0;
		}
		
		if (updated && appEngine != null) {
			mCatListView.onRefreshComplete(appEngine.hasMore());
			if (isReset) {
				ShowCategoryList(false, false);
				mCatListView.setSelection(0);
			}
		}
	}

	/**
	 * Replaces all tag items and redraws; before inflation or after destoryUI, tagAdapter is null
	 * and the data is ignored.
	 */
	private void setTagAdapterData(List list) {
		if (tagAdapter != null) {
			tagAdapter.setItems(list);
			tagAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Details are added only to an empty adapter, so later changes to categoryDetails do not reach
	 * adapters that already hold items. The selection is categoryId, or the default id while it is
	 * 0.
	 */
	private void refreshAdapters() {
		if (categoryAdapter != null) {
			if (categoryAdapter.getDataCount() == 0 && categoryDetails != null) {
				categoryAdapter.addItems(categoryDetails);
			}
				
			if (categoryId != 0) {
				categoryAdapter.setSelectedCat(categoryId,false);
			} else {
				categoryAdapter.setSelectedCat(getDefaultCatID(), false);
			}
		}
		
		if (wrapListAdapter != null) {
			if (wrapListAdapter.getDataCount() == 0 && categoryDetails != null) {
				wrapListAdapter.addItems(categoryDetails);
			}
				
			if (categoryId != 0) {
				wrapListAdapter.setSelectedCat(categoryId,false);
			} else {
				wrapListAdapter.setSelectedCat(getDefaultCatID(), false);
			}
		}
	}
}
