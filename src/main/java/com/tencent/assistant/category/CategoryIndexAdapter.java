/*
 * Backs the category index list, where four fixed full-width rows sit among grid cells showing
 * apps as NormalCard2 cards: a head banner at position 0, group headers at 1 and 3, and a middle
 * banner at 6. Data arrives in pieces. setDataList fills the header, middle and content lists once
 * each and notifies the list, while putBannerList stores banner lists by group id and binds them
 * into cached banner layouts. getView sends fixed rows to cached views and all other positions to
 * the grid base class. getCellView, which that class's contract overrides, fills a card with the
 * item getAppItem finds. Layout sizes come from three screen configs that updateConfigHeight
 * completes once a real size is known.
 */
package com.tencent.assistant.category;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.ScreenAdapters.CategoryHeadBannerConfig;
import com.tencent.assistant.ScreenAdapters.CategoryMiddleBannerConfig;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.NormalCard2Config;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.component.NormalCard2;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BannerViewHolder;
import unnamed.CategoryAdapterClickListener;
import unnamed.HeaderViewHolder;

/**
 * 分类首页列表的Adapter
 *
 */
public class CategoryIndexAdapter extends GridListAdapterBase implements AdapterAppUIUpdater.IAdapterViewUpdater
{
	/** Constant static fields  */
	
	private final boolean enabled = false;
	/** banner的参数: 每个分组里只能出现3条Banner */
	static private final int BANNER_LIMIT = 3;
	/** 网格列数  */
	static private final int GRID_COLUMNS = 6;
	static private final int GRID_SPANS_COMMON_ROLE = 24;
	private final int maxItems = GRID_SPANS_COMMON_ROLE;
	
	/**
	 * Only a non-empty title makes getCellView call setPath on each card; null or empty leaves
	 * card paths untouched.
	 */
	private String pageTitle;
	private CategoryHeadBannerConfig   headBannerConfig;   // 头部Banner布局参数
	private CategoryMiddleBannerConfig middleBannerConfig; // 中间Banner布局参数
	private NormalCard2Config      normalCardConfig;  // 底部卡片布局参数

	/** 卡片的刷新回调 */
	private IViewInvalidater invalidater;
	
	/** Data list */
	private Map bannerMap = null;// <Integer, List<Banner>>
	/**
	 * Each of these three lists is assigned at most once by setDataList; a later call for an
	 * already filled slot is ignored.
	 */
	private List headerList = null;
	private List middleList = null;
	private List contentList = null;
	
	/** Context */
	private Context context = null;
	
	/** group header Layout */
	private LinearLayout appHeaderLayout = null;
	/**
	 * Header rows are inflated on first use in getHeaderView and then reused for every later
	 * request of positions 1 and 3.
	 */
	private LinearLayout contentHeaderLayout = null;
	
	/** banner Layout */
	private LinearLayout headBannerLayout = null;
	/**
	 * Banner rows are built lazily in getBannerLayout; putBannerList may try to bind into them
	 * while still null, which bindBannerGroup ignores, and getBannerLayout binds them again once
	 * created.
	 */
	private LinearLayout middleBannerLayout = null;
	
	/** category id */
	private long categoryId;
	
	/** inflater */
	private LayoutInflater inflater = null;
	
	/** Accessors for the listener and holder classes */
	public static boolean accessIsAppType(CategoryIndexAdapter adapter) {
		// These static accessors give the listener and holder helper classes read access to
		// private state.
		return adapter.isAppType();
	}
	
	public static LinearLayout accessHeadBannerLayout(CategoryIndexAdapter adapter) {
		return adapter.headBannerLayout;
	}
	
	public static Context accessContext(CategoryIndexAdapter adapter) {
		return adapter.context;
	}
	
	public static LinearLayout accessMiddleBannerLayout(CategoryIndexAdapter adapter) {
		return adapter.middleBannerLayout;
	}
	
	/** Constructor */
	public CategoryIndexAdapter(Context context, long id)
	{
		// The id decides banner group keys through isAppType: -1 picks groups 3 and 6, any other
		// id picks 2 and 5.
		this.categoryId = id;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		
		// Configs must exist before any view is built, since getBannerLayout, layoutBannerRow and
		// layoutCard read them without all guarding for null.
		this.initConfigs();
	}
	
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}
	
	private void initConfigs()
	{
		// Each config is created only if absent, so calling initConfigs again keeps existing
		// configs and any totalSize already applied.
		if ( null == this.headBannerConfig ) {
			this.headBannerConfig = new CategoryHeadBannerConfig( this.context, BANNER_LIMIT );
		}
		if ( null == this.middleBannerConfig ) {
			this.middleBannerConfig = new CategoryMiddleBannerConfig( this.context, BANNER_LIMIT );
		}
		if ( null == this.normalCardConfig ) {
			this.normalCardConfig = new NormalCard2Config( this.context, GRID_COLUMNS );
		}
	}
	
	private boolean isAppType() {
		// CategoryIndexView passes -1 for its App view type and -2 otherwise, so this is true only
		// for the app list.
		return ( this.categoryId == -1 );
	}
	
	@Override
	public short getColumnCount(int position)
	{
		// These four positions are the full-width banner and header rows; getView and getSpanSize
		// special-case the same set.
		if ( 0 == position || 1 == position || 3 == position || 6 == position ) {
			return 1;
		}
		return 6;
	}
	
	@Override
	public int getDataCount()
	{
		// When headers exist, six slots are reserved for the header and middle groups together,
		// whatever their real sizes. Example: a 4-item header list and 10 content items give 16.
		int count = 0;
		if ( null != headerList && headerList.size() > 0 ) {
			count += 6;
		}
		if ( null != contentList && contentList.size() > 0 ) {
			count += contentList.size();
		}
		return count;
	}
	
	public Object getAppItem(int position)
	{
		Object result = null;
		// With headers present, positions 0–2 read headerList, 3–5 read middleList and 6 and up
		// read contentList at position minus 6. Example: position 8 gives contentList[2], and
		// position 4 with a one-item middleList fails 4−3<1, so it falls through to headerList[4]
		// if that exists.
		if ( null != headerList && headerList.size() > 0 ) {
			if ( position >= 6 && position - 6 < contentList.size() ) {
				result = contentList.get(position - 6);
			} else if ( position >= BANNER_LIMIT && null != middleList && middleList.size() > 0 && position - BANNER_LIMIT < middleList.size() ) {
				result = middleList.get(position - BANNER_LIMIT);
			} else if ( position < headerList.size() ) {
				result = headerList.get(position);
			}
		} else {
			if ( position < contentList.size() ) {
				result = contentList.get(position);
			}
		}
		
		return result;
	}
	
	public String getSectionTitle(int position)
	{	
		// Titles follow the same position bands as getAppItem, so a card's section title matches
		// the list it came from.
		if ( null != headerList && headerList.size() > 0 ) {
			if ( position >= 6 ) {
				return context.getResources().getString( R.string.category_group_name_top );
			} else if ( position >= BANNER_LIMIT && null != middleList && middleList.size() > 0 ) {
				return context.getResources().getString( R.string.category_group_name_new );
			} else {
				return context.getResources().getString( R.string.category_group_name_hottest );
			}
		} else {
			return context.getResources().getString( R.string.category_group_name_top );
		}
	}
	
	@Override
	public int getCount()
	{
		// 2个banner + 2个group header
		return super.getCount() + 4;
	}
	
	/// -------------------- banner -----------------------
	
	private void bindBannerItems(LinearLayout groupView, ItemConfig bannerConfig)
	{
		if ( null == groupView || null == bannerConfig ) return;
		
		BannerViewHolder viewHolder = (BannerViewHolder) groupView.getTag();
		if ( null != viewHolder )
		{
			// Only visible images are laid out; bindBannerGroup hides unused slots first, which is
			// why getBannerLayout binds data before calling this.
			if ( null != viewHolder.leftImage && viewHolder.leftImage.getVisibility() == View.VISIBLE ) {
				ScreenAdapterHelper.applyLayout((byte) 21, viewHolder.leftImage, bannerConfig);
			}
			if ( null != viewHolder.centerImage && viewHolder.centerImage.getVisibility() == View.VISIBLE ) {
				ScreenAdapterHelper.applyLayout((byte) 37, viewHolder.centerImage, bannerConfig);
			}
			if ( null != viewHolder.rightImage && viewHolder.rightImage.getVisibility() == View.VISIBLE ) {
				ScreenAdapterHelper.applyLayout((byte) 69, viewHolder.rightImage, bannerConfig);
			}
		}
		
		// Each call replaces the row's params with new MATCH_PARENT by WRAP_CONTENT params flagged
		// inGrid false, the same flag layoutBannerRow sets for header rows.
		GridListAdapterBase.LayoutParams param = new GridListAdapterBase.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.inGrid = false;
		groupView.setLayoutParams(param);
	}
	
	private View getBannerLayout(boolean isHead)
	{		
		// The head row binds banner group 3 for the app list and 2 otherwise; the middle row below
		// uses 6 or 5 the same way.
		if ( isHead ) {
			if ( null == headBannerLayout ) {
				headBannerLayout = (LinearLayout) inflater.inflate(R.layout.banner_layout_t, null);
				
				BannerViewHolder viewHolder = new BannerViewHolder(this);
				viewHolder.leftImage = (TXImageView) headBannerLayout.findViewById(R.id.left);
				viewHolder.centerImage = (TXImageView) headBannerLayout.findViewById(R.id.center);
				viewHolder.rightImage = (TXImageView) headBannerLayout.findViewById(R.id.right);
				headBannerLayout.setTag(viewHolder);
			}
			this.bindBannerGroup( headBannerLayout, isAppType() ? 3 : 2 );
			// Data is bound before layout so that slots hidden for missing banners are skipped by
			// bindBannerItems.
			this.bindBannerItems( headBannerLayout, headBannerConfig );
			
			return headBannerLayout;
		} else {
			if ( null == middleBannerLayout ) {
				middleBannerLayout = (LinearLayout) inflater.inflate(R.layout.banner_layout_b, null);
				
				BannerViewHolder viewHolder = new BannerViewHolder(this);
				viewHolder.leftImage = (TXImageView) middleBannerLayout.findViewById(R.id.left);
				viewHolder.centerImage = (TXImageView) middleBannerLayout.findViewById(R.id.center);
				viewHolder.rightImage = (TXImageView) middleBannerLayout.findViewById(R.id.right);
				middleBannerLayout.setTag(viewHolder);
			}
			this.bindBannerGroup( middleBannerLayout, isAppType() ? 6 : 5 );
			this.bindBannerItems( middleBannerLayout, middleBannerConfig );
			
			return middleBannerLayout;
		}
	}
	
	/**
	 * Scales the row only when it was just inflated, so a reused row is not scaled twice. Margins
	 * are the card config's edge margins times its scale.
	 */
	private void layoutBannerRow(LinearLayout itemView, boolean isLayoutParamNew)
	{
		if ( null == itemView ) return;
		
		if ( isLayoutParamNew && null != this.normalCardConfig ) {
			float max = normalCardConfig.scale / normalCardConfig.scale2;
			RelayoutTool.relayoutViewHierarchy(itemView, max, true);
		}
		GridListAdapterBase.LayoutParams param = new GridListAdapterBase.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin3 = (int) ( this.normalCardConfig.leftEdgeMargin * this.normalCardConfig.scale );
		int margin4 = (int) ( this.normalCardConfig.rightEdgeMargin * this.normalCardConfig.scale );
		param.leftMargin = margin3;
		param.rightMargin = margin4;
		param.inGrid = false;
		
		itemView.setLayoutParams(param);
	}
	
	private View getHeaderView(int bannerIndex)
	{
		boolean isLayoutParamNew = false;
		if ( bannerIndex == 1 )
		{
			// Computed before inflation so layoutBannerRow scales the hierarchy only on the call
			// that created the row.
			isLayoutParamNew = (null == appHeaderLayout);
			HeaderViewHolder headerViewHolder = null ;
			
			if ( null == appHeaderLayout ) {
				appHeaderLayout = (LinearLayout) inflater.inflate(R.layout.category_group_header, null);
				headerViewHolder = new HeaderViewHolder(this);
				if ( null != appHeaderLayout ) {
					headerViewHolder.titleText = (TextView) appHeaderLayout.findViewById(R.id.tv_title);
					headerViewHolder.moreText = (TextView) appHeaderLayout.findViewById(R.id.tv_more);
					appHeaderLayout.setTag(headerViewHolder);
				}
				if ( null != context && null != headerViewHolder.titleText ) {
					headerViewHolder.titleText.setText( context.getResources().getString( R.string.category_group_name_hottest ) );
				}
			} else {
				headerViewHolder = (HeaderViewHolder) appHeaderLayout.getTag();
			}
			
			if ( null != appHeaderLayout ) {
				layoutBannerRow( appHeaderLayout, isLayoutParamNew );
			}
			if ( null != headerViewHolder && null != headerViewHolder.moreText ) {
				headerViewHolder.moreText.setVisibility(View.GONE);
			}
			
			// The hottest-apps header is hidden while there is no header data, and it shows again
			// once setDataList supplies a non-empty list.
			if ( null == headerList || headerList.size() == 0 ) {
				if ( null != appHeaderLayout ) {
					appHeaderLayout.setVisibility(View.GONE);
				}
			} else {
				if ( null != appHeaderLayout ) {
					appHeaderLayout.setVisibility(View.VISIBLE);
				}
			}
			
			return appHeaderLayout;
		} else if ( bannerIndex == 3 ) {
			
			isLayoutParamNew = (null == contentHeaderLayout);
			HeaderViewHolder headerViewHolder = null; 
					
			if ( null == this.contentHeaderLayout ) {
				contentHeaderLayout = (LinearLayout) inflater.inflate(R.layout.category_group_header, null);
				headerViewHolder = new HeaderViewHolder(this);
				if ( null != contentHeaderLayout ) {
					headerViewHolder.titleText = (TextView) contentHeaderLayout.findViewById(R.id.tv_title);
					headerViewHolder.moreText = (TextView) contentHeaderLayout.findViewById(R.id.tv_more);
				}
				if ( null != contentHeaderLayout ) {
					contentHeaderLayout.setTag(headerViewHolder);
				}
				if ( null != context ) {
					if ( null != headerViewHolder.titleText ) {
						headerViewHolder.titleText.setText( context.getResources().getString( R.string.category_group_name_top ) );
					}
					if ( null != headerViewHolder.moreText ) {
						headerViewHolder.moreText.setVisibility(View.GONE);
					}
				}
			}
			
			if ( null != this.contentHeaderLayout ) {
				layoutBannerRow( contentHeaderLayout, isLayoutParamNew );
			}
			
			return contentHeaderLayout;
		}
		
		// Only 1 and 3 are header positions; any other index yields no view.
		return null;
	}
	
	/**
	 * banner与分组标题占整行, 其余位置交给网格布局
	 * */
	@Override
	public View getView(int position, int numCols, View convertView, ViewGroup parent)
	{
		// Rows 0, 1, 3 and 6 return cached single views and ignore convertView. Keep these rows in
		// step with getColumnCount and getSpanSize.
		View view = null;
		if ( 0 == position ) {
			view = getBannerLayout(true);
		} else if ( 1 == position ) {
			view = getHeaderView(position);
		} else if ( 3 == position ) {
			view = getHeaderView(position);
		} else if ( 6 == position ) {
			view = getBannerLayout(false);
		} else {
			// Non-fixed positions are built by the base class; their params are wrapped in grid
			// params with inGrid true only when they are not grid params already, so existing grid
			// params are left as they are.
			view = super.getView(position, numCols, convertView, parent);
			if ( null != view ) {
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
				if ( null == param ) {
					param = new GridListAdapterBase.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				}
				if ( !(param instanceof GridListAdapterBase.LayoutParams) ) {
					GridListAdapterBase.LayoutParams gridParam = new GridListAdapterBase.LayoutParams(param);
					gridParam.inGrid = true;
					view.setLayoutParams(gridParam);
				}
			}
		}
		
		return view;
	}

	@Override
	public int getSpanSize(int position, int numCols)
	{
		int resultSize = 0;
		// Full-width rows return -1. Other positions drop the fixed rows above them before calling
		// the base: 2 becomes 0, 4 and 5 become 1 and 2, and 7 becomes 3, so grid cells map to
		// consecutive indexes.
		if ( position == 0 || position == 1
		  || position == 3 || position == 6 ) {
			resultSize = -1;
		} else {
			if ( position == 2 ) {
				position = 0;
			} else if ( position > 6 ) {
				position = position - 4;
			} else if ( position > 3 ) {
				position = position - 3;
			}
			resultSize = super.getSpanSize(position, numCols);
		}

		return resultSize;
	}
	
	/**
	 * A null banner hides the image. A non-null one loads its picture, stores the Banner as the
	 * view tag and attaches the shared bannerClickListener.
	 */
	private void bindBanner(TXImageView image, Banner banner)
	{
		if ( null == image ) return;
		
		if ( null == banner )
		{
			image.setVisibility( View.GONE );
		}
		else 
		{
			image.updateImageView( banner.picUrl, 0, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON );
			image.setTag( banner );
			image.setOnClickListener( bannerClickListener );
		}
	}
	
	private void bindBannerGroup(LinearLayout viewGroup, int categoryId)
	{
		if ( null == viewGroup ) return;
		
		// Until some banner list has been stored, both banner rows stay hidden; a group id with no
		// list also hides its row.
		if ( null == bannerMap ) {
			viewGroup.setVisibility( View.GONE );
			return ;
		}
		
		viewGroup.setVisibility( View.VISIBLE );
		
		final List list = (List) bannerMap.get(categoryId);
		if ( null == list ) {
			viewGroup.setVisibility( View.GONE );
			return ;
		}
		
		viewGroup.setVisibility( View.VISIBLE );
		
		/// just bind data
		BannerViewHolder viewHolder = (BannerViewHolder) viewGroup.getTag();
		if ( null != viewHolder ) {
			// Images fill left to right in list order: three or more banners fill every slot and
			// ignore extras, two leave the right slot hidden, and one or none leaves only the left
			// slot, or nothing, shown.
			if ( list.size() >= 3 ) {
				bindBanner(viewHolder.rightImage, (Banner)list.get(2));
				bindBanner(viewHolder.centerImage, (Banner)list.get(1));
				bindBanner(viewHolder.leftImage, (Banner)list.get(0));
			} else if ( list.size() >= 2 ) {
				bindBanner(viewHolder.rightImage, null);
				bindBanner(viewHolder.centerImage, (Banner)list.get(1));
				bindBanner(viewHolder.leftImage, (Banner)list.get(0));
			} else {
				bindBanner(viewHolder.rightImage, null);
				bindBanner(viewHolder.centerImage, null);
				bindBanner(viewHolder.leftImage, list.isEmpty() ? null : (Banner)list.get(0));
			}
		}
	}
	
	public void putBannerList(int id, List list)
	{
		if ( null == bannerMap ) {
			bannerMap = new HashMap();
		}
		if ( null != bannerMap ) {
			// A group id already holding a list is ignored, so the first list stored for an id
			// stays.
			if ( null != bannerMap.get(id) ) {
				return;
			}
			bannerMap.put(id, list);
			// Ids 2 and 3 belong to the head row and 5 and 6 to the middle row; other ids are only
			// stored.
			if ( 2 == id || 3 == id ) {
				bindBannerGroup(headBannerLayout, id);
			} else if ( 5 == id || 6 == id ) {
				bindBannerGroup(middleBannerLayout, id);
			}
		}
	}
	
	public void setDataList(int pos, List list)
	{
		boolean result = false;
		// pos 1, 2 and 3 select the header, middle and content lists; the list is refreshed only
		// when an empty slot was actually filled.
		if ( 1 == pos && null == headerList ) {
			headerList = list;
			result = true;
		} else if ( 2 == pos && null == middleList ) {
			middleList = list;
			result = true;
		} else if ( 3 == pos && null == contentList ) {
			contentList = list;
			result = true;
		}
		if ( result ) {
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 根据position取出应用数据并填充卡片
	 */
	@Override
	public View getCellView(int position, View view, ViewGroup parent)
	{
		SimpleAppModel app = (SimpleAppModel) this.getAppItem(position);
		String sectionTitle = this.getSectionTitle(position);
		
		// With no item at this position, the passed view is returned untouched, which may be null.
		if ( null == app ) return view;
		
		NormalCard2 appView = null;
		boolean isViewNew = true;
		
		if ( null == view ) {
			appView = new NormalCard2( this.context );
			appView.setInvalidater( invalidater );
		} else {
			if ( view instanceof NormalCard2 ) {
				appView = (NormalCard2) view;
				isViewNew = false;
			} else {
				// A recycled view that is not a NormalCard2 is refused and null is returned.
				return null;
			}
		}
		
		if ( null == view ) {
			isViewNew = true;
		}
		
		if ( null != this.pageTitle && this.pageTitle.length() > 0 ) {
			appView.setPath( this.pageTitle, sectionTitle, null, null, this.pageTitle, sectionTitle, String.valueOf( app.appId ), null, null );
		}
		
		// isViewNew is true only for a card created in this call, telling fillValue and layoutCard
		// it has not yet been filled or scaled.
		appView.fillValue(app, isViewNew);

		this.layoutCard( position, appView, isViewNew );
		
		return appView;
	}
	
	/**
	 * @param position 数据列表中index值
	 * @param itemView NormalCard2实例
	 * @param isLayoutParamNew NormalCard2的布局参数是否新的,需要重新计算
	 * */
	private void layoutCard(int position, View itemView, boolean isLayoutParamNew)
	{
		// getColumnCount(-1) yields 6, since -1 is not a full-width row.
		byte location = ScreenAdapterLocation.computeLocation(position, this.getDataCount(), this.getColumnCount(-1));
		ScreenAdapterHelper.applyLayout(location, itemView, this.normalCardConfig, true);

		// Only new cards are relaid out, so a recycled card is not scaled a second time.
		if ( isLayoutParamNew ) {
			float max = normalCardConfig.scale / normalCardConfig.scale2;
			RelayoutTool.relayoutViewHierarchy(itemView, max, false);
		}
	}
	
	/// -----------------------------------------------------
	
	/**
	 * 初始化后可以动态调整列表Item的高度
	 */
	public void updateConfigHeight(int w, int h)
	{
		// A zero dimension is ignored. Each config's totalSize is written only while it is still
		// unset (0 or below), so the first real size sticks.
		if ( 0 == w || 0 == h ) return;
		
		if ( null != normalCardConfig && normalCardConfig.totalSize <= 0	) {
			normalCardConfig.totalSize = h;
			ScreenAdapterFactory.getInstance().applyConfig(normalCardConfig);
		}
		if ( null != headBannerConfig && headBannerConfig.totalSize <= 0 ) {
			headBannerConfig.totalSize = h;
			ScreenAdapterFactory.getInstance().applyConfig(headBannerConfig);
		}
		if ( null != middleBannerConfig && middleBannerConfig.totalSize <= 0 ) {
			middleBannerConfig.totalSize = h;
			ScreenAdapterFactory.getInstance().applyConfig(middleBannerConfig);
		}
	}
	
	public void setInvalidater(IViewInvalidater invalidater)
	{
		this.invalidater = invalidater;
	}

	public void handleMessage(Message msg)
	{
		
	}
	
	/// -------------------- banner click -----------------------
	
	private View.OnClickListener bannerClickListener = new CategoryAdapterClickListener(this);
	
}
