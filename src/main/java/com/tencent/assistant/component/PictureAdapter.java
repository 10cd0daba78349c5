/*
 * A PagerAdapter with one PicView per entry in urls. instantiateItem builds a fixed-size PicView,
 * loads its URL, attaches the shared image listener and the click listener, and records the view
 * in subViews (strong, removed in destroyItem) and wref (weak, kept). reset replaces the URL lists
 * and notifies the pager. Because getItemPosition reports every page as gone, all pages are
 * rebuilt. getUrl reads URLs back only from pages that currently exist.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.component.txscrollview.TXImageView;

import com.tencent.qqappmarket.hd.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PictureAdapterImageListener;

public class PictureAdapter extends PagerAdapter {
    private ArrayList imagePositions;
    private Context context;
    private int height;
    private PictureAdapter.OnItemClick onItemClick;
    private HashMap<Integer, PicView> subViews = new HashMap<>();
    private ArrayList<String> thumbUrls = new ArrayList<>();
    private View.OnClickListener clickListener;
    private TXImageView.ITXImageViewListener imageListener;
    private int startPos = -1;
    private ArrayList<String> urls = new ArrayList<>();
    private int width;
    /**
     * Keyed by position. destroyItem never removes entries, and a page built again at the same
     * position overwrites its entry.
     */
    private HashMap<Integer, WeakReference<PicView>> wref = new HashMap<>();

    public void setOnItemClick(PictureAdapter.OnItemClick onItemClick2) {
        this.onItemClick = onItemClick2;
    }

    public int getCount() {
        return this.urls.size();
    }

    public void startUpdate(View arg0) {
    }

    public PictureAdapter(Context context2, int width2, int height2, View.OnClickListener clickListener2) {
        this.context = context2;
        this.width = width2;
        this.height = height2;
        this.clickListener = clickListener2;
        this.imageListener = new PictureAdapterImageListener(this);
    }

    public void setStartPos(int pos) {
        this.startPos = pos;
    }

    public void setImagePos(ArrayList poss) {
        this.imagePositions = poss;
    }

    /**
     * Both branches load the full URL from urls, so thumbUrls does not change what is loaded here.
     */
    public Object instantiateItem(View arg0, int arg1) {
        PicView item = new PicView(this.context, this.width, this.height);
        this.wref.put(Integer.valueOf(arg1), new WeakReference<>(item));
        if (arg1 >= this.thumbUrls.size()) {
            item.updateImageView(this.urls.get(arg1), R.drawable.list_selector_picture_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            item.setListener(this.imageListener);
        } else {
            item.updateImageView(this.urls.get(arg1), R.drawable.list_selector_picture_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            item.setListener(this.imageListener);
        }
        if (this.clickListener != null) {
            item.setOnFinishedClickListener(this.clickListener);
        }
        this.subViews.put(Integer.valueOf(arg1), item);
        ((ViewGroup) arg0).addView(item, -2, this.height);
        return item;
    }

    /**
     * Only subViews is updated; the weak entry in wref stays.
     */
    public void destroyItem(View arg0, int arg1, Object arg2) {
        PicView item = (PicView) arg2;
        this.subViews.remove(Integer.valueOf(arg1));
        ((ViewPager) arg0).removeView(item);
    }

    public void finishUpdate(View arg0) {
    }

    /**
     * -2 is POSITION_NONE, so every notifyDataSetChanged, including the one in reset, rebuilds all
     * pages.
     */
    public int getItemPosition(Object arg0) {
        return -2;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the PicView itself.
        return arg0 == arg1;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    /**
     * A null or empty list leaves that list unchanged, and the pager is notified anyway. For
     * example, reset(newUrls, null) replaces the URLs and keeps the old thumbnails.
     */
    public void reset(List url1, List thumbnailUrl1) {
        if (url1 != null && url1.size() != 0) {
            this.urls.clear();
            this.urls.addAll(url1);
        }
        if (thumbnailUrl1 != null && thumbnailUrl1.size() != 0) {
            this.thumbUrls.clear();
            this.thumbUrls.addAll(thumbnailUrl1);
        }
        notifyDataSetChanged();
    }

    public String getItem(int pos) {
        // Returns null for any position outside 0 to size - 1.
        if (pos < 0 || pos >= this.urls.size()) {
            return null;
        }
        return this.urls.get(pos);
    }

    public void relaseOther(int except) {
        for (Integer integer : this.wref.keySet()) {
            int position = integer;
            WeakReference weakReference = this.wref.get(Integer.valueOf(position));
            if (weakReference != null && position != except) {
                if ((PicView) weakReference.get() != null) {
                }
                continue;
            }
            if (weakReference != null && (PicView) weakReference.get() != null) {
            }
        }
    }

    /**
     * Scans the live pages and returns the loaded URL string of the page at pos, or an empty
     * string when that page is not instantiated.
     */
    public String getUrl(int pos) {
        for (Integer integer : this.subViews.keySet()) {
            int position = integer;
            PicView subView = this.subViews.get(Integer.valueOf(position));
            if (position == pos && subView != null) {
                return subView.getImageUrlString();
            }
        }
        return "";
    }

    public interface OnItemClick {
        void onAnimationClick();
    }
}
