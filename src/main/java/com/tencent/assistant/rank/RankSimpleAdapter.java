/*
 * Lists ranked apps one per row, each row a LinearLayout wrapping a RankTitleCard, and also serves
 * as the scroll listener and pinned-header adapter for a PinnedHeaderListView. Entries arrive
 * through addAppModels, and each one is named with the title string loaded from the constructor's
 * resource id. Sections are runs of equal names, so with a single title only position 0 starts a
 * section. Row geometry comes from the one shared itemConfig. getView sets its paddingLeft for
 * each row before applying the layout, so the value from the previous call never leaks into the
 * next.
 */
package com.tencent.assistant.rank;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.RankTitleCard;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.PinnedHeaderListView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.ViewUtils;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.List;

public class RankSimpleAdapter extends BaseAdapter implements AbsListView.OnScrollListener, AdapterAppUIUpdater.IAdapterViewUpdater, PinnedHeaderListView.PinnedHeaderAdapter {
    private float bothGap;
    private float bottomGap;
    private Context context;
    private float defaultGap;
    private IViewInvalidater invalidater;
    private List items;
    private ItemConfig itemConfig;
    /**
     * Replaced in the constructor by itemConfig.scale / itemConfig.scale2. It is then used to
     * scale the section title's vertical padding and its text size.
     */
    public float scale = -0.1f;
    private boolean showTop;
    private float topGap;
    private int titleResId;
    private String pathSuffixTop;
    private String pathSuffixNormal;
    private String pathSuffixAlt;
    private String pathTag;
    private String title;

    /**
     * Passes the first visible position to the pinned header list so it can move or swap its
     * header as rows scroll past.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * context and showTop are assigned before initItemConfig runs because that method reads both
     * of them.
     */
    public RankSimpleAdapter(Context context, boolean showTop, int res) {
        this.context = context;
        this.pathSuffixTop = "_1_4";
        this.pathSuffixNormal = "_2_18";
        this.pathSuffixAlt = "_2_19";
        this.items = new ArrayList();
        this.showTop = showTop;
        this.itemConfig = new ItemConfig(1);
        initItemConfig(this.itemConfig);
        ScreenAdapterFactory.getInstance().applyConfig(this.itemConfig);
        // Computed only after applyConfig, so it reflects whatever scale values that call wrote
        // into itemConfig.
        this.scale = this.itemConfig.scale / this.itemConfig.scale2;
        this.titleResId = res;
        // Every entry later added by addAppModels takes this string as its name.
        this.title = this.context.getResources().getString(this.titleResId);
    }

    public void setInvalidater(IViewInvalidater invalidater) {
        this.invalidater = invalidater;
    }

    public void setPathTag(String pathTag) {
        this.pathTag = pathTag;
    }

    /**
     * Fills the single-column layout config and caches the four gaps. If context or resources are
     * null, nothing is set, the gaps stay 0, and applyItemLayout then falls back to fresh
     * dimension lookups, since 0 is not above 5.
     */
    private void initItemConfig(ItemConfig config) {
        if (this.context != null) {
            Resources resources = this.context.getResources();
            if (resources != null) {
                // Each row spans half the screen width.
                config.totalSize = ViewUtils.getScreenWidth() / 2;
                config.scale2 = 1.0f;
                config.itemWidth = resources.getDimension(R.dimen.rank_simple_adapter_item_width);
                config.columnCount = 1;
                config.innerSpacing = 0.0f;
                config.leftEdgeMargin = resources.getDimension(R.dimen.rank_simple_view_padding_left);
                config.rightEdgeMargin = resources.getDimension(R.dimen.rank_simple_view_padding_right);
                // When showTop is false, the left and right edge margins swap places.
                if (!this.showTop) {
                    float f = config.leftEdgeMargin;
                    config.leftEdgeMargin = config.rightEdgeMargin;
                    config.rightEdgeMargin = f;
                }
                this.defaultGap = resources.getDimension(R.dimen.rank_simple_adapter_default_gap);
                this.topGap = resources.getDimension(R.dimen.rank_simple_adapter_top_gap);
                // bottomGap is read from the default-gap dimension and bothGap from the top-gap
                // dimension. The bottom_gap and both_gap dimensions are consulted only in
                // applyItemLayout's fallback branches.
                this.bottomGap = resources.getDimension(R.dimen.rank_simple_adapter_default_gap);
                this.bothGap = resources.getDimension(R.dimen.rank_simple_adapter_top_gap);
                config.paddingLeft = this.defaultGap;
                config.paddingRight = 0.0f;
                config.paddingBottom = 10.0f;
            }
        }
    }

    /**
     * Chooses paddingLeft by the row's place in its section: first and last takes bothGap, first
     * only takes topGap, last only takes bottomGap, and any other row takes defaultGap. A cached
     * gap of 5 or less is replaced by a fresh dimension lookup. For example, position 0 whose
     * entry is not flagged takes the first-only branch and uses topGap. The view hierarchy is
     * rescaled only on first creation, so a recycled row is not scaled a second time.
     */
    private void applyItemLayout(int index, int totalCount, View view, boolean isFirstCreate, boolean isFirstForSection, boolean isLastForSection) {
        // The location is computed for a single column, matching columnCount 1 in the config.
        byte locParam = ScreenAdapterLocation.computeLocation(index, totalCount, 1);
        if (isFirstForSection && isLastForSection) {
            if (this.bothGap > 5.0f) {
                this.itemConfig.paddingLeft = this.bothGap;
            } else {
                this.itemConfig.paddingLeft = this.context.getResources().getDimension(R.dimen.rank_simple_adapter_both_gap);
            }
        } else if (isFirstForSection && !isLastForSection) {
            if (this.topGap > 5.0f) {
                this.itemConfig.paddingLeft = this.topGap;
            } else {
                this.itemConfig.paddingLeft = this.context.getResources().getDimension(R.dimen.rank_simple_adapter_top_gap);
            }
        } else if (!isFirstForSection && isLastForSection) {
            if (this.bottomGap > 5.0f) {
                this.itemConfig.paddingLeft = this.bottomGap;
            } else {
                this.itemConfig.paddingLeft = this.context.getResources().getDimension(R.dimen.rank_simple_adapter_bottom_gap);
            }
        } else if (this.defaultGap > 5.0f) {
            this.itemConfig.paddingLeft = this.defaultGap;
        } else {
            this.itemConfig.paddingLeft = this.context.getResources().getDimension(R.dimen.rank_simple_adapter_default_gap);
        }
        ScreenAdapterHelper.applyLayout(locParam, view, this.itemConfig, true);
        if (isFirstCreate) {
            RelayoutTool.relayoutViewHierarchy(view, this.itemConfig.scale / this.itemConfig.scale2, false);
        }
    }

    /**
     * Null models are skipped and take no slot, so the count of 99 refers to entries actually
     * stored, across all calls. The flag set here is what getView later passes to applyItemLayout
     * as the last-in-section marker.
     */
    public void addAppModels(List list) {
        for (SimpleAppModel simpleAppModel : (List<SimpleAppModel>) list) {
            if (simpleAppModel == null) {
                continue;
            }
            // The entry added at index 99 is flagged
            if (this.items.size() == 99) {
                this.items.add(new RankItemEntity(this.title, simpleAppModel, true));
            } else {
                this.items.add(new RankItemEntity(this.title, simpleAppModel, false));
            }
        }
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions at or past the end. isSectionEnd relies on this to detect the
        // last row.
        if (this.items == null || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no entries this returns null instead of a view.
        if (this.items == null || this.items.size() <= 0) {
            return null;
        }
        boolean isFirstInflate = false;
        // A row is built only when there is no recycled view. The card is stored as the row's tag
        // so recycled rows can reach it directly.
        if (convertView == null) {
            isFirstInflate = true;
            LinearLayout linearLayout = new LinearLayout(this.context);
            convertView = linearLayout;
            linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            RankTitleCard titleCard = new RankTitleCard(this.context);
            titleCard.setInvalidater(this.invalidater);
            linearLayout.addView(titleCard);
            convertView.setTag(titleCard);
        }
        RankItemEntity rankItemEntity = (RankItemEntity) getItem(position);
        if (rankItemEntity != null) {
            RankTitleCard rankTitleCard = (RankTitleCard) convertView.getTag();
            // The displayed rank is one-based: position 0 shows as rank 1.
            rankTitleCard.fillValue(rankItemEntity.getAppModel(), position + 1);
            // The two setPath calls differ only in the middle suffix, normal when showTop is true
            // and alt otherwise. The row position is passed as a decimal string.
            if (this.showTop) {
                rankTitleCard.setPath(this.pathSuffixTop, this.pathTag, this.pathSuffixNormal, null, "" + position, this.pathSuffixTop, this.pathTag, this.pathSuffixNormal, null, null);
            } else {
                rankTitleCard.setPath(this.pathSuffixTop, this.pathTag, this.pathSuffixAlt, null, "" + position, this.pathSuffixTop, this.pathTag, this.pathSuffixAlt, null, null);
            }
            boolean isFirstForSection = isSectionStart(position);
            // The header text is shown only on a section's first row. Recycled rows hide it again
            // with GONE so a stale header does not reappear.
            if (isFirstForSection) {
                rankTitleCard.title.setText(this.title);
                rankTitleCard.titleLay.setVisibility(View.VISIBLE);
            } else {
                rankTitleCard.titleLay.setVisibility(View.GONE);
            }
            // Background picks the card shape: one row uses single, two rows use top and bottom,
            // and three or more use top, middle and last. For example, with 5 rows, position 4
            // gets the bottom background and positions 1 to 3 get the middle one.
            int totalCount = getCount();
            if (totalCount == 1) {
                rankTitleCard.setBackgroundResource(R.drawable.rank_title_card_single_bg);
            } else if (totalCount == 2) {
                if (position == 0) {
                    rankTitleCard.setBackgroundResource(R.drawable.rank_title_card_top_bg);
                } else {
                    rankTitleCard.setBackgroundResource(R.drawable.rank_title_card_bottom_bg);
                }
            } else if (totalCount >= 3) {
                if (position == 0) {
                    rankTitleCard.setBackgroundResource(R.drawable.rank_title_card_top_bg);
                } else if (position == totalCount - 1) {
                    rankTitleCard.setBackgroundResource(R.drawable.rank_title_card_bottom_bg);
                } else {
                    rankTitleCard.setBackgroundResource(R.drawable.rank_title_card_middle_bg);
                }
            }
            applyItemLayout(position, totalCount, rankTitleCard, isFirstInflate, isFirstForSection, rankItemEntity.isFlagged);
            // Horizontal padding stays 19dp, while the vertical padding (14dp) and the 17 text
            // size are multiplied by scale.
            if (isFirstForSection) {
                rankTitleCard.title.setPadding(ViewUtils.dipToPx(this.context, 19.0f), (int) (ViewUtils.dipToPx(this.context, 14.0f) * this.scale), ViewUtils.dipToPx(this.context, 19.0f), (int) (ViewUtils.dipToPx(this.context, 14.0f) * this.scale));
                rankTitleCard.title.setTextSize(17.0f * this.scale);
            }
        }
        return convertView;
    }

    /**
     * Returns 0 when the list is empty or the position is negative, 2 when the row is the last of
     * its section, and 1 otherwise. Because the final row has no next entry, isSectionEnd is false
     * there, so the final row reports 1.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        if (getCount() == 0) {
            return 0;
        }
        if (position < 0) {
            return 0;
        }
        if (isSectionEnd(position)) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        RankItemEntity rankItemEntity = (RankItemEntity) getItem(position);
        if (rankItemEntity != null) {
            String name = rankItemEntity.getName();
            if (!TextUtils.isEmpty(name)) {
                ((TextView) header.findViewById(R.id.title)).setText(name);
            }
        }
    }

    /**
     * A section starts where an entry's name differs from the previous one. Position 0 always
     * starts a section, and a null entry or name counts as not a start.
     */
    private boolean isSectionStart(int position) {
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        RankItemEntity current = (RankItemEntity) getItem(position);
        RankItemEntity previous = (RankItemEntity) getItem(position - 1);
        if (current == null || previous == null) {
            return false;
        }
        String name = current.getName();
        String prevName = previous.getName();
        if (prevName == null || name == null) {
            return false;
        }
        return !name.equals(prevName);
    }

    /**
     * The last position returns false because getItem(position + 1) is null there. A null name
     * also gives false.
     */
    private boolean isSectionEnd(int position) {
        RankItemEntity current = (RankItemEntity) getItem(position);
        RankItemEntity next = (RankItemEntity) getItem(position + 1);
        if (current == null || next == null) {
            return false;
        }
        String name = current.getName();
        String nextName = next.getName();
        if (name == null || nextName == null) {
            return false;
        }
        return !name.equals(nextName);
    }
}
