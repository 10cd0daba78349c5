/*
 * A TXImageView with a progress bar, inflated from pic_view, that can be given a fixed image size.
 * The size is applied to the image's layout params once, during inflation. Most methods delegate
 * to the image view. After recycle sets it to null, updateImageView, setListener and
 * getImageUrlString must not be called.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.qqappmarket.hd.R;

public class PicView extends RelativeLayout {
    public TXImageView imageView;
    private Context context;
    private int height;
    private LayoutInflater inflater;
    private ProgressBar progressBar;
    private String url;
    private int width;

    /**
     * This constructor leaves width and height at 0, so initViews keeps the image's inflated size.
     */
    public PicView(Context context2, AttributeSet attrs) {
        super(context2, attrs);
        initView(context2);
    }

    public PicView(Context context2, int width2, int height2) {
        super(context2);
        this.width = width2;
        this.height = height2;
        initView(context2);
    }

    /**
     * The inflater comes from getContext(), which is the context passed to super.
     */
    private void initView(Context context2) {
        this.context = context2;
        this.inflater = LayoutInflater.from(getContext());
        initViews();
    }

    /**
     * The same listener goes on both the image and the container, and only when both the image and
     * the listener exist.
     */
    public void setOnFinishedClickListener(OnClickListener listener) {
        if (this.imageView != null && listener != null) {
            this.imageView.setOnClickListener(listener);
            setOnClickListener(listener);
        }
    }

    public void setListener(TXImageView.ITXImageViewListener listener) {
        if (listener != null) {
            this.imageView.setListener(listener);
        }
    }

    private void initViews() {
        View view = this.inflater.inflate(R.layout.pic_view, this);
        this.imageView = (TXImageView) view.findViewById(R.id.image_view);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_2);
        // Applied when either size is non-zero, and then both are written. For example, (300, 0)
        // gives a 300px-wide image with height 0. The params are edited in place before the first
        // layout pass.
        if (this.width != 0 || this.height != 0) {
            LayoutParams layoutParams = (LayoutParams) this.imageView.getLayoutParams();
            layoutParams.height = this.height;
            layoutParams.width = this.width;
        }
    }

    public void updateImageView(String httpUrl, int localImageRes, TXImageView.TXImageViewType type) {
        this.imageView.updateImageView(httpUrl, localImageRes, type);
    }

    public String getImageUrlString() {
        return this.imageView.getImageUrlString();
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Drops only this card's reference to the image view; the view is still a child of this
     * layout.
     */
    public void recycle() {
        if (this.imageView != null) {
            this.imageView = null;
        }
    }
}
