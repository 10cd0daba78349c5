/*
 * Binds a category page's groups into an expandable list. Banner groups (id 1) show up to three
 * images in one shared row, card groups (id 2) show app cards six per row, and category groups (id
 * 3) show one category component per row. addGroup inserts a group, re-sorts the list and shifts
 * recorded exposures so they follow their groups. getItemView dispatches on groupId to the banner,
 * card or category builder, then sends one exposure report per group position. Sizes come from
 * four screen-adapter configs created in the constructor, and clearGroups resets the groups,
 * cached game count and exposures together.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.ScreenAdapters.AppGameCateComponentConfig;
import com.tencent.assistant.ScreenAdapters.AppGameNormalCardConfig;
import com.tencent.assistant.ScreenAdapters.CateAppItemConfig;
import com.tencent.assistant.ScreenAdapters.CategoryHeadBannerConfig;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.activity.fragment.model.AppGameGroupInfo;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.AppGameView;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.AppGameCateComponent;
import com.tencent.assistant.component.NormalCard2;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.PhotoZipSizeChooser;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.jce.Banner;
import com.tencent.qqappmarket.hd.jce.CateApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppGameBannerClickListener;
import unnamed.AppGameGroupComparator;
import unnamed.AppGameMoreClickListener;
import unnamed.AppGameViewHolder;

public class AppGameAdapter extends AbsExpandableListAdapter implements AdapterAppUIUpdater.IAdapterViewUpdater {
    /**
     * Equal to -1 on the all-categories page; that choice picks the page suffix, the banner map
     * key (3 or 2) and the exposure page slot.
     */
    private long categoryId;
    private Context context = null;
    private LayoutInflater inflater = null;
    private ArrayList<AppGameGroupInfo> groups = new ArrayList<>();
    private AppGameView appGameView;
    /**
     * A single banner row shared by every banner child, built lazily by getBannerView and never
     * taken from convertView.
     */
    private LinearLayout bannerLayout = null;
    /**
     * 1 gives the description card style and module type 5, and 2 gives the category-label style
     * and module type 2; any other value sets neither here. The style is set only on newly created
     * cards, while the module type is set on every bind.
     */
    private int cardStyle = 1;
    private String referPath;
    private String pageSuffix;
    /**
     * Item count used to place cards in the six-per-row grid. It is taken from the appList size of
     * the first card group bound while it is 0, and reset to 0 only by clearGroups.
     */
    private int gameCount;
    /**
     * The card group's header shows its more button only when this exceeds 12.
     */
    private int moreThreshold = 0;
    /**
     * Maps each group position already reported to that group's type. Entries are shifted by
     * addGroup and removed by clearExposure, so each position reports once until then.
     */
    private LinkedHashMap<Integer, Integer> exposedGroups = null;
    private String extraPath;
    
    /**
     * Created once by initConfigs. updateScreenScale fills totalSize of the head-banner, card and
     * item configs, and normalCardConfig's scale also sizes category margins and group headers.
     */
    private CategoryHeadBannerConfig headBannerConfig;
    private AppGameNormalCardConfig normalCardConfig;
    private AppGameCateComponentConfig cateComponentConfig;
    private CateAppItemConfig cateAppItemConfig;
    
    /**
     * One listener shared by all three banner images; each image carries its Banner as its tag.
     */
    private View.OnClickListener bannerClickListener = new AppGameBannerClickListener(this);
    /**
     * Handed to each card and category component only when it is created, so views built before
     * setInvalidater keep the old value.
     */
    private IViewInvalidater invalidater;

    // Static accessors for the adapter's private state.
    public static String setExtraPath(AppGameAdapter adapter, String path) {
        // Each setter returns the value it stored, so a call can be used like an assignment
        // expression.
        adapter.extraPath = path;
        return path;
    }

    /**
     * True when categoryId is -1.
     */
    public static boolean isAllCategoryPage(AppGameAdapter adapter) {
        return adapter.isAllCategory();
    }

    public static String getPageSuffix(AppGameAdapter adapter) {
        return adapter.pageSuffix;
    }

    public static String setPageSuffix(AppGameAdapter adapter, String suffix) {
        adapter.pageSuffix = suffix;
        return suffix;
    }

    public static String getExtraPath(AppGameAdapter adapter) {
        return adapter.extraPath;
    }

    public static Context getContext(AppGameAdapter adapter) {
        return adapter.context;
    }

    public static String getReferPath(AppGameAdapter adapter) {
        return adapter.referPath;
    }

    public static String setReferPath(AppGameAdapter adapter, String path) {
        adapter.referPath = path;
        return path;
    }

    public static int getCardStyle(AppGameAdapter adapter) {
        return adapter.cardStyle;
    }

    @Override
    public Object getGroup(int i) {
		// Same bounds-checked lookup as getGroupInfo, so out-of-range positions give null.
		return getGroupInfo(i);
	}

    public AppGameAdapter(Context context, long categoryId, AppGameView appGameView) {
        this.context = context;
        // The inflater is taken from the context here and rebuilt in getGroupView if it is null.
        this.inflater = LayoutInflater.from(this.context);
        this.appGameView = appGameView;
        this.categoryId = categoryId;
        // Configs are created before any view is built. exposedGroups must exist before addGroup
        // or getItemView runs.
        initConfigs();
        updatePageSuffix(context);
        this.exposedGroups = new LinkedHashMap<Integer, Integer>();
    }

    public void setCardStyle(int i) {
        this.cardStyle = i;
    }

    public void updatePageSuffix(Context context) {
        // The suffix depends only on categoryId: -1 gives _1_3, and any other id, such as 42,
        // gives _1_2.
        if (isAllCategory()) {
            this.pageSuffix = "_1_3";
        } else {
            this.pageSuffix = "_1_2";
        }
    }

    public void addGroup(AppGameGroupInfo appGameGroupInfo) {
        this.groups.add(appGameGroupInfo);
        // Sorting can place the new group anywhere, so its final index is looked up afterwards.
        sortGroups();
        int index = this.groups.indexOf(appGameGroupInfo);
        LinkedHashMap<Integer, Integer> shifted = new LinkedHashMap<Integer, Integer>();
        // Exposure keys are group positions, so every key at or past the insertion point moves up
        // one. Example: keys {0, 1, 2} with the new group at index 1 become {0, 2, 3}. Each report
        // stays tied to its group, and position 1 is left unreported.
        for (Map.Entry<Integer, Integer> entry : this.exposedGroups.entrySet()) {
            int pos = entry.getKey().intValue();
            shifted.put(Integer.valueOf(pos >= index ? pos + 1 : pos), entry.getValue());
        }
        this.exposedGroups = shifted;
        if (this.appGameView != null) {
            // Expanding again makes the new group's children visible before the list refreshes.
            this.appGameView.expandAllGroups();
        }
        notifyDataSetChanged();
    }

    public void setInvalidater(IViewInvalidater iViewInvalidater) {
        this.invalidater = iViewInvalidater;
    }

    private boolean isAllCategory() {
        return this.categoryId == -1L;
    }

    private void sortGroups() {
        if (this.groups != null) {
            // Order comes from AppGameGroupComparator, which is given this adapter.
            Collections.sort(this.groups, new AppGameGroupComparator(this));
        }
    }

    private void initConfigs() {
        // Each config is created only if missing, so repeated calls keep existing configs and any
        // totalSize already set.
        if (this.headBannerConfig == null) {
            this.headBannerConfig = new CategoryHeadBannerConfig(this.context, 3);
        }
        if (this.normalCardConfig == null) {
            this.normalCardConfig = new AppGameNormalCardConfig(this.context, 6);
        }
        if (this.cateComponentConfig == null) {
            this.cateComponentConfig = new AppGameCateComponentConfig(this.context, 1);
        }
        if (this.cateAppItemConfig == null) {
            this.cateAppItemConfig = new CateAppItemConfig(this.context, 6);
        }
    }

    public void updateScreenScale(int i, int width) {
        // A zero first argument or zero width changes nothing. Each config is filled and applied
        // only while its totalSize is not positive. cateComponentConfig is not touched here.
        if (i != 0 && width != 0) {
            if (this.normalCardConfig != null && this.normalCardConfig.totalSize <= 0.0f) {
                this.normalCardConfig.totalSize = width;
                ScreenAdapterFactory.getInstance().applyConfig(this.normalCardConfig);
            }
            if (this.headBannerConfig != null && this.headBannerConfig.totalSize <= 0.0f) {
                this.headBannerConfig.totalSize = width;
                ScreenAdapterFactory.getInstance().applyConfig(this.headBannerConfig);
            }
            if (this.cateAppItemConfig != null && this.cateAppItemConfig.totalSize <= 0.0f) {
                this.cateAppItemConfig.totalSize = width;
                ScreenAdapterFactory.getInstance().applyConfig(this.cateAppItemConfig);
            }
        }
    }

    /**
     * Slot position comes from index position among count items at perRow per row. The extra relayout by scale /
     * scale2 runs only when isNew is true, that is for a view created in the current bind.
     */
    private void layoutNormal(int position, View view, boolean isNew, int count, int perRow) {
        ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(position, count, perRow), view, this.normalCardConfig, true);
        if (isNew) {
            RelayoutTool.relayoutViewHierarchy(view, this.normalCardConfig.scale / this.normalCardConfig.scale2, false);
        }
    }

    /**
     * Works like layoutNormal but with cateAppItemConfig; getCateView calls it with count 6 and 6
     * per row.
     */
    private void layoutAppItem(int position, View view, boolean isNew, int count, int perRow) {
        ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(position, count, perRow), view, this.cateAppItemConfig, true);
        if (isNew) {
            RelayoutTool.relayoutViewHierarchy(view, this.cateAppItemConfig.scale / this.cateAppItemConfig.scale2, false);
        }
    }

    private void adjustBanner(LinearLayout linearLayout, ItemConfig itemConfig) {
        // Only visible images are laid out, so slots that bindBanners hid are skipped. Each slot
        // passes its own fixed byte to applyLayout.
        if (linearLayout != null && itemConfig != null) {
            AppGameViewHolder appGameViewHolder = (AppGameViewHolder) linearLayout.getTag();
            if (appGameViewHolder != null) {
                if (appGameViewHolder.imageView1 != null && appGameViewHolder.imageView1.getVisibility() == View.VISIBLE) {
                    ScreenAdapterHelper.applyLayout((byte) 21, appGameViewHolder.imageView1, itemConfig);
                }
                if (appGameViewHolder.imageView2 != null && appGameViewHolder.imageView2.getVisibility() == View.VISIBLE) {
                    ScreenAdapterHelper.applyLayout((byte) 37, appGameViewHolder.imageView2, itemConfig);
                }
                if (appGameViewHolder.imageView3 != null && appGameViewHolder.imageView3.getVisibility() == View.VISIBLE) {
                    ScreenAdapterHelper.applyLayout((byte) 69, appGameViewHolder.imageView3, itemConfig);
                }
            }
            AbsExpandableListAdapter.LayoutParams layoutParams = new AbsExpandableListAdapter.LayoutParams(AbsExpandableListAdapter.LayoutParams.MATCH_PARENT, AbsExpandableListAdapter.LayoutParams.WRAP_CONTENT);
            // Fresh params marked not recyclable are set on every call, replacing whatever the row
            // had.
            layoutParams.recyclable = false;
            linearLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * One banner layout is shared by every banner child, and the convertView is ignored. Banners
     * are bound and laid out on every call.
     * Key 3 is read from the banner map on the all-categories page, key 2 elsewhere.
     */
    private View getBannerView(int groupPosition,int childPosition, View view, ViewGroup viewGroup) {
        if (this.bannerLayout == null) {
            // Inflated once with no parent. The holder tag set here is what bindBanners and
            // adjustBanner read back.
            this.bannerLayout = (LinearLayout) this.inflater.inflate(R.layout.app_game_banner, null);
            AppGameViewHolder appGameViewHolder = new AppGameViewHolder(this);
            appGameViewHolder.imageView1 = (TXImageView) this.bannerLayout.findViewById(R.id.image_view1);
            appGameViewHolder.imageView2 = (TXImageView) this.bannerLayout.findViewById(R.id.image_view2);
            appGameViewHolder.imageView3 = (TXImageView) this.bannerLayout.findViewById(R.id.image_view3);
            this.bannerLayout.setTag(appGameViewHolder);
        }
        
        AppGameGroupInfo appGameGroupInfo = getGroupInfo(groupPosition);
        // The banner list comes from extras under key 3 or 2, as isAllCategory decides, and is
        // bound only for groupId 1.
        if (appGameGroupInfo != null && appGameGroupInfo.groupId == 1) {
            bindBanners(this.bannerLayout, appGameGroupInfo.extras, isAllCategory() ? 3 : 2);
        }
        adjustBanner(this.bannerLayout, this.headBannerConfig);
       
        return this.bannerLayout;
      
    }

    private View getCardView(int groupPosition,int childPosition, View view, ViewGroup viewGroup) {
    	// A null model, for example a child position past appList, returns convertView unchanged.
    	SimpleAppModel simpleAppModel = (SimpleAppModel) getChild(groupPosition,childPosition);
    	if (simpleAppModel == null) {
            return view;
        }
        boolean isNew = false;
        NormalCard2 normalCard2;
        // Any convertView that is not a NormalCard2, such as a recycled category component, is
        // replaced by a new card. isNew then triggers the one-time relayout in layoutNormal.
        if (view == null || !(view instanceof NormalCard2)) {
            isNew = true;
            normalCard2 = new NormalCard2(this.context);
            if (this.cardStyle == 1) {
                normalCard2.setCardStyle(NormalCard2.CARD_STYLE.STYLE_DES);
            } else if (this.cardStyle == 2) {
                normalCard2.setCardStyle(NormalCard2.CARD_STYLE.STYLE_CATEGORY_LABEL);
            }
            
            normalCard2.setInvalidater(this.invalidater);
        } else if (view instanceof NormalCard2) {
            normalCard2 = (NormalCard2) view;
        } else {
            return null;
        }
        // Path suffixes are reset on every bind, so a recycled card takes the current pageSuffix.
        normalCard2.setPath(this.pageSuffix, "_2_13", null, null, this.pageSuffix, "_2_13", null, null, null);
        AppGameGroupInfo appGameGroupInfo = getGroupInfo(groupPosition);
        // gameCount is read from this group's appList only while it is 0. Later card groups reuse
        // that count until clearGroups.
        if (this.gameCount == 0 && appGameGroupInfo != null && appGameGroupInfo.appList != null) {
            this.gameCount = appGameGroupInfo.appList.size();
        }
        if (this.cardStyle == 1) {
            normalCard2.setModuleType((byte) 5);
        } else if (this.cardStyle == 2) {
            normalCard2.setModuleType((byte) 2);
        }
        normalCard2.fillValue(simpleAppModel, true);
        // The card is placed by childPosition among gameCount cards, six per row.
        layoutNormal(childPosition, normalCard2, isNew, this.gameCount, 6);
        if (appGameGroupInfo != null) {
            // The card is marked recyclable, and its params record the groupId (2 here) as
            // position.
            markRecyclable(normalCard2, appGameGroupInfo.groupId);
        }
        return normalCard2;
    }

    private View getCateView(int groupPosition,int childPosition, View view, ViewGroup viewGroup) {
        boolean isNew;
        AppGameCateComponent appGameCateComponent = null;
        CateApp cateApp = (CateApp) getChild(groupPosition, childPosition);
        // A null CateApp returns convertView unchanged.
        if (cateApp == null) {
            return view;
        }
        // Only a null convertView builds a new component; a non-null convertView of another type
        // makes this return null.
        if (view == null) {
            isNew = true;
            appGameCateComponent = new AppGameCateComponent(this.context);
            appGameCateComponent.setInvalidater(this.invalidater);
        } else if (view instanceof AppGameCateComponent) {
            appGameCateComponent = (AppGameCateComponent) view;
            isNew = false;
        } else {
            return null;
        }
        AppGameGroupInfo appGameGroupInfo = getGroupInfo(groupPosition);
        if (appGameGroupInfo != null) {
            AbsExpandableListAdapter.LayoutParams layoutParams = new AbsExpandableListAdapter.LayoutParams(AbsExpandableListAdapter.LayoutParams.MATCH_PARENT, AbsExpandableListAdapter.LayoutParams.WRAP_CONTENT);
            // Margins use cateComponentConfig's paddings and edge margins but normalCardConfig's
            // scale. Example: paddingTop 10 at scale 1.5 gives a top margin of 15, and the int
            // cast truncates fractions.
            layoutParams.topMargin = (int) (this.cateComponentConfig.paddingTop * this.normalCardConfig.scale);
            layoutParams.bottomMargin = (int) (this.cateComponentConfig.paddingBottom * this.normalCardConfig.scale);
            layoutParams.leftMargin = (int) (this.cateComponentConfig.leftEdgeMargin * this.normalCardConfig.scale);
            layoutParams.rightMargin = (int) (this.cateComponentConfig.rightEdgeMargin * this.normalCardConfig.scale);
            // The params record the groupId as position and are marked recyclable, unlike the
            // banner row.
            layoutParams.position = appGameGroupInfo.groupId;
            layoutParams.recyclable = true;
            if (!(layoutParams == null || appGameCateComponent == null)) {
                appGameCateComponent.setLayoutParams(layoutParams);
            }
        }
        appGameCateComponent.setPath(this.pageSuffix, "_2_14", cateApp.categoryName);
        appGameCateComponent.refreshData(cateApp);
        if (isNew) {
            // Only the background of a new component is relaid out, at the plain scale rather than
            // scale/scale2.
            RelayoutTool.relayoutViewHierarchy(appGameCateComponent.cate_bg, this.normalCardConfig.scale, true);
        }
        if (appGameCateComponent !=null) {
        	 List<View> list = appGameCateComponent.cardList;
        	 if (list != null) {
                 for (int i = 0; i < list.size(); i++) {
                     View cardView = list.get(i);
                     // Each item card is laid out once and then tagged, so a reused component
                     // skips cards already sized. Card i is placed among 6 items, 6 per row.
                     if (cardView.getTag(R.id.tag_cate_item_laid_out) == null) {
                         if (this.cateAppItemConfig != null) {
                             layoutAppItem(i, list.get(i), true, 6, 6);
                         }
                         cardView.setTag(R.id.tag_cate_item_laid_out, true);
                     }
                 }
             }
		}
        
        return appGameCateComponent;
    }

    /**
     * The view's params must be null or a LinearLayout.LayoutParams, or the cast throws. Params of
     * another LinearLayout type are copied into the adapter's own params type, marked recyclable
     * and given the position.
     */
    public void markRecyclable(View view, int position) {
        if (view != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new AbsExpandableListAdapter.LayoutParams(AbsExpandableListAdapter.LayoutParams.MATCH_PARENT, AbsExpandableListAdapter.LayoutParams.WRAP_CONTENT);
            }
            if (!(layoutParams instanceof AbsExpandableListAdapter.LayoutParams)) {
                AbsExpandableListAdapter.LayoutParams layoutParams2 = new AbsExpandableListAdapter.LayoutParams(layoutParams);
                layoutParams2.recyclable = true;
                layoutParams2.position = position;
                view.setLayoutParams(layoutParams2);
                return;
            }
            ((AbsExpandableListAdapter.LayoutParams) layoutParams).position = position;
            ((AbsExpandableListAdapter.LayoutParams) layoutParams).recyclable = true;
        }
    }

    /**
     * A null map, or no list under key, hides the whole layout. Up to three banners are bound in
     * order; banners past the third are ignored and slots without a banner are hidden. A present
     * list must hold at least one banner, since the first is read in every branch.
     */
    private void bindBanners(LinearLayout linearLayout, Map<Integer, List<Banner>> map, int key) {
        if (linearLayout != null) {
            if (map == null) {
                linearLayout.setVisibility(View.GONE);
                return;
            }
            linearLayout.setVisibility(View.VISIBLE);
            List<Banner> list = map.get(Integer.valueOf(key));
            if (list == null) {
                linearLayout.setVisibility(View.GONE);
                return;
            }
            linearLayout.setVisibility(View.VISIBLE);
            AppGameViewHolder appGameViewHolder = (AppGameViewHolder) linearLayout.getTag();
            if (appGameViewHolder != null) {
                // Example: a list of two banners fills slots two and one and hides slot three.
                if (list.size() >= 3) {
                    bindBannerImage(appGameViewHolder.imageView3, list.get(2));
                    bindBannerImage(appGameViewHolder.imageView2, list.get(1));
                    bindBannerImage(appGameViewHolder.imageView1, list.get(0));
                } else if (list.size() >= 2) {
                    bindBannerImage(appGameViewHolder.imageView3, null);
                    bindBannerImage(appGameViewHolder.imageView2, list.get(1));
                    bindBannerImage(appGameViewHolder.imageView1, list.get(0));
                } else {
                    bindBannerImage(appGameViewHolder.imageView3, null);
                    bindBannerImage(appGameViewHolder.imageView2, null);
                    bindBannerImage(appGameViewHolder.imageView1, list.get(0));
                }
            }
        }
    }

    /**
     * A null banner hides the image. Otherwise the image is shown, the banner is kept as the
     * view's tag, and every image shares one click listener.
     */
    private void bindBannerImage(TXImageView imageView, Banner banner) {
        if (imageView != null) {
            if (banner == null) {
                imageView.setVisibility(View.GONE);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            imageView.updateImageView(PhotoZipSizeChooser.getBannerImageUrl(banner), 0, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            imageView.setTag(banner);
            imageView.setOnClickListener(this.bannerClickListener);
        }
    }

    public void clearGroups() {
        if (this.groups != null) {
            this.groups.clear();
        }
        // Resetting gameCount lets the next card bind recount from the new card group's appList.
        this.gameCount = 0;
        // With exposures cleared, every group position reports again once new groups are bound.
        clearExposure();
    }

    public void clearExposure() {
        if (this.exposedGroups != null) {
            this.exposedGroups.clear();
        }
    }

   

    @Override
    public int getGroupCount() {
        return (this.groups == null || this.groups.size() <= 0) ? 0 : this.groups.size();
    }

    public AppGameGroupInfo getGroupInfo(int groupPosition) {
        // An empty list or a negative or out-of-range position gives null instead of throwing.
        if (this.groups == null || this.groups.size() <= 0 || groupPosition >= this.groups.size() || groupPosition < 0) {
            return null;
        }
        return this.groups.get(groupPosition);
    }

    /**
     * For group 1, extras is a map, so get(childPosition) looks up the key equal to childPosition,
     * not the nth entry, and returns that key's banner list. Groups 2 and 3 index appList and
     * topGameList. Out-of-range positions and unknown groupIds give null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
    	if (this.groups == null || this.groups.size() <= 0 || groupPosition >= this.groups.size() || groupPosition < 0) {
            return null;
        }
        AppGameGroupInfo appGameGroupInfo = this.groups.get(groupPosition);
        if (appGameGroupInfo.groupId == 1) {
            if (appGameGroupInfo.extras == null || appGameGroupInfo.extras.size() <= 0 || childPosition >= appGameGroupInfo.extras.size()) {
                return null;
            }
            return appGameGroupInfo.extras.get(childPosition);
        } else if (appGameGroupInfo.groupId == 2) {
            if (appGameGroupInfo.appList == null || appGameGroupInfo.appList.size() <= 0 || childPosition >= appGameGroupInfo.appList.size()) {
                return null;
            }
           
            return appGameGroupInfo.appList.get(childPosition);
        } else if (appGameGroupInfo.groupId == 3) {
            if (appGameGroupInfo.topGameList == null || appGameGroupInfo.topGameList.size() <= 0 || childPosition >= appGameGroupInfo.topGameList.size()) {
                return null;
            }
            return appGameGroupInfo.topGameList.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

	@Override
	public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child is selectable; banner clicks go through the images' own listener.
        return false;
    }

   
	@Override
	public View getGroupView(int position, boolean isExpanded,
			View convertView, ViewGroup parent) {
		  TextView mTitle =null;
		  View moreButton =null;
		  View headerView=null;
		
		
		// A new row is inflated with a GroupTitleHolder as its tag. A recycled row must carry that
		// holder, since its tag is cast without a check.
		if (convertView == null) {
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(this.context);
            }
            convertView = this.inflater.inflate(R.layout.app_game_group_item, null);
            AppGameAdapter.GroupTitleHolder holder = new AppGameAdapter.GroupTitleHolder(this);
            holder.headerView = convertView.findViewById(R.id.header_view);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            holder.moreButton = convertView.findViewById(R.id.more_button);
            convertView.setTag(holder);
            headerView = holder.headerView;
            mTitle = holder.titleText;
            moreButton = holder.moreButton;
        }else {
            AppGameAdapter.GroupTitleHolder holder = (AppGameAdapter.GroupTitleHolder) convertView.getTag();
            headerView = holder.headerView;
            mTitle = holder.titleText;
            moreButton = holder.moreButton;
        }
        AppGameGroupInfo groupInfo = getGroupInfo(position);
        LinearLayout.LayoutParams layoutParams;
        // The banner group's header is collapsed to height 0, so banners show with no title row.
        // This branch skips the title, the more button and the margins.
        if (groupInfo != null && groupInfo.groupId == 1) {
            layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.height = 0;
            headerView.setLayoutParams(layoutParams);
        } else {
            layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            headerView.setLayoutParams(layoutParams);
            convertView.setVisibility(View.VISIBLE);
            if (groupInfo != null) {
                mTitle.setText(groupInfo.groupName);
            }
            // Example: with moreThreshold 13 the card group (id 2) shows its more button; at 12,
            // or for any other group, the button is hidden.
            if (groupInfo == null || groupInfo.groupId != 2 || this.moreThreshold <= 12) {
                moreButton.setVisibility(View.GONE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
            }
            // A new listener is made on each bind so that it holds this bind's groupInfo, which
            // may be null.
            moreButton.setOnClickListener(new AppGameMoreClickListener(this, groupInfo));
            // Margins and non-recyclable params are reset on every bind.
            cacheView(headerView);
            // The tag makes the header relay out only once per view, so a recycled header is not
            // relaid out again.
            if (headerView.getTag(R.id.tag_cate_item_laid_out) == null) {
                relayoutIfNeeded(headerView, true, this.normalCardConfig);
                headerView.setTag(R.id.tag_cate_item_laid_out, true);
            }
        }
        return convertView;
	}

    private void cacheView(View title) {
    	// Example: leftEdgeMargin 20 at scale 1.5 gives 30. The int cast truncates, so 13 at 1.5
    	// gives 19.
    	AbsExpandableListAdapter.LayoutParams layoutParams = new AbsExpandableListAdapter.LayoutParams(AbsExpandableListAdapter.LayoutParams.MATCH_PARENT, AbsExpandableListAdapter.LayoutParams.WRAP_CONTENT);
        if (this.normalCardConfig != null) {
            layoutParams.leftMargin = (int) (this.normalCardConfig.leftEdgeMargin * this.normalCardConfig.scale);
            layoutParams.rightMargin = (int) (this.normalCardConfig.rightEdgeMargin * this.normalCardConfig.scale);
        }
        layoutParams.recyclable = false;
        title.setLayoutParams(layoutParams);
	}
	
    /**
     * itemConfig must be non-null whenever needed is true.
     */
    private void relayoutIfNeeded(View view, boolean needed, ItemConfig itemConfig) {
        if (needed) {
            RelayoutTool.relayoutViewHierarchy(view, itemConfig.scale / itemConfig.scale2, false);
        }
    }

    @Override
    public View getItemView(int groupPosition, int childPosition,View convertView, ViewGroup parent) {
        // A null group list returns null, whatever convertView was passed.
        if (this.groups == null) {
            convertView = null;
        } else {
            AppGameGroupInfo groupInfo = getGroupInfo(groupPosition);
            int type = -1;
            if (groupInfo != null) {
                type = groupInfo.groupId;
            }
            // Type -1 (no group) or an unknown groupId leaves convertView as it was passed.
            switch (type) {
                case 1:
                    convertView = getBannerView(groupPosition, childPosition, convertView, parent);
                    break;
                case 2:
                    convertView = getCardView(groupPosition, childPosition, convertView, parent);
                    break;
                case 3:
                    convertView = getCateView(groupPosition, childPosition, convertView, parent);
                    break;
                default:
                    break;
            }
            // Exposure is checked on every child bind, including unknown types, where the module
            // slot stays empty.
            reportExposure(type, groupPosition, childPosition);
        }
        return convertView;
    }

    private void reportExposure(int type, int groupPosition, int realChildPosition) {
        boolean firstExposure = false;
        XLog.debug("exposure", "AppGameAdapter rectExposure type = " + type + " groupPosition = " + groupPosition + " realChildPosition = " + realChildPosition);
        // The page slot follows the same categoryId rule as pageSuffix.
        String pageSlot = isAllCategory() ? "_1_3" : "_1_2";
        String moduleSlot = "";
        switch (type) {
            case 1:
                moduleSlot = "_2_11";
                break;
            case 2:
                moduleSlot = "_2_13";
                break;
            case 3:
                moduleSlot = "_2_14";
                break;
        }
        // Only the first bind of a group position reports; later children and rebinds are skipped
        // until clearExposure. Example: binding children 0, 1 and 2 of group 4 sends one report,
        // carrying "4" as the position.
        if (this.exposedGroups.get(Integer.valueOf(groupPosition)) == null) {
            firstExposure = true;
        }
        if (firstExposure) {
            this.exposedGroups.put(Integer.valueOf(groupPosition), Integer.valueOf(type));
            StatisticManager.reportDetailed(pageSlot, moduleSlot, null, null, null, String.valueOf(groupPosition), "6", pageSlot, moduleSlot, null, null, null, "2");
        }
    }

   

    @Override
    public int getItemsPerRow(int groupPosition, int childPosition) {
        if (this.groups == null || this.groups.size() <= 0 || groupPosition >= this.groups.size() || groupPosition < 0) {
            return 0;
        }
        // Banner groups lay out 3 per row, card groups 6 and category groups 1. Unknown groups and
        // bad positions give 0.
        AppGameGroupInfo appGameGroupInfo = this.groups.get(groupPosition);
        if (appGameGroupInfo.groupId == 1) {
            return 3;
        }
        if (appGameGroupInfo.groupId == 2) {
            return 6;
        }
        if (appGameGroupInfo.groupId == 3) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount(int groupPosition) {
        if (this.groups == null || this.groups.size() <= 0 || groupPosition >= this.groups.size() || groupPosition < 0) {
            return 0;
        }
        AppGameGroupInfo appGameGroupInfo = this.groups.get(groupPosition);
        // Banner groups count the entries of the extras map, each reached in getChild by integer
        // key.
        if (appGameGroupInfo.groupId == 1) {
            if (appGameGroupInfo.extras != null) {
                return appGameGroupInfo.extras.size();
            }
            return 0;
        } else if (appGameGroupInfo.groupId == 2) {
            if (appGameGroupInfo.appList != null) {
                return appGameGroupInfo.appList.size();
            }
            return 0;
        } else if (appGameGroupInfo.groupId != 3) {
            return 0;
        } else {
            if (appGameGroupInfo.topGameList != null) {
                return appGameGroupInfo.topGameList.size();
            }
            return 0;
        }
    }

    @Override
    public int getItemKey(int groupPosition, int childPosition) {
        // The key is the groupId, so rows of the same group kind share a key. Out-of-range
        // positions give -1.
        if (this.groups == null || this.groups.size() <= 0 || groupPosition >= this.groups.size() || groupPosition < 0) {
            return -1;
        }
        return this.groups.get(groupPosition).groupId;
    }

    public void setMoreThreshold(int threshold) {
        this.moreThreshold = threshold;
    }

    /**
     * Caches the header, title and more-button views of one inflated group row, so rebinding skips
     * findViewById.
     */
    public static class GroupTitleHolder
    {
    	View headerView = null;
    	TextView titleText = null;
    	View moreButton = null;
    	final AppGameAdapter owner;

    	public GroupTitleHolder(AppGameAdapter adapter)
    	{
    		owner = adapter;
    	}
    }
}
