package com.tencent.assistant.rank;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.component.RankClassicView;
import com.tencent.assistant.component.RankPersonnalView;
import com.tencent.assistant.component.RankSoaringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of holders. Each holder has either a ready view or a layout id that is
 * inflated on first use.
 */
public class RankViewPagerAdapter extends PagerAdapter {
    private Context context = null;
    private List holders = null;

    public RankViewPagerAdapter(Context context2) {
        this.context = context2;
        this.holders = new ArrayList();
    }

    /**
     * Only these three view types hold a network listener; other page views are skipped.
     */
    public void unregisterNetListeners() {
        for (RankViewPagerAdapter.ViewPagerHolder rankViewPagerAdapter$ViewPagerHolder : (List<RankViewPagerAdapter.ViewPagerHolder>) this.holders) {
            if (rankViewPagerAdapter$ViewPagerHolder.view instanceof RankSoaringView) {
                ((RankSoaringView) rankViewPagerAdapter$ViewPagerHolder.view).unRegisterNetChangeListener();
            } else if (rankViewPagerAdapter$ViewPagerHolder.view instanceof RankClassicView) {
                ((RankClassicView) rankViewPagerAdapter$ViewPagerHolder.view).unRegisterNetChangeListener();
            } else if (rankViewPagerAdapter$ViewPagerHolder.view instanceof RankPersonnalView) {
                ((RankPersonnalView) rankViewPagerAdapter$ViewPagerHolder.view).unRegisterNetChangeListener();
            }
        }
    }

    /**
     * The holder is marked selected even before its view exists, so instantiateItem can call
     * onSelected once it inflates. Indices at or past the end are ignored.
     */
    public void onPageSelected(int i) {
        if (i < getCount()) {
            RankViewPagerAdapter.ViewPagerHolder rankViewPagerAdapter$ViewPagerHolder = (RankViewPagerAdapter.ViewPagerHolder) this.holders.get(i);
            if (rankViewPagerAdapter$ViewPagerHolder != null) {
                rankViewPagerAdapter$ViewPagerHolder.selected = true;
            }
            if (!(rankViewPagerAdapter$ViewPagerHolder == null || rankViewPagerAdapter$ViewPagerHolder.view == null || !(rankViewPagerAdapter$ViewPagerHolder.view instanceof IViewPagerListener))) {
                ((IViewPagerListener) rankViewPagerAdapter$ViewPagerHolder.view).onSelected();
            }
        }
    }

    public int getCount() {
        return this.holders.size();
    }

    /**
     * instantiateItem returns the page view itself, so the key and the view are the same object.
     */
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view;
        if (this.holders != null) {
            RankViewPagerAdapter.ViewPagerHolder rankViewPagerAdapter$ViewPagerHolder = (RankViewPagerAdapter.ViewPagerHolder) this.holders.get(i);
            // A holder with no view and no positive layout id yields null and adds nothing.
            if (rankViewPagerAdapter$ViewPagerHolder.view != null || rankViewPagerAdapter$ViewPagerHolder.layoutId > 0) {
                if (rankViewPagerAdapter$ViewPagerHolder.view != null) {
                    view = rankViewPagerAdapter$ViewPagerHolder.view;
                } else {
                    view = null;
                }
                // The inflated view is kept on the holder, so later calls reuse it instead of
                // inflating again.
                if (rankViewPagerAdapter$ViewPagerHolder.view == null && this.context != null) {
                    LayoutInflater from = LayoutInflater.from(this.context);
                    if (from != null) {
                        // Inflated with no parent; addView below attaches it.
                        view = from.inflate(rankViewPagerAdapter$ViewPagerHolder.layoutId, null);
                        rankViewPagerAdapter$ViewPagerHolder.view = view;
                        if (rankViewPagerAdapter$ViewPagerHolder.selected && view != null && (view instanceof IViewPagerListener)) {
                            ((IViewPagerListener) view).onSelected();
                        }
                    }
                }
                if (rankViewPagerAdapter$ViewPagerHolder.view != null) {
                    viewGroup.addView(rankViewPagerAdapter$ViewPagerHolder.view);
                }
                return view;
            }
        }
        return null;
    }

    /**
     * The view stays cached in its holder after removal, so it is re-added rather than rebuilt.
     */
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    /**
     * Null views are ignored. Pages added here always carry a view, so their layoutId of 0 is
     * never inflated.
     */
    public void addPage(View view) {
        if (view != null && this.holders != null) {
            RankViewPagerAdapter.ViewPagerHolder rankViewPagerAdapter$ViewPagerHolder = new RankViewPagerAdapter.ViewPagerHolder();
            rankViewPagerAdapter$ViewPagerHolder.position = this.holders.size();
            rankViewPagerAdapter$ViewPagerHolder.layoutId = 0;
            rankViewPagerAdapter$ViewPagerHolder.view = view;
            this.holders.add(rankViewPagerAdapter$ViewPagerHolder);
        }
    }

    /**
     * State for one pager page. selected may be set before view exists.
     */
    public static class ViewPagerHolder {
        public int layoutId;
        public int position;
        public boolean selected;
        public View view;
    }
}
