package com.tencent.assistant.category;

import android.content.Context;
import android.content.res.Resources;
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
import com.tencent.assistant.component.RankTitleCard;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.PinnedHeaderListView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of the personal rank page (RankPersonnalView has two, side by side): numbered app
 * rows under the list's pinned title, which the first row also shows, as RankSimpleAdapter's
 * sections do, so the pinned title covers no app. showTop picks the left column's margins, the
 * right one's are mirrored.
 */
public class RankListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private static final String PAGE_PATH = "_1_4";

    private final Context context;
    private final boolean showTop;
    private final List<SimpleAppModel> items = new ArrayList<SimpleAppModel>();
    private final ItemConfig itemConfig;
    private final String title;
    private IViewInvalidater invalidater;

    /**
     * The screen scale of the rows; the view sizes the list titles with it.
     */
    public float scale;

    public RankListAdapter(Context context, boolean showTop) {
        this.context = context;
        this.showTop = showTop;
        this.itemConfig = new ItemConfig(1);
        Resources resources = context.getResources();
        itemConfig.totalSize = ViewUtils.getScreenWidth() / 2;
        itemConfig.scale2 = 1.0f;
        itemConfig.itemWidth = resources.getDimension(R.dimen.rank_simple_adapter_item_width);
        itemConfig.columnCount = 1;
        itemConfig.innerSpacing = 0.0f;
        float left = resources.getDimension(R.dimen.rank_simple_view_padding_left);
        float right = resources.getDimension(R.dimen.rank_simple_view_padding_right);
        itemConfig.leftEdgeMargin = showTop ? left : right;
        itemConfig.rightEdgeMargin = showTop ? right : left;
        itemConfig.paddingLeft = resources.getDimension(R.dimen.rank_simple_adapter_default_gap);
        ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
        this.scale = itemConfig.scale / itemConfig.scale2;
        this.title = context.getString(R.string.rank_tab_personal);
    }

    public void setInvalidater(IViewInvalidater invalidater) {
        this.invalidater = invalidater;
    }

    /**
     * Replaces the rows with the given apps (AppDetail from the server, or SimpleAppModel).
     */
    public void setData(List list) {
        items.clear();
        if (list == null) {
            return;
        }
        for (Object item : list) {
            if (item instanceof AppDetail) {
                items.add(AppRelateedInfoProcesser.convertToSimpleModel((AppDetail) item));
            } else if (item instanceof SimpleAppModel) {
                items.add((SimpleAppModel) item);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean created = false;
        if (convertView == null || !(convertView.getTag() instanceof RankTitleCard)) {
            created = true;
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            RankTitleCard card = new RankTitleCard(context);
            card.setInvalidater(invalidater);
            row.addView(card);
            row.setTag(card);
            convertView = row;
        }
        RankTitleCard card = (RankTitleCard) convertView.getTag();
        SimpleAppModel app = items.get(position);
        // Rank numbers are 1-based; this column shows every other rank, so its rows count 1, 3,
        // 5... (left) or 2, 4, 6... (right).
        card.fillValue(app, position * 2 + (showTop ? 1 : 2));
        card.setPath(PAGE_PATH, null, null, null, "" + position, PAGE_PATH, null, null, null, null);
        // The first row is as high as RankSimpleAdapter's first (its top gap): its app row stays
        // whole under the title. The item height is shared, so each row sets its own.
        itemConfig.paddingLeft = context.getResources().getDimension(position == 0 ? R.dimen.rank_simple_adapter_top_gap : R.dimen.rank_simple_adapter_default_gap);
        if (position == 0) {
            // Padded and sized as RankPersonnalView sizes the pinned title, which lies over it.
            card.title.setText(title);
            card.title.setPadding(ViewUtils.dipToPx(context, 19.0f), (int) (ViewUtils.dipToPx(context, 14.0f) * scale), ViewUtils.dipToPx(context, 19.0f), (int) (ViewUtils.dipToPx(context, 14.0f) * scale));
            card.title.setTextSize(17.0f * scale);
            card.titleLay.setVisibility(View.VISIBLE);
        } else {
            card.titleLay.setVisibility(View.GONE);
        }
        byte location = ScreenAdapterLocation.computeLocation(position, getCount(), 1);
        ScreenAdapterHelper.applyLayout(location, card, itemConfig, true);
        if (created) {
            RelayoutTool.relayoutViewHierarchy(card, scale, false);
        }
        return convertView;
    }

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
     * The list's one title stays pinned while it has rows.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        return getCount() == 0 || position < 0 ? PINNED_HEADER_GONE : PINNED_HEADER_VISIBLE;
    }

    /**
     * The pinned title is the same for every row.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        ((TextView) header.findViewById(R.id.title)).setText(title);
    }
}
