/*
 * Serves a fixed list of rank pages to a ViewPager, each tracked by a ViewPagerHolder whose index
 * in holders is its page position. addPage stores ready-made views. instantiateItem can also
 * inflate a page from a holder's layoutId and cache the result in the holder. onPageSelected
 * records the selection and notifies the page. If the view does not exist yet, instantiateItem
 * replays that notice after inflating. unregisterNetListeners walks every holder to detach the
 * three known rank views from network-change callbacks.
 */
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

public class RankViewPagerAdapter extends PagerAdapter {
    private Context context = null;
    private List holders = null;

    public RankViewPagerAdapter(Context context) {
        this.context = context;
        this.holders = new ArrayList();
    }

    public void unregisterNetListeners() {
        // Only the three rank view types are handled, and any other view is skipped.
        for (RankViewPagerAdapter.ViewPagerHolder holder : (List<RankViewPagerAdapter.ViewPagerHolder>) this.holders) {
            if (holder.view instanceof RankSoaringView) {
                ((RankSoaringView) holder.view).unRegisterNetChangeListener();
            } else if (holder.view instanceof RankClassicView) {
                ((RankClassicView) holder.view).unRegisterNetChangeListener();
            } else if (holder.view instanceof RankPersonnalView) {
                ((RankPersonnalView) holder.view).unRegisterNetChangeListener();
            }
        }
    }

    public void onPageSelected(int position) {
        // Only the upper bound is checked against the page count.
        if (position < getCount()) {
            RankViewPagerAdapter.ViewPagerHolder holder = (RankViewPagerAdapter.ViewPagerHolder) this.holders.get(position);
            if (holder != null) {
                holder.selected = true;
            }
            // The flag is set even when there is no view yet. That lets instantiateItem call
            // onSelected later, once it inflates the page.
            if (!(holder == null || holder.view == null || !(holder.view instanceof IViewPagerListener))) {
                ((IViewPagerListener) holder.view).onSelected();
            }
        }
    }

    public int getCount() {
        return this.holders.size();
    }

    /**
     * The page key is the view itself, because instantiateItem returns the view it added.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns null when the holder has neither a view nor a positive layoutId. The view is added
     * to the container only when one exists.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (this.holders != null) {
            RankViewPagerAdapter.ViewPagerHolder holder = (RankViewPagerAdapter.ViewPagerHolder) this.holders.get(position);
            if (holder.view != null || holder.layoutId > 0) {
                if (holder.view != null) {
                    view = holder.view;
                } else {
                    view = null;
                }
                // Inflation happens once, and the result is kept in the holder, so later calls
                // reuse the same view.
                if (holder.view == null && this.context != null) {
                    LayoutInflater inflater = LayoutInflater.from(this.context);
                    if (inflater != null) {
                        view = inflater.inflate(holder.layoutId, null);
                        holder.view = view;
                        if (holder.selected && view != null && (view instanceof IViewPagerListener)) {
                            ((IViewPagerListener) view).onSelected();
                        }
                    }
                }
                if (holder.view != null) {
                    container.addView(holder.view);
                }
                return view;
            }
        }
        return null;
    }

    /**
     * The view is only detached; the holder still keeps it, so the next instantiateItem for this
     * position adds the same view back.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void addPage(View view) {
        if (view != null && this.holders != null) {
            RankViewPagerAdapter.ViewPagerHolder holder = new RankViewPagerAdapter.ViewPagerHolder();
            // The position equals the holder's index in the list, which is the index
            // instantiateItem and onPageSelected use.
            holder.position = this.holders.size();
            holder.layoutId = 0;
            holder.view = view;
            this.holders.add(holder);
        }
    }

    /**
     * Per-page record: a ready view or a layout id to inflate, plus a flag remembering whether the
     * page was selected.
     */
    public static class ViewPagerHolder {
        public int layoutId;
        public int position;
        public boolean selected;
        public View view;
    }
}
