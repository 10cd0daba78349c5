/*
 * Hosts a horizontal strip of snapshot thumbnails inside a LinearLayout and fills it once from a
 * list of SnapshotsPic items. Every constructor calls initView, which inflates the layout, gives
 * the inner list its default height and attaches a listener object created with this view.
 * refreshData copies the pictures into the shared list, which the static accessors expose to that
 * listener. updatePictureList then passes each picture's thumbnailUrl to the inner list.
 * setPicHeight and setPicViewerListener use picListView, so they depend on initView having run
 * first.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqappmarket.hd.jce.SnapshotsPic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.HorizontalScrollPicImageListener;
import unnamed.HorizontalScrollPicViewer;

public class HorizontalScrollPicView extends LinearLayout {
    private List pictures = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    private HorizonImageClickableListView picListView;
    private int picHeight;
    /**
     * Field initializers run before the constructor body, so this object and scrollPicViewer are
     * created while picListView is still null.
     */
    private HorizonImageClickableListView.IHorizonImageListViewListener listViewListener = new HorizontalScrollPicImageListener(this);
    private HorizontalScrollPicView.IPicViewerListener picViewerListener;
    private float touchDownX;
    private HorizontalScrollPicView.IShowPictureListener showPictureListener;
    private HorizontalScrollPicView.IHorizonScrollPicViewer scrollPicViewer = new HorizontalScrollPicViewer(this);

    // Accessors used by the listener classes outside this package
    public static List getPictures(HorizontalScrollPicView view) {
        return view.pictures;
    }

    public static Context getViewContext(HorizontalScrollPicView view) {
        return view.context;
    }

    public static HorizontalScrollPicView.IShowPictureListener getShowPictureListener(HorizontalScrollPicView view) {
        return view.showPictureListener;
    }

    public static HorizonImageClickableListView getPicListView(HorizontalScrollPicView view) {
        return view.picListView;
    }

    public HorizontalScrollPicView(Context context) {
        super(context);
        this.initView(context);
    }

    public HorizontalScrollPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public HorizontalScrollPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    public void setPicHeight(int height) {
        picHeight = height;
        // The cast needs the inflated layout to place the list in a RelativeLayout; the height is
        // written into the list's existing params object.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.picListView.getLayoutParams();
        lp.height = picHeight;
        this.picListView.setPicHeight(picHeight);
    }

    private void initView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        picHeight = (int)this.context.getResources().getDimension(R.dimen.snagshot_default_height);
        // Because the root is this, inflate attaches the layout to this view and returns this
        // view, so findViewById searches the new children.
        View viewLayout = this.inflater.inflate(R.layout.picsnapshot_scroller_rel, this);
        this.picListView = (HorizonImageClickableListView)viewLayout.findViewById(R.id.horscrollpic_pic_listview);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.picListView.getLayoutParams();
        lp.height = picHeight;
        this.picListView.setPicHeight(picHeight);
        this.picListView.setlistener(this.listViewListener);
    }

    public void refreshData(List picturesList) {
        // Data is taken only while the stored list is empty, so later calls are ignored once
        // pictures are held. For example, a first call with 3 items stores them, and a second call
        // with 5 items does nothing. A non-empty list passes the inner check and replaces the
        // stored contents. A non-null empty list stores nothing but still rebuilds the strip and
        // requests layout, and a later call can still fill it. A null list does nothing.
        if (picturesList != null && this.pictures.size() <= 0) {
            if (picturesList != null && picturesList.size() > 0) {
                this.pictures.clear();
                this.pictures.addAll(picturesList);
            }

            this.updatePictureList();
            this.requestLayout();
        }
    }

    private void updatePictureList() {
        ArrayList list = new ArrayList();
        Iterator iterator = this.pictures.iterator();

        while(iterator.hasNext()) {
            SnapshotsPic picture = (SnapshotsPic)iterator.next();
            list.add(picture.thumbnailUrl);
        }

        // The width argument passed to setImageView comes from the gap-size dimension resource.
        int picWidth = (int)this.getResources().getDimension(R.dimen.snapshot_default_gap_size);
        this.picListView.setImageView(list, picWidth, R.drawable.bg_card_selector_gallery);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On ACTION_DOWN, the viewer listener is notified only if one is set and the list
                // reports it can scroll. The touch position is saved in every case. Interception
                // itself is always left to the superclass.
                if (this.picViewerListener != null && this.picListView.canScroll()) {
                    this.picViewerListener.onTouchPicViewer();
                }

                this.touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            default:
        }

        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setPicViewerListener(HorizontalScrollPicView.IPicViewerListener picViewerListener) {
        this.picViewerListener = picViewerListener;
        // The same listener is also passed to the inner list.
        this.picListView.setPicViewerListener(picViewerListener);
    }

    public void setShowPictureListener(HorizontalScrollPicView.IShowPictureListener showPictureListener) {
        this.showPictureListener = showPictureListener;
    }

    public HorizontalScrollPicView.IHorizonScrollPicViewer getScrollPicViewerListener() {
        return this.scrollPicViewer;
    }

    public interface IShowPictureListener {
        void showPicture(boolean show);
    }

    public interface IPicViewerListener {
        void onTouchPicViewer();

        void requestEventHandle(boolean handle);
    }

    public interface IHorizonScrollPicViewer {
        void scrollTo(int position);

        void fling(int velocity);

        boolean canScrollToLeft();

        boolean canScrollToRight();
    }
}
